/*
 * Coroutine body that sets up the clip on an image when the task runs. It builds a request holding
 * the file at path and the task's image view and passes it to imageLoader. It then applies a first
 * clip from the current seek bar position, calls onReady, and attaches SeekBarClipListener for
 * later changes. Every view is fetched again through the task's weak references before each use,
 * so any of them may be gone and that step is then skipped.
 */
package app.listeners;

import aa.a0_2;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;

import wj.c0;

@fj.e_2(c = "ixvelio.app.remove.customview.ClipDrawableProcessorTask$execute$1", f = "ClipDrawableProcessorTask.kt", l = {}, m = "invokeSuspend")
public final class ClipDrawableExecuteCoroutine extends fj.h_2 implements lj.p {

    public final ClipDrawableProcessorTask<Object> task;
    public final String path;

    public ClipDrawableExecuteCoroutine(ClipDrawableProcessorTask<Object> clipDrawableProcessorTask, String str, dj.d_2<? super ClipDrawableExecuteCoroutine> continuation) {
        super(2, (dj.d_2) continuation);
        this.task = clipDrawableProcessorTask;
        this.path = str;
    }

    @Override
    public final dj.d_2<zi.m_2> a(Object obj, dj.d_2<?> continuation) {
        return (dj.d_2<zi.m_2>) (dj.d_2) new ClipDrawableExecuteCoroutine(this.task, this.path, (dj.d_2) continuation);
    }

    @Override
    public final Object q(Object coroutineScope, Object continuation) {
        // a creates a fresh instance bound to the same task and path, and its body then runs with
        // the unit value.
        return ((ClipDrawableExecuteCoroutine) (Object) a((c0) coroutineScope, (dj.d_2) continuation)).s(zi.m_2.a);
    }

    @Override
    public final Object s(Object obj) {
        a0.a_2.u(obj);

        ImageView imageView = this.task.imageViewRef.get();

        if (imageView != null) {
            File file = new File(this.path);
            o4.f_2 imageLoader = a0_2.i(imageView.getContext());
            y4.g.a_2 builder = new y4.g.a_2(imageView.getContext());

            builder.c = file;
            builder.b(imageView);
            imageLoader.b(builder.a());
        }

        SeekBar seekBar = this.task.seekBarRef.get();

        // Without a seek bar, progress 5000 is used, and computeClipPercent then also falls back
        // to a max of 10000, so 5000 is the midpoint.
        int defProg = seekBar != null ? seekBar.getProgress() : 5000 ;


        int clipPercent = this.task.computeClipPercent(defProg);
        Rect rect = new Rect();
        ImageView boundsView = this.task.imageViewRef.get();


        if (boundsView != null) {
            // If the view is gone, rect stays all zeros and the clip below has zero width.
            boundsView.getDrawingRect(rect);
        }


        Rect clipRect = new Rect(rect);
        int measuredWidth = rect.width();

        // The clip keeps the view from left to its right edge: with a width of 1000 and
        // clipPercent 9000, left = 1000 * 1000 / 10000 = 100.
        clipRect.left = (measuredWidth * (10000 - clipPercent)) / 10000;
        ImageView clippedView = this.task.imageViewRef.get();
        if (clippedView != null) {
            clippedView.setClipBounds(clipRect);
        }

        ClipDrawableProcessorTask.ClipProgressCallback clipProgressCallback = this.task.listener;
        if (clipProgressCallback != null) {
            clipProgressCallback.onReady();
        }

        SeekBar listenedSeekBar = this.task.seekBarRef.get();
        if (listenedSeekBar != null) {
            // The listener is attached only after the first clip and onReady, so its onProgress
            // calls can only come after onReady.
            listenedSeekBar.setOnSeekBarChangeListener(new SeekBarClipListener(this.task));
        }

        return zi.m_2.a;
    }
}
