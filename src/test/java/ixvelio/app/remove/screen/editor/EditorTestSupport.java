package ixvelio.app.remove.screen.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.removebg.app.AppLauncher;
import com.removebg.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * Shared steps of the editor tests: the backend stand-in, a photo in the device's gallery picked
 * from Home through the image picker, and waiting for the screens' background work.
 */
final class EditorTestSupport {
    private EditorTestSupport() {
    }

    static int port;

    /** Starts the backend stand-in (on the same port again after a stop) and points the app at it. */
    static void startServer() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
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
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Runs the main looper until [done] holds (background work included), at most 60 s (the machine may be loaded). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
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

    /** The device's image store: one album whose images are files; what the app inserts is kept too. */
    public static final class Gallery extends ContentProvider {
        final List<File> images = new ArrayList<>();
        /** The images the app saved, in order. */
        final List<File> saved = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = images.size(); i > 0; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < row.length; c++) {
                    row[c] = MediaStore.Images.Media._ID.equals(projection[c]) ? (Object) (long) i : "Camera";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Robolectric's ImageDecoder reads no file descriptor: reads fail here (the grid's
            // thumbnails stay empty) and the app reads the photo through the stream pickFromHome registers.
            if (!mode.contains("w")) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(images.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File file = new File(getContext().getCacheDir(), "gallery_" + (images.size() + 1));
            images.add(file);
            saved.add(file);
            return ContentUris.withAppendedId(uri, images.size());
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

    static Gallery gallery;

    private static Activity next(Activity current) {
        Activity next = AppLauncher.next(Duration.ofSeconds(1));
        return next == null ? current : next;
    }

    /**
     * Starts the app at its launcher, clicks Home's entry [entryId], lets the picker (storage granted)
     * list [photo] from the device's images and picks it; returns the screen the picker opens.
     */
    static Activity pickFromHome(int entryId, File photo) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES");
        gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        gallery.images.add(photo);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> {
                    try {
                        return new FileInputStream(photo);
                    } catch (FileNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                });
        Activity[] home = {AppLauncher.launch(Duration.ofSeconds(15))};
        // A slow splash (loaded machine) may still be on screen: follow it to Home.
        await(() -> home[0].findViewById(entryId) != null || (home[0] = next(home[0])).findViewById(entryId) != null);
        home[0].findViewById(entryId).performClick();
        Activity picker = AppLauncher.next(Duration.ofSeconds(3));
        RecyclerView grid = picker.findViewById(R.id.rvImages);
        View[] cell = new View[1];
        await(() -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
            return (cell[0] = holder == null ? null : holder.itemView) != null;
        });
        cell[0].performClick();
        Activity[] next = new Activity[1];
        await(() -> (next[0] = AppLauncher.next(Duration.ofMillis(100))) != null);
        return next[0];
    }
}
