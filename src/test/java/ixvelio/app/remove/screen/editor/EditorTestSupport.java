package ixvelio.app.remove.screen.editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.removebg.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import server.BackendServer;

/**
 * Shared steps of the editor and enhance tests: the backend stand-in, a picked photo prepared by
 * the image picker as the app does, and waiting for the screens' background work.
 */
final class EditorTestSupport {
    private EditorTestSupport() {
    }

    static int port;

    /** Starts the backend stand-in (on the same port again after a stop) and points the app at it. */
    static void startServer() throws IOException {
        Context context = ApplicationProvider.getApplicationContext();
        String base = BackendServer.start(port, context.getString(R.string.api_key));
        port = Uri.parse(base).getPort();
        System.setProperty("base_endpoint", base);
    }

    static void stopServer() {
        BackendServer.stop();
    }

    /** A 400x300 white photo with a tall and a wide dark block, the two objects the server finds. */
    static File photo() throws IOException {
        int w = 400;
        int h = 300;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean tall = x >= 60 && x < 140 && y >= 60 && y < 240;
                boolean wide = x >= 220 && x < 360 && y >= 120 && y < 190;
                pixels[y * w + x] = tall || wide ? Color.rgb(30, 30, 40) : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        File file = new File(ApplicationProvider.<Context>getApplicationContext().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Picks [photo] for [feature] in the image picker and returns the screen it opens. */
    static Intent pick(String feature, File photo) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImagePickerActivity.class);
        intent.putExtra("FEATURE", feature);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        picker.openUri(Uri.fromFile(photo));
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(picker).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until [done] holds (background work included), at most 20 s. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
