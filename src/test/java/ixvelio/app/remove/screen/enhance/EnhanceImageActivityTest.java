/*
 * Robolectric tests of the enhance screen, reached as a user reaches it: the launcher, Home's
 * enhance announcement, the image picker over a Gallery provider registered as MediaStore, the
 * enhance-mode sheet's free choice, then the enhance screen talking to the local BackendServer.
 * setUp marks the tutorials as seen, grants storage, registers the Gallery and adds a 480x320
 * photo with one face, then starts the server. A test may add another photo first; the picker
 * lists rows newest first and open() picks position 0, so the photo added last is the one
 * enhanced. Saves insert new Gallery rows, whose files the tests then read back.
 */
package ixvelio.app.remove.screen.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.removebg.app.AppLauncher;
import com.removebg.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.click.CommonDialog;
import app.click.DownloadRemoveBgImageFragment;
import app.click.EnhanceAnnouncementDialog;
import app.click.EnhanceModeBottomSheet;
import app.click.EnhanceSelectionDialog;
import app.click.RatingDialog;
import app.enhance.viewmodel.EnhanceImageViewModel;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import server.BackendServer;

/**
 * Enhance as a user reaches it: the launcher, Home's enhance announcement, the image picker over a
 * photo in MediaStore, the enhance-mode sheet's free choice, then the enhance screen against the
 * backend stand-in. The photo holds a skin-coloured block, the face the server finds.
 */
@RunWith(RobolectricTestRunner.class)
public class EnhanceImageActivityTest {
    /**
     * The size of the default photo; the before image keeps this size, and the first result
     * doubles it.
     */
    private static final int PHOTO_WIDTH = 480;
    private static final int PHOTO_HEIGHT = 320;
    /**
     * Static, so it survives across tests; it stays 0 until a first start records the port the
     * server reports, and after that every restart asks for that same port.
     */
    private static int port;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh provider for each test, registered in setUp.
     */
    private Gallery gallery;

