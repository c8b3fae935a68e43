/*
 * Carries the crop screen's two file paths through a navigation Bundle. toBundle writes them under
 * "bitmapPath" and "maskPath", and fromBundle reads those same keys back, so the keys in the two
 * methods must stay identical.
 */
package app.removebg.crop;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the crop screen: the image and its mask, as file paths.
 */
public final class CropImageArgs implements NavArgs {
    private final String bitmapPath;
    private final String maskPath;

    public CropImageArgs(String bitmapPath, String maskPath) {
        this.bitmapPath = bitmapPath;
        this.maskPath = maskPath;
    }

    public static CropImageArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(CropImageArgs.class.getClassLoader());
        // A key that is absent from the bundle yields a null path.
        return new CropImageArgs(bundle.getString("bitmapPath"), bundle.getString("maskPath"));
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public String getMaskPath() {
        return maskPath;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("bitmapPath", bitmapPath);
        bundle.putString("maskPath", maskPath);
        return bundle;
    }
}
