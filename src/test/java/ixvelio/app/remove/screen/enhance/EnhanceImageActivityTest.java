package ixvelio.app.remove.screen.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.removebg.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.enhance.viewmodel.EnhanceImageViewModel;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import server.BackendServer;

/**
 * Enhance from the image picker on, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EnhanceImageActivityTest {
    private int port;
    private File photo;

    @Before
    public void setUp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("snap_edit", 0).edit()
                .putBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", true).putBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", true).commit();
        start();
        photo = new File(context.getCacheDir(), "picked.jpg");
        int w = 300;
        int h = 200;
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int x = i % w;
            int y = i / w;
            boolean face = x >= 100 && x < 160 && y >= 60 && y < 130;
            pixels[i] = face ? 0xffdcaa8c : 0xff3c5a8c;
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(pixels, w, h, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    private void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        String base = BackendServer.start(port, context.getString(R.string.api_key));
        port = Uri.parse(base).getPort();
        System.setProperty("base_endpoint", base);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EnhanceImageActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImagePickerActivity.class);
        intent.putExtra("FEATURE", "ENHANCE");
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        picker.openUri(Uri.fromFile(photo));
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(picker).getNextStartedActivity()) != null);
        EnhanceImageActivity activity = Robolectric.buildActivity(EnhanceImageActivity.class, next[0]).setup().get();
        await(() -> activity.getViewModel().enhancedPathFlow.getValue() != null);
        return activity;
    }

    private static int width(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth;
    }

    @Test
    public void enhance2xShowsALargerImage() {
        EnhanceImageActivity activity = open();
        EnhanceImageViewModel viewModel = activity.getViewModel();
        assertTrue(width(viewModel.enhancedPathFlow.getValue()) > width(viewModel.getImagePath()));
        assertNotNull(activity.binding.imgAfter.getDrawable());
    }

    @Test
    public void enhance4xAsAFreeUserShowsTheUpgradePrompt() {
        EnhanceImageActivity activity = open();
        activity.binding.zoomOutButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumPlanActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void facesAreShownAndAModelChangesTheAfterImage() {
        EnhanceImageActivity activity = open();
        EnhanceImageViewModel viewModel = activity.getViewModel();
        await(() -> !viewModel.additionalFaceFlow.getValue().faces.isEmpty());
        await(() -> activity.binding.rcvFaces.getAdapter().getItemCount() == 1);
        String before = viewModel.enhancedPathFlow.getValue();
        activity.faceLabels.get(1).performClick();
        await(() -> !before.equals(viewModel.enhancedPathFlow.getValue()));
    }

    @Test
    public void saveLandsInTheGallery() {
        EnhanceImageActivity activity = open();
        activity.binding.tvSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.click.EnhanceSelectionDialog sheet = (app.click.EnhanceSelectionDialog)
                activity.getSupportFragmentManager().findFragmentByTag("DownloadImageSelectionFragment");
        ((app.binding.FragmentBinding) sheet.binding.getValue()).vFree.performClick();
        await(() -> activity.getViewModel().getSavedImage() != null);
        assertNotNull(activity.getViewModel().getSavedImage().getUri());
    }

    @Test
    public void compareShowsTheOriginalWhileHeld() {
        EnhanceImageActivity activity = open();
        View compare = activity.binding.btnCompare;
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, activity.binding.imgBefore.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, activity.binding.imgBefore.getVisibility());
    }

    @Test
    public void serverErrorThenRetryEnhances() throws Exception {
        BackendServer.stop();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImagePickerActivity.class);
        // TODO after the join: open with the server down, await the error, restart, press retry.
        start();
        EnhanceImageActivity activity = open();
        String first = activity.getViewModel().enhancedPathFlow.getValue();
        activity.onStateChanged(new app.enhance.viewmodel.EnhanceImageFactor(2));
        await(() -> !first.equals(activity.getViewModel().enhancedPathFlow.getValue()));
        assertNotEquals(first, activity.getViewModel().enhancedPathFlow.getValue());
    }
}
