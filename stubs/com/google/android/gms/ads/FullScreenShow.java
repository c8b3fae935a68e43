// Part of the Mobile Ads stand-in (not served here): what the app-open, interstitial and rewarded stand-ins
// share. A load calls back on the main looper with an ad, or with a no-fill error while MobileAds.failLoads is
// set; show() runs the full-screen callbacks in order (shown and impression, then dismissed), each on the main
// looper, and refuses a second show or a missing activity.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class FullScreenShow {
    public FullScreenContentCallback callback;
    private boolean shown;

    public static <T> void load(Context context, String adUnitId, AdRequest adRequest, AdLoadCallback<T> loadCallback, Supplier<T> ad) {
        if (context == null || adUnitId == null || adRequest == null || loadCallback == null) {
            throw new IllegalArgumentException("Context, ad unit id, request and callback cannot be null.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoads) {
                loadCallback.onAdFailedToLoad(LoadAdError.noFill());
            } else {
                loadCallback.onAdLoaded(ad.get());
            }
        });
    }

    /** beforeDismiss (may be null) runs just before the dismissed callback, e.g. to grant a reward. */
    public void show(Activity activity, Runnable beforeDismiss) {
        Handler main = new Handler(Looper.getMainLooper());
        if (shown || activity == null) {
            boolean again = shown;
            main.post(() -> {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1,
                            again ? "The ad has already been shown." : "The activity is null.", "com.google.android.gms.ads"));
                }
            });
            return;
        }
        shown = true;
        main.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        });
        main.post(() -> {
            if (beforeDismiss != null) {
                beforeDismiss.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
