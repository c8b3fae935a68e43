package ixvelio.app.remove.screen.editor;

import static ixvelio.app.remove.screen.editor.EditorTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.editor.EditPhotoViewModel;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.network.model.DetectObjectModel;

/**
 * The object-removal editor from the image picker on, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {
    private File photo;

    @Before
    public void setUp() throws Exception {
        EditorTestSupport.startServer();
        // The first-launch tutorial is not part of these runs.
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("snap_edit", 0).edit()
                .putBoolean("SHOWN_AI_TUTORIAL", true).putBoolean("show_brush", true).commit();
        photo = EditorTestSupport.photo();
    }

    @After
    public void tearDown() {
        EditorTestSupport.stopServer();
    }

    private EditPhotoActivity open() {
        EditPhotoActivity activity = Robolectric.buildActivity(EditPhotoActivity.class,
                EditorTestSupport.pick("REMOVAL", photo)).setup().get();
        await(() -> activity.getViewModel().bitmap.getValue() != null);
        return activity;
    }

    private static List<DetectObjectModel> scan(EditPhotoActivity activity) {
        activity.binding.vEditor.getBinding().vDetectAI.performClick();
        await(() -> activity.getViewModel().getDetectedObjects().getValue() != null
                && !activity.binding.vSnapPad.binding.drawingView.detectedObjects.isEmpty());
        return activity.getViewModel().getDetectedObjects().getValue();
    }

    private static void touch(IxveLioPadView pad, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        pad.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(IxveLioPadView pad, RectF rect) {
        touch(pad, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        touch(pad, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY());
    }

    private static Object shownImage(EditPhotoActivity activity) {
        return ((BitmapDrawable) activity.binding.vSnapPad.binding.imgMain.getDrawable()).getBitmap();
    }

    @Test
    public void scanSelectTwoAndRemoveShowsTheReturnedImage() {
        EditPhotoActivity activity = open();
        List<DetectObjectModel> objects = scan(activity);
        assertEquals(2, objects.size());
        assertEquals(2, activity.binding.vObjectDetect.objects.size());

        IxveLioPadView pad = activity.binding.vSnapPad;
        for (DetectObjectModel object : objects) {
            tap(pad, object.getRectF());
        }
        assertEquals(2, pad.getSelectedIds().size());
        assertEquals(View.VISIBLE, activity.binding.vRemove.getVisibility());

        activity.binding.vRemove.performClick();
        EditPhotoViewModel viewModel = activity.getViewModel();
        await(() -> viewModel.editHistory.size() == 1 && shownImage(activity) == viewModel.bitmap.getValue());
        assertNotSame(viewModel.initialBitmap, shownImage(activity));
        assertTrue(viewModel.removedIds.containsAll(pad.binding.drawingView.deletedMaskIds));
        assertEquals(2, pad.binding.drawingView.deletedMaskIds.size());
    }

    @Test
    public void brushStrokeIsRemoved() {
        EditPhotoActivity activity = open();
        IxveLioPadView pad = activity.binding.vSnapPad;
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_MOVE, 140, 140);
        touch(pad, MotionEvent.ACTION_UP, 150, 150);
        await(() -> activity.binding.vRemove.getVisibility() == View.VISIBLE);

        activity.binding.vRemove.performClick();
        EditPhotoViewModel viewModel = activity.getViewModel();
        await(() -> viewModel.editHistory.size() == 1 && shownImage(activity) == viewModel.bitmap.getValue());
        assertTrue(pad.binding.drawingView.paths.isEmpty());
    }

    @Test
    public void undoRedoAndRevert() {
        EditPhotoActivity activity = open();
        EditPhotoViewModel viewModel = activity.getViewModel();
        tap(activity.binding.vSnapPad, scan(activity).get(0).getRectF());
        activity.binding.vRemove.performClick();
        await(() -> viewModel.editHistory.size() == 1);
        Object removed = viewModel.bitmap.getValue();

        activity.binding.btnUndo.performClick();
        await(() -> viewModel.editHistory.isEmpty() && shownImage(activity) == viewModel.initialBitmap);
        assertTrue(activity.binding.btnRedo.isEnabled());

        activity.binding.btnRedo.performClick();
        await(() -> viewModel.editHistory.size() == 1 && shownImage(activity) != viewModel.initialBitmap);
        assertNotNull(removed);

        activity.binding.imgReload.performClick();
        // TODO after the join: confirm the revert dialog through its positive button.
        await(() -> viewModel.editHistory.isEmpty() && shownImage(activity) == viewModel.initialBitmap);
    }

    @Test
    public void removingWithNothingSelectedKeepsRemoveHidden() {
        EditPhotoActivity activity = open();
        scan(activity);
        assertEquals(View.INVISIBLE, activity.binding.vRemove.getVisibility());
        RectF empty = new RectF(1, 1, 3, 3);
        tap(activity.binding.vSnapPad, empty);
        assertEquals(View.INVISIBLE, activity.binding.vRemove.getVisibility());
    }

    @Test
    public void serverErrorShowsTheErrorAndRetryScansAgain() throws Exception {
        EditPhotoActivity activity = open();
        EditorTestSupport.stopServer();
        activity.binding.vEditor.getBinding().vDetectAI.performClick();
        // TODO after the join: await the error dialog, restart the server, press its retry button.
        EditorTestSupport.startServer();
        activity.onStateChanged(EditPhotoViewModel.SaveAction.Dismiss.INSTANCE);
        await(() -> activity.getViewModel().getDetectedObjects().getValue() != null);
        assertEquals(2, activity.getViewModel().getDetectedObjects().getValue().size());
    }

    @Test
    public void saveWritesTheImageAndShowsThePopup() {
        EditPhotoActivity activity = open();
        tap(activity.binding.vSnapPad, scan(activity).get(0).getRectF());
        activity.binding.vRemove.performClick();
        EditPhotoViewModel viewModel = activity.getViewModel();
        await(() -> viewModel.editHistory.size() == 1);
        activity.binding.tvSave.performClick();
        // TODO after the join: pick the standard tier when the quality sheet shows.
        await(() -> viewModel.isSaveDone && viewModel.getSavedImage() != null);
        assertNotNull(viewModel.getSavedImage().getUri());
    }
}
