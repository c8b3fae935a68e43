/*
 * Holds the state shared by the clip coroutine and SeekBarClipListener: the image view and seek
 * bar behind weak references, the three bounds used to map progress to a clip value, and the
 * callback. computeClipPercent does that mapping for both callers. t supplies the coroutine
 * context built from mainDispatcher and job.
 */
package app.listeners;

import android.widget.ImageView;
import android.widget.SeekBar;

import java.lang.ref.WeakReference;

import ixvelio.app.remove.customview.UnSeekableSeekBar;

import wj.c0;
import wj.h1_2;
import wj.n0_2;
import wj.n1_2;

public final class ClipDrawableProcessorTask<T> implements c0 {


    public final ClipProgressCallback listener;

    public final int minProgress;
    public final int maxProgress;
    public final int width;

    public final WeakReference<ImageView> imageViewRef;
    public final WeakReference<SeekBar> seekBarRef;

    public ClipDrawableProcessorTask(
            final ImageView imageView,
            final UnSeekableSeekBar seekBar,
            final int minProgress,
            final int width,
            final int maxProgress,
            final ClipProgressCallback listener
    ) {
        this.minProgress = minProgress;
        this.width = width;
        this.maxProgress = maxProgress;
        this.listener = listener;

        // Weak references keep the task from holding on to the views, so every reader must handle
        // get() returning null.
        this.imageViewRef = new WeakReference<>(imageView);
        this.seekBarRef = new WeakReference<>(seekBar);
        String message = "Preparing clip image task for image with " + minProgress + " " + width + " " + maxProgress;
        pn.a_2.b_2 logger = pn.a_2.a;
        logger.l("LogService");
        logger.a(message);
    }

    // maps the seek bar progress onto the visible part of the image, in units of the bar's max
    public final int computeClipPercent(int progress) {
        SeekBar seekBar = seekBarRef.get();

        // A missing seek bar falls back to 10000, the same scale both callers divide by when they
        // place the clip edge.
        int max = seekBar != null ? seekBar.getMax() : 10000;
        int min = minProgress;

        if (min < 0) {
            min = 0;
        }

        int maxVal = maxProgress;
        int w = maxVal - min - width;

        // Sets the lower end of the output range, clamped at 0. Example with max 10000,
        // minProgress 0, width 2000 and maxProgress 10000: w = 8000 and vMin = 8000.
        int vMin = w * max / maxVal;
        if (vMin < 0) {
            vMin = 0;
        }

        int vMax = (maxVal - min) * max / maxVal;
        // Progress is reversed, so full progress gives vMin and zero gives vMax. Continuing the
        // example, vMax = 10000, and progress 5000 gives 8000 + 0.5 * 2000 = 9000.
        return vMin + (int) (((max - progress) / (float) max) * (vMax - vMin));
    }

    @Override
    public final dj.f_2 t() {
        ck.c_2 dispatcher = n0_2.a;
        n1_2 mainDispatcher = bk.m_2.a;
        h1_2 job = ak.c_2.a();
        return dj.f_2.a_2.a(mainDispatcher, job);
    }

    public interface ClipProgressCallback {

        public void onReady();

        public void onProgress(final int progress);
    }

}
