/*
 * Robolectric tests that drive the object-removal editor the way a user reaches it:
 * EditorTestSupport opens Home's remove-object banner, picks the generated photo in the image
 * picker, and hands over the editor screen, which talks to the local BackendServer. Every test
 * begins with open(), which waits until the view model holds the decoded bitmap. The helpers then
 * work on that screen: scan for objects, tap or stroke on the pad, remove and wait, and find
 * dialogs. Each helper waits through EditorTestSupport.await, which idles the main looper until a
 * condition holds. The tests that check pixels run in native graphics mode so that bitmaps and
 * masks hold real pixels.
 */
package ixvelio.app.remove.screen.editor;

import static ixvelio.app.remove.screen.editor.EditorTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.removebg.app.AppLauncher;
import com.removebg.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.click.CommonDialog;
import app.click.DownloadRemoveBgImageFragment;
import app.click.ConfirmDialog;
import app.editor.EditPhotoViewModel;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.repository.AdsService;

/**
 * The object-removal editor as the app reaches it: launcher, Home's remove-object entry, the image
 * picker over the device's images, then the editor, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {
    /**
     * The 400x300 photo with a tall and a wide dark block, written fresh for each test; the
     * large-photo test overwrites this same file before open() so that the picker hands over its
     * image instead.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        // Starts the server and sets the base_endpoint system property to its address, so it must
        // run before the app is launched.
        EditorTestSupport.startServer();
        // The first-launch tutorial is not part of these runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("snap_edit", 0).edit()
                .putBoolean("SHOWN_AI_TUTORIAL", true).putBoolean("show_brush", true).commit();
        // Written to the cache as picked.jpg; pickFromHome puts it in the gallery as image id 1.
        photo = EditorTestSupport.photo();
    }

    @After
    public void tearDown() {
        // Stopping here lets the next test's startServer bind the same port again.
        EditorTestSupport.stopServer();
    }

    private EditPhotoActivity open() {
        EditPhotoActivity activity = (EditPhotoActivity) EditorTestSupport.pickFromHome(R.id.layout_banner_remove_object, photo);
        // The bitmap is decoded off the main thread; touches or clicks sent before it arrives
        // would find no image to map onto.
        await(() -> activity.getViewModel().getBitmap().getValue() != null);
        return activity;
    }

    private static List<DetectObjectModel> scan(EditPhotoActivity activity) {
        // The detect button sends the image to the server, which answers with the two blocks as
        // objects.
        activity.binding.vEditor.getBinding().vDetectAI.performClick();
        // The view model's list arrives before the drawing view holds the objects, so the helper
        // waits for both; a tap that came any earlier would find nothing to select.
        await(() -> activity.getViewModel().getDetectedObjects().getValue() != null
                && !activity.binding.vSnapPad.binding.drawingView.detectedObjects.isEmpty());
        return activity.getViewModel().getDetectedObjects().getValue();
    }

    private static void touch(View pad, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // The event is sent to the view it is given, in that view's coordinates, without going
        // through the window.
        pad.dispatchTouchEvent(event);
        // Recycling returns the event to MotionEvent's pool once the view has handled it.
        event.recycle();
    }

    private static void tap(IxveLioPadView pad, RectF rect) {
        // A down and an up at the same point, the center of the rect, count as a tap that selects
        // the object whose rect holds it.
        touch(pad, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        touch(pad, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY());
    }

    private static Object shownImage(EditPhotoActivity activity) {
        // The result is typed Object so that callers compare the instance with == against the view
        // model's bitmaps; callers that read pixels cast it to Bitmap.
        return ((BitmapDrawable) activity.binding.vSnapPad.binding.imgMain.getDrawable()).getBitmap();
    }

    private static void removeFirstObject(EditPhotoActivity activity) {
        // Scans first, then selects object 0 of the server's answer and removes it.
        tap(activity.binding.vSnapPad, scan(activity).get(0).getRectF());
        remove(activity);
    }

    /** Clicks remove and waits for the erase to end (it counts the removal last). */
    private static void remove(EditPhotoActivity activity) {
        // AdsService.launchCount is read before the click; the removal counts only at its end, so
        // a higher count shows that the erase finished.
        int removals = AdsService.launchCount;
        activity.binding.vRemove.performClick();
        // Requiring exactly one history entry fits a first removal in a test. The shown bitmap
        // must also be the very instance the view model holds, so the screen has rendered the
        // result.
        await(() -> activity.getViewModel().editHistory.size() == 1 && AdsService.launchCount > removals
                && shownImage(activity) == activity.getViewModel().getBitmap().getValue());
    }

    private static <T extends Fragment> T dialog(EditPhotoActivity activity, Class<T> type) {
        // A one-slot array, because the lambda cannot assign a local variable.
        Object[] found = new Object[1];
        await(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists, which means it is on screen; if
                // several match, the last one in the manager's list wins.
                if (type.isInstance(fragment) && fragment.getView() != null) found[0] = fragment;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void scanSelectTwoAndRemoveShowsTheReturnedImage() {
        EditPhotoActivity activity = open();
        List<DetectObjectModel> objects = scan(activity);
        // The server finds two objects in the photo, and the object list view holds the same two.
        assertEquals(2, objects.size());
        assertEquals(2, activity.binding.vObjectDetect.objects.size());

        IxveLioPadView pad = activity.binding.vSnapPad;
        for (DetectObjectModel object : objects) {
            // Each tap adds to the selection, so both objects end up selected together.
            tap(pad, object.getRectF());
        }
        assertEquals(2, pad.getSelectedIds().size());
        assertEquals(View.VISIBLE, activity.binding.vRemove.getVisibility());

        activity.binding.vRemove.performClick();
        EditPhotoViewModel viewModel = activity.getViewModel();
        // Removal is done when the history holds one edit and the pad shows the view model's new
        // bitmap.
        await(() -> viewModel.editHistory.size() == 1 && shownImage(activity) == viewModel.getBitmap().getValue());
        // The shown result is a new bitmap, not the initial one.
        assertNotSame(viewModel.getInitialBitmap(), shownImage(activity));
        // Each of the two selected objects leaves its mask id among the deleted ones.
        assertEquals(2, pad.binding.drawingView.deletedMaskIds.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void brushStrokeIsRemoved() {
        EditPhotoActivity activity = open();
        // The brush is the tool the editor opens with: a stroke down the tall block only.
        stroke(activity, 100, 40, 100, 70, 100, 150, 100, 230, 100, 260);
        // The remove button appears only once a stroke has been drawn.
        await(() -> activity.binding.vRemove.getVisibility() == View.VISIBLE);
        remove(activity);
        // The tall block is gone, while the wide one was never painted and stays.
        assertShows(activity, false);
        // Removal clears the drawn brush paths from the drawing view.
        assertTrue(activity.binding.vSnapPad.binding.drawingView.paths.isEmpty());
        // The uploaded brush mask is black wherever the stroke painted.
        Bitmap brush = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "mask_brush").getPath());
        int[] pixels = new int[brush.getWidth() * brush.getHeight()];
        brush.getPixels(pixels, 0, brush.getWidth(), 0, 0, brush.getWidth(), brush.getHeight());
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> Color.alpha(p) > 0));
        // The & 0xffffff drops alpha, so every pixel that has any coverage must have red, green
        // and blue all at zero.
        assertTrue(java.util.Arrays.stream(pixels).allMatch(p -> Color.alpha(p) == 0 || (p & 0xffffff) == 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStrokeErasedAllOverRemovesNothing() {
        EditPhotoActivity activity = open();
        // The same stroke as in brushStrokeIsRemoved, drawn before switching tools.
        stroke(activity, 100, 40, 100, 70, 100, 150, 100, 230, 100, 260);
        // The eraser's strokes cover the painted one edge to edge: no brush pixel is left to remove.
        activity.binding.vEditor.getBinding().btnEraser.performClick();
        // Five strokes at x = 60, 80, 100, 120 and 140, each running from y 0 to 300 and so beyond
        // the photo's height; they sweep across the painted stroke at x 100.
        for (int x = 60; x <= 140; x += 20) {
            stroke(activity, x, 0, x, 30, x, 150, x, 270, x, 300);
        }
        remove(activity);
        // The last history entry carries its mask as Base64 text of a PNG; flag 0 is
        // Base64.DEFAULT.
        byte[] png = android.util.Base64.decode(activity.getViewModel().editHistory.peek().getEditedImage().getMask(), 0);
        Bitmap mask = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[mask.getWidth() * mask.getHeight()];
        mask.getPixels(pixels, 0, mask.getWidth(), 0, 0, mask.getWidth(), mask.getHeight());
        // Every pixel of the mask is fully transparent, so nothing was marked for removal and the
        // tall block stays.
        assertTrue(java.util.Arrays.stream(pixels).allMatch(p -> Color.alpha(p) == 0));
        assertShows(activity, true);
    }

    /** Drags over the pad through points (x, y pairs) of the 400x300 photo, as the finger would. */
    private static void stroke(EditPhotoActivity activity, float... photoPoints) {
        IxveLioPadView pad = activity.binding.vSnapPad;
        // imageRect gains a width only after the pad has been laid out; before that, imageMatrix
        // would map the points wrongly.
        await(() -> pad.binding.drawingView.imageRect.width() > 0);
        // The points are cloned, so the caller's array is never scaled in place.
        float[] p = photoPoints.clone();
        // The shown bitmap may differ in size from the 400 px photo; for an 800 px wide bitmap s
        // is 2 and (100, 40) becomes (200, 80).
        float s = ((Bitmap) shownImage(activity)).getWidth() / 400f;
        for (int i = 0; i < p.length; i++) p[i] *= s;
        // Turns bitmap coordinates into the drawing view's coordinates.
        pad.binding.drawingView.imageMatrix.mapPoints(p);
        for (int i = 0; i < p.length; i += 2) {
            // The first pair is the down, the last pair the up, and every pair between is a move;
            // with ten values, i = 0 is the down, 2, 4 and 6 are moves, and 8 is the up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == p.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Adds the pad's pan and then multiplies by its zoom, which maps the drawing view's
            // coordinates into the touch coordinates the pad receives.
            touch(pad, action, (p[i] + pad.getPanX()) * pad.getRealZoom(), (p[i + 1] + pad.getPanY()) * pad.getRealZoom());
        }
    }

    /** The shown image, on a 10 px grid of the photo: white but for the wide block and, if kept, the tall one. */
    private static void assertShows(EditPhotoActivity activity, boolean tallKept) {
        // The photo was a JPEG, so colours are checked against a threshold and not matched
        // exactly.
        Bitmap shown = (Bitmap) shownImage(activity);
        float s = shown.getWidth() / 400f;
        // Samples the centre of each 10 px cell, 40 by 30 points in all; every block edge is a
        // multiple of 10, so each sample lies 5 px inside or outside an edge.
        for (int y = 5; y < 300; y += 10) {
            for (int x = 5; x < 400; x += 10) {
                boolean tall = x >= 60 && x < 140 && y >= 60 && y < 240;
                boolean wide = x >= 220 && x < 360 && y >= 120 && y < 190;
                int c = shown.getPixel((int) (x * s), (int) (y * s));
                // A sample counts as light when red + green + blue is over 384. The message names
                // the cell that failed, for example "65,125".
                assertEquals(x + "," + y, !wide && !(tall && tallKept), Color.red(c) + Color.green(c) + Color.blue(c) > 3 * 128);
            }
        }
    }

    @Test
    public void undoRedoAndRevert() {
        EditPhotoActivity activity = open();
        EditPhotoViewModel viewModel = activity.getViewModel();
        // The undo and redo that follow need one edit in the history.
        removeFirstObject(activity);

        activity.binding.btnUndo.performClick();
        // Undo empties the history, shows the initial bitmap instance again and enables redo.
        await(() -> viewModel.editHistory.isEmpty() && shownImage(activity) == viewModel.getInitialBitmap()
                && activity.binding.btnRedo.isEnabled());

        activity.binding.btnRedo.performClick();
        // Redo brings the removal back as a bitmap other than the initial one.
        await(() -> viewModel.editHistory.size() == 1 && shownImage(activity) != viewModel.getInitialBitmap());

        // The reload button asks before it reverts, so the confirm dialog is looked up next.
        activity.binding.imgReload.performClick();
        ConfirmDialog revert = dialog(activity, ConfirmDialog.class);
        assertEquals(activity.getString(R.string.popup_revert_title), revert.getBinding().tvTitle.getText().toString());
        assertEquals(activity.getString(R.string.popup_revert_body), revert.getBinding().tvContent.getText().toString());
        // Confirming clears every edit and shows the initial bitmap again.
        revert.getView().findViewById(R.id.vConfirm).performClick();
        await(() -> viewModel.editHistory.isEmpty() && shownImage(activity) == viewModel.getInitialBitmap());
        // After a revert, the view model's image id is reset to its session id.
        assertEquals(viewModel.sessionId, viewModel.imageId);
    }

    @Test
    public void removingWithNothingSelectedKeepsRemoveHidden() {
        EditPhotoActivity activity = open();
        scan(activity);
        // Remove stays hidden after the scan while no object is selected.
        assertEquals(View.INVISIBLE, activity.binding.vRemove.getVisibility());
        // A tap at (2, 2), the centre of this rect, which the test expects to hit no object.
        tap(activity.binding.vSnapPad, new RectF(1, 1, 3, 3));
        assertEquals(View.INVISIBLE, activity.binding.vRemove.getVisibility());
    }

    @Test
    public void serverErrorShowsTheErrorAndRetryScansAgain() throws Exception {
        EditPhotoActivity activity = open();
        // With the server stopped, the detect request fails and the error dialog must appear.
        EditorTestSupport.stopServer();
        activity.binding.vEditor.getBinding().vDetectAI.performClick();
        CommonDialog error = dialog(activity, CommonDialog.class);
        // The server starts again on the same port before the retry, so the retry's scan reaches
        // it.
        EditorTestSupport.startServer();
        // The dialog's primary button retries the scan, and the scan then finds the same two
        // objects.
        error.getView().findViewById(R.id.vPrimary).performClick();
        await(() -> activity.getViewModel().getDetectedObjects().getValue() != null);
        assertEquals(2, activity.getViewModel().getDetectedObjects().getValue().size());
    }

    @Test
    public void saveWritesTheImageToTheGalleryAndShowsThePopup() {
        EditPhotoActivity activity = open();
        // A save needs an edit first, so one object is removed.
        removeFirstObject(activity);
        activity.binding.tvSave.performClick();
        // The gallery provider records each insert, and isSaveDone turns true when saving is over.
        await(() -> !EditorTestSupport.gallery.saved.isEmpty() && activity.getViewModel().isSaveDone);
        File saved = EditorTestSupport.gallery.saved.get(0);
        // The saved file keeps the photo's 400 px width.
        assertEquals(400, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        dialog(activity, DownloadRemoveBgImageFragment.class);
    }

    @Test
    public void tickingAListedObjectSelectsIt() {
        EditPhotoActivity activity = open();
        scan(activity);
        // Opens the detected-objects list over the editor.
        activity.binding.vEditor.getBinding().vDetectedObjects.performClick();
        assertEquals(View.VISIBLE, activity.binding.vObjectDetect.getVisibility());
        RecyclerView list = activity.binding.vObjectDetect.getBinding().rcvObjects;
        // RecyclerView creates no child views until it is measured and laid out, so it is given a
        // 1000x1000 layout.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Ticking the first row's checkbox selects that object on the pad, just as tapping it
        // would.
        list.getChildAt(0).findViewById(R.id.cbObject).performClick();
        assertEquals(1, activity.binding.vSnapPad.getSelectedIds().size());
        assertEquals(View.VISIBLE, activity.binding.vRemove.getVisibility());
    }

    @Test
    public void holdingCompareShowsTheOriginal() {
        EditPhotoActivity activity = open();
        View original = activity.binding.vSnapPad.binding.imgOriginal;
        // While the compare button is held down, the original image shows over the edited one.
        touch(activity.binding.btnPreview, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, original.getVisibility());
        touch(activity.binding.btnPreview, MotionEvent.ACTION_UP, 5, 5);
        // On release the original is GONE, not just INVISIBLE.
        assertEquals(View.GONE, original.getVisibility());
    }

    @Test
    public void backWithUnsavedWorkAsksFirst() {
        EditPhotoActivity activity = open();
        removeFirstObject(activity);
        // With an unsaved removal, back shows a confirmation instead of closing the screen.
        activity.binding.imgBack.performClick();
        assertFalse(activity.isFinishing());
        dialog(activity, ConfirmDialog.class).getView().findViewById(R.id.vConfirm).performClick();
        // The screen finishes only after the dialog is confirmed.
        await(activity::isFinishing);
    }

    @Test
    public void theTutorialShowsItsTwoPagesOnce() {
        // Clearing the preferences also drops the tutorial flags that setUp wrote, so this run
        // sees the first-launch tutorial.
        RuntimeEnvironment.getApplication().getSharedPreferences("snap_edit", 0).edit().clear().commit();
        EditPhotoActivity activity = open();
        assertTrue(AppLauncher.visibleTexts(activity).contains(activity.getString(R.string.tutorial_prompt_select_autoai)));
        // The first action button moves from the auto-AI page to the brush page; the second one
        // closes the tutorial.
        activity.findViewById(R.id.btnTutorialAction).performClick();
        assertTrue(AppLauncher.visibleTexts(activity).contains(activity.getString(R.string.tutorial_prompt_select_brush)));
        activity.findViewById(R.id.btnTutorialAction).performClick();
        assertFalse(AppLauncher.visibleTexts(activity).contains(activity.getString(R.string.tutorial_prompt_select_brush)));
        // Closing the tutorial stores SHOWN_AI_TUTORIAL, so the tutorial does not show again.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("snap_edit", 0).getBoolean("SHOWN_AI_TUTORIAL", false));
    }

    @Test
    public void savingALargePhotoInHighQualitySavesItAtItsOwnSize() throws Exception {
        // A plain white 1600x1000 photo replaces the usual one in the same file before open(), so
        // the picker hands over this image.
        Bitmap large = Bitmap.createBitmap(1600, 1000, Bitmap.Config.ARGB_8888);
        large.eraseColor(0xffffffff);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            large.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        EditPhotoActivity activity = open();
        IxveLioPadView pad = activity.binding.vSnapPad;
        // The photo has nothing to detect, so a short brush drag in pad coordinates gives the
        // removal something to work on.
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_MOVE, 140, 140);
        touch(pad, MotionEvent.ACTION_UP, 150, 150);
        await(() -> activity.binding.vRemove.getVisibility() == View.VISIBLE);
        remove(activity);

        activity.binding.tvSave.performClick();
        // For this photo the save first asks for a quality, and high quality is chosen.
        dialog(activity, app.click.QualitySelectDialog.class).getView().findViewById(R.id.vHighQuality).performClick();
        await(() -> activity.getViewModel().isSaveDone);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decoding bounds only reads the saved file's size without loading its pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(EditorTestSupport.gallery.saved.get(0).getPath(), bounds);
        // High quality keeps the full 1600 px width.
        assertEquals(1600, bounds.outWidth);
    }
}
