// Stand-in for Google Mobile Ads' LoadAdError (not served here).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** The code the stand-in fails loads with while MobileAds.failLoads is set. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error a stand-in load reports while MobileAds.failLoads is set. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