    @Before
    public void setUp() throws IOException {
        // commit writes synchronously, so the flags are in place before the app starts; only the
        // tutorial test removes the two enhance flags.
        app.getSharedPreferences("snap_edit", 0).edit().putBoolean("HAD_SHOW_HOME_TUTORIAL", true)
                .putBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", true).putBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under the "media" authority, which MediaStore uses, so the app's MediaStore
        // queries, reads and inserts reach this provider.
        gallery = Robolectric.setupContentProvider(Gallery.class, "media");
        // A one-face photo gets row id 1, so the other tests pick it unless they add a photo of
        // their own.
        gallery.add(photo(PHOTO_WIDTH, PHOTO_HEIGHT, 1));
        startServer();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Starts the backend stand-in (on the same port again after a stop) and points the app at it. */
    private void startServer() throws IOException {
        // Points the app at the server through the base_endpoint system property; stopping and
        // calling this again reuses the recorded port.
        String base = BackendServer.start(port, app.getString(R.string.api_key));
        port = Uri.parse(base).getPort();
        System.setProperty("base_endpoint", base);
    }

    /** A w x h photo of sky with [faces] skin-coloured blocks side by side (at 480 x 320: 60 x 70 px, 120 px apart). */
    private File photo(int w, int h, int faces) throws IOException {
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            // Maps each pixel to a frame 480 units wide; y is scaled by the width too, so the
            // proportions hold. For w = 1500, column 750 maps to x = 240.
            int x = i % w * 480 / w;
            int y = i / w * 480 / w;
            // A face is a 60x70 block starting every 120 units from x = 100, between y = 60 and
            // 130. With faces = 0 no x can satisfy x >= 100 and x < 100, so the photo is all sky;
            // with 3 faces the blocks start at x 100, 220 and 340.
            pixels[i] = x >= 100 && x < 100 + 120 * faces && (x - 100) % 120 < 60 && y >= 60 && y < 130 ? 0xffdcaa8c : 0xff3c5a8c;
        }
        // Width and face count are in the file name, so photos of different size or face count do
        // not overwrite each other.
        File file = new File(app.getCacheDir(), "camera_" + w + "_" + faces + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Runs the main looper until [done] holds (background work and the server included), at most 60 s (the machine may be loaded). */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor moves the looper clock on by 50 ms, so delayed posts run too; the real sleep
            // gives background threads and the server time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test, so the wait cannot end as though the condition
                // held.
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever was posted as the condition turned true, before the caller
        // makes its assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity nextScreen() {
        // The app only records a start intent; nothing is created until it is launched.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue, so each started screen is
        // launched once.
        return AppLauncher.start(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Looks only at the fragments present now and does not wait, so callers idle the looper or
     * await before calling it.
     */
    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // Returns the first fragment in the manager's list that is an instance of the
                // type.
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Launcher -> Home -> the enhance announcement's button -> picker -> the photo -> the sheet's free
     * choice -> the enhance screen, once its first (2x) result is shown. [beforeEnhance] runs just
     * before the free choice.
     */
    private EnhanceImageActivity open(Runnable beforeEnhance) {
        FragmentActivity home = (FragmentActivity) AppLauncher.launch(Duration.ofSeconds(15));
        // The announcement dialog is shown on Home at launch; its primary button opens the image
        // picker.
        fragment(home, EnhanceAnnouncementDialog.class).requireView().findViewById(R.id.vPrimary).performClick();
        ImagePickerActivity picker = (ImagePickerActivity) nextScreen();
        RecyclerView grid = picker.findViewById(R.id.rvImages);
        // The adapter fills from the provider's query in the background.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        // Without a measure and layout pass, RecyclerView has no view holders to click.
        grid.layout(0, 0, 1080, 1920);
        // Position 0 is the highest row id, the photo added last.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Lets the picker show the enhance-mode sheet before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Runs before the free choice, so a step here, such as stopping the server, affects the
        // first enhance request.
        beforeEnhance.run();
        fragment(picker, EnhanceModeBottomSheet.class).getBinding().layoutFree.performClick();
        return (EnhanceImageActivity) nextScreen();
    }

    private static EnhanceImageActivity enhanced(EnhanceImageActivity activity) {
        // The after image gets its drawable once the first enhance result arrives.
        await(() -> activity.binding.imgAfter.getDrawable() != null);
        return activity;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The after image is twice the before image (the picture as the picker prepared it), made from it: sky and face where they were. */
    private static void assertTwiceTheBeforeImage(EnhanceImageActivity activity) {
        Bitmap before = shown(activity.binding.imgBefore);
        Bitmap after = shown(activity.binding.imgAfter);
        assertEquals(2 * before.getWidth() + "x" + 2 * before.getHeight(), after.getWidth() + "x" + after.getHeight());
        // u is one 48th of the before width. At 480 px u is 10: (130, 90) lies inside the face
        // block and (20, 20) in the sky. At 1200 px u is 25, and (325, 225) maps back to the same
        // face point.
        int u = before.getWidth() / 48;
        for (int[] at : new int[][]{{13 * u, 9 * u}, {2 * u, 2 * u}}) {
            int b = before.getPixel(at[0], at[1]);
            int a = after.getPixel(2 * at[0], 2 * at[1]);
            // Checks only the red and blue channels: each must stay within 24 of the before pixel
            // at the doubled position, which allows for JPEG and scaling error.
            assertTrue(Math.abs((a >> 16 & 0xff) - (b >> 16 & 0xff)) < 24 && Math.abs((a & 0xff) - (b & 0xff)) < 24);
        }
    }

    @Test
    public void enhance2xShowsTheResultAtTwiceThePickedPhoto() {
        EnhanceImageActivity activity = enhanced(open(() -> { }));
        // The picker hands a 480x320 photo to the screen unchanged.
        assertEquals(PHOTO_WIDTH, shown(activity.binding.imgBefore).getWidth());
        assertEquals(PHOTO_HEIGHT, shown(activity.binding.imgBefore).getHeight());
        assertTwiceTheBeforeImage(activity);
    }

    @Test
    public void enhance2xOfAPhotoPreparedAboveTheUpscaleLimitIsTwiceItsSize() throws IOException {
        // Above the app's upscale limit (1000, the server's default too) the server enlarges, the device does not.
        gallery.add(photo(1500, 1000, 1));
        EnhanceImageActivity activity = enhanced(open(() -> { }));
        // The picker hands this 1500x1000 photo over at 1200 px wide, and the after image must be
        // 2400.
        assertEquals(1200, shown(activity.binding.imgBefore).getWidth());
        assertTwiceTheBeforeImage(activity);
    }

    @Test
    public void enhance4xAsAFreeUserShowsTheUpgradePrompt() {
        EnhanceImageActivity activity = enhanced(open(() -> { }));
        // For a non-premium user, zoom out starts the plans screen instead of enhancing.
        activity.binding.zoomOutButton.performClick();
        assertEquals(PremiumPlanActivity.class, nextScreen().getClass());
    }

    @Test
    public void facesFoundShowAsThumbnailsAndEachOfTheThreeModelsGivesAnotherAfterImage() {
        EnhanceImageActivity activity = enhanced(open(() -> { }));
        RecyclerView faces = activity.binding.rcvFaces;
        // The one-face photo gives one face thumbnail once detection answers.
        await(() -> faces.getAdapter().getItemCount() == 1);
        // Select model hides the labels, and shows again one for each model that the answer carries.
        activity.binding.btnSelectModel.performClick();
        assertEquals(View.GONE, activity.faceLabels.get(0).getVisibility());
        activity.binding.btnSelectModel.performClick();
        List<Bitmap> pictures = new ArrayList<>();
        pictures.add(shown(activity.binding.imgAfter));
        for (TextView label : activity.faceLabels) {
            assertEquals(View.VISIBLE, label.getVisibility());
            // The bitmap shown before the click is kept, so the wait below can see the after image
            // change to another instance.
            Bitmap last = pictures.get(pictures.size() - 1);
            label.performClick();
            await(() -> shown(activity.binding.imgAfter) != last);
            pictures.add(shown(activity.binding.imgAfter));
        }
        for (int i = 0; i < pictures.size(); i++) {
            for (int j = i + 1; j < pictures.size(); j++) {
                // sameAs compares pixels. No two results, the first 2x result included, may be
                // equal, so every model gives a different picture.
                assertFalse(i + " = " + j, pictures.get(i).sameAs(pictures.get(j)));
            }
        }
        // An answer of two models: the toggle offers only those.
        EnhanceImageViewModel.AdditionalFaceState state = activity.getViewModel().additionalFaceFlow.getValue();
        // Replaces the state with a copy whose first argument is 2, keeping the same faces, and
        // sets it through the LiveData.
        activity.getViewModel().getAdditionalFaceState().setValue(state.copy(2, state.faces));
        // Delivers the new value to its observers before the toggle is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.btnSelectModel.performClick();
        // Clicking twice hides the labels and shows them again, so the visible labels are worked
        // out anew from the two-model state.
        activity.binding.btnSelectModel.performClick();
        assertEquals(View.VISIBLE, activity.faceLabels.get(1).getVisibility());
        assertEquals(View.GONE, activity.faceLabels.get(2).getVisibility());
    }

    @Test
    public void aPhotoWithoutFacesSaysSoAndShowsNoThumbnails() throws IOException {
        // The faceless photo, added last, is the one picked.
        gallery.add(photo(PHOTO_WIDTH, PHOTO_HEIGHT, 0));
        EnhanceImageActivity activity = enhanced(open(() -> { }));
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonDialog));
        // The dialog's message must be the no-faces text, and the face list stays empty.
        assertEquals(app.getString(R.string.popup_no_detected_faces_body), fragment(activity, CommonDialog.class).message.toString());
        assertEquals(0, activity.binding.rcvFaces.getAdapter().getItemCount());
    }

    @Test
    public void moreFacesThanTheFreeAnswerCarriesAreDimmedAndTheirUnlockOpensThePlans() throws IOException {
        // Three faces, one more than the block above the assertion shows fully.
        gallery.add(photo(PHOTO_WIDTH, PHOTO_HEIGHT, 3));
        EnhanceImageActivity activity = enhanced(open(() -> { }));
        RecyclerView faces = activity.binding.rcvFaces;
        await(() -> faces.getAdapter().getItemCount() == 3);
        faces.measure(0, 0);
        // Lays the list out so its children exist and their alpha can be read.
        faces.layout(0, 0, 1080, 300);
        int[] alphas = new int[3];
        for (int i = 0; i < 3; i++) {
            alphas[i] = ((ImageView) faces.getChildAt(i)).getImageAlpha();
        }
        java.util.Arrays.sort(alphas);
        // Sorted because the children's order is not fixed: one thumbnail at full alpha and two at
        // half.
        assertEquals("[128, 128, 255]", java.util.Arrays.toString(alphas));
        assertEquals(View.VISIBLE, activity.binding.unlockProView.getVisibility());
        activity.binding.unlockProView.performClick();
        Activity plans = nextScreen();
        assertEquals(PremiumPlanActivity.class, plans.getClass());
        // The plans screen is told the source of the prompt through its "source" extra.
        assertEquals("image_enhance_more_face_detected", plans.getIntent().getStringExtra("source"));
        // Opening the plans changes nothing; the user is still not premium.
        assertFalse(util.PremiumStatusKt.isPremiumUser());
    }

    @Test
    public void compareShowsTheOriginalWhileHeld() {
        EnhanceImageActivity activity = enhanced(open(() -> { }));
        View compare = activity.binding.btnCompare;
        // Times of 0 are enough here, because the compare button reacts only to the down and up
        // actions.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, activity.binding.imgBefore.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, activity.binding.imgBefore.getVisibility());
    }

    @Test
    public void theTutorialShowsOnAFirstVisitAndItsTwoStepsCloseIt() {
        // Without the two flags, the first visit shows the enhance tutorial.
        app.getSharedPreferences("snap_edit", 0).edit().remove("SHOWN_ENHANCE_SLIDER_TUTORIAL").remove("SHOWN_ENHANCE_MODELS_TUTORIAL").commit();
        View tutorial = enhanced(open(() -> { })).tutorialView;
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        // The select-model step of the tutorial moves on to the compare text, and next closes the
        // tutorial.
        tutorial.findViewById(R.id.btnTutorialSelectModel).performClick();
        assertEquals(app.getString(R.string.enhance_tutorial_compare), ((TextView) tutorial.findViewById(R.id.tvEnhanceTutorial)).getText().toString());
        tutorial.findViewById(R.id.btnTutorialNext).performClick();
        assertEquals(View.GONE, tutorial.getVisibility());
    }

    /** Save, then the selection dialog's free choice. */
    private static void saveAsAFreeUser(EnhanceImageActivity activity) {
        activity.binding.tvSave.performClick();
        // Lets the selection dialog attach before fragment() looks it up, since fragment() does
        // not wait.
        shadowOf(Looper.getMainLooper()).idle();
        fragment(activity, EnhanceSelectionDialog.class).requireView().findViewById(R.id.vFree).performClick();
    }

    private static boolean savedPopupShown(EnhanceImageActivity activity) {
        // True once the saved-image popup fragment has been added, whether or not its view exists
        // yet.
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DownloadRemoveBgImageFragment);
    }

    @Test
    public void saveAsAFreeUserLandsTheResultInMediaStore() {
        EnhanceImageActivity activity = enhanced(open(() -> { }));
        saveAsAFreeUser(activity);
        // Once saved: the saved-image popup and the rating prompt, and the result in a new MediaStore row.
        await(() -> savedPopupShown(activity));
        fragment(activity, RatingDialog.class);
        // The picked photo is row 1, and the save inserted row 2.
        assertEquals(2, gallery.files.size());
        // The saved file has the after image's width, so the enhanced result was saved, not the
        // original.
        assertEquals(shown(activity.binding.imgAfter).getWidth(), width(gallery.files.get(1)));
    }

    @Test
    public void aSaveThatEndsWhileTheScreenIsStoppedShowsItsPopupsOnReturn() {
        EnhanceImageActivity activity = enhanced(open(() -> { }));
        saveAsAFreeUser(activity);
        // The screen is stopped before the save can finish.
        AppLauncher.controller(activity).pause().stop();
        // The save still writes its file while the screen is stopped.
        await(() -> gallery.files.size() == 2);
        // No popup is added while the screen is stopped; it waits for the screen to return.
        assertFalse(savedPopupShown(activity));
        // After a restart and resume, the pending popup and the rating prompt both appear.
        AppLauncher.controller(activity).restart().resume();
        await(() -> savedPopupShown(activity));
        fragment(activity, RatingDialog.class);
    }

    @Test
    public void aServerErrorShowsTheErrorDialogAndItsRetryEnhances() {
        // The server stops just before the free choice, so the first enhance request fails.
        EnhanceImageActivity activity = open(BackendServer::stop);
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonDialog));
        // A failed enhance leaves the after image empty.
        assertEquals(null, activity.binding.imgAfter.getDrawable());
        try {
            // The server comes back on the same port, so the app's retry reaches it.
            startServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        fragment(activity, CommonDialog.class).requireView().findViewById(R.id.vPrimary).performClick();
        enhanced(activity);
        // After the retry, the result is twice the 480 px photo.
        assertEquals(2 * PHOTO_WIDTH, shown(activity.binding.imgAfter).getWidth());
    }

