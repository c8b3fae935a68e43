/*
 * Re-applies the clip on the task's image view each time the seek bar moves. It uses the same
 * computeClipPercent mapping and left-edge formula as the first setup, then reports the progress
 * to the callback.
 */
package app.listeners;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.SeekBar;

import mj.k_2;

public final class SeekBarClipListener implements SeekBar.OnSeekBarChangeListener {

    public final ClipDrawableProcessorTask<Object> task;

    public SeekBarClipListener(final ClipDrawableProcessorTask<Object> task) {
        this.task = task;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar , int progress, boolean fromUser) {
        k_2.f(seekBar, "seekBar");

        int progressPercent = task.computeClipPercent(progress);

        Rect rect = new Rect();
        ImageView imageView = task.imageViewRef.get();

        if (imageView != null) {
            imageView.getDrawingRect(rect);
        }

        Rect clipRect = new Rect(rect);
        int measuredWidth = rect.width();

        // A clip value of 10000 leaves left at 0, so the whole width stays visible, while 0 moves
        // left to the full width.
        clipRect.left = (measuredWidth * ((10000 - progressPercent))) / 10000;
        ImageView clippedView = task.imageViewRef.get();
        if (clippedView != null) {
            clippedView.setClipBounds(clipRect);
        }

        ClipDrawableProcessorTask.ClipProgressCallback callback = task.listener;
        if (callback != null) {
            // The callback receives the raw seek bar progress, not the mapped clip value.
            callback.onProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        k_2.f(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        k_2.f(seekBar, "seekBar");
    }
}