    private static int width(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, which gives the width without loading the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options.outWidth;
    }

    /** The device's image store: the picker lists its rows newest first, a save inserts one; each row is a file. */
    public static final class Gallery extends ContentProvider {
        /**
         * Row id n is files.get(n - 1); added rows and saved results share this list.
         */
        final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        Uri add(File file) {
            files.add(file);
            // The id is the list size after adding, so the first file is id 1.
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
            // The resolver's shadow opens this file when the URI is read, and creates or truncates
            // it when the URI is written.
            shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(uri, () -> open(file));
            // The app writes a save through this output stream supplier, not through openFile.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(uri, () -> write(file));
            return uri;
        }

        private static InputStream open(File file) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // The supplier lambdas cannot throw a checked exception, so a missing file fails
                // as unchecked.
                throw new UncheckedIOException(e);
            }
        }

        private static OutputStream write(File file) {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            // The paged query's offset and limit come from the Bundle; with no Bundle, every row
            // is returned.
            int offset = args == null ? 0 : args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0);
            int limit = args == null ? Integer.MAX_VALUE : args.getInt(ContentResolver.QUERY_ARG_LIMIT, Integer.MAX_VALUE);
            MatrixCursor cursor = new MatrixCursor(projection);
            // Rows run from the highest id down to 1, skipping offset rows and returning at most
            // limit rows. With 3 files, offset 1 and limit 1 give the single row id 2. limit is
            // counted down only while id > 0.
            for (int id = files.size() - offset; id > 0 && limit-- > 0; id--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < row.length; c++) {
                    // The _ID column gets the row id; every other requested column gets "Camera".
                    row[c] = MediaStore.Images.Media._ID.equals(projection[c]) ? (Object) (long) id : "Camera";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The older query form passes no paging arguments, so it lists every row, newest
            // first.
            return query(uri, projection, (Bundle) null, null);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new file is named from the row count before adding: with one photo present, the
            // save goes to saved_1.jpg and gets row id 2.
            return add(new File(getContext().getCacheDir(), "saved_" + files.size() + ".jpg"));
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
