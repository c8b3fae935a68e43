// Stand-in for Google Mobile Ads' InterstitialAd (not served here): load calls back on the main looper with an
// ad, or with a no-fill error while MobileAds.failLoads is set; show() runs the full-screen
// callbacks in order (shown and impression, then dismissed), each on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.FullScreenShow;
import com.google.android.gms.ads.ResponseInfo;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        FullScreenShow.load(context, adUnitId, adRequest, loadCallback, () -> new Loaded(adUnitId));
    }

    public abstract String getAdUnitId();

    public abstract ResponseInfo getResponseInfo();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    private static final class Loaded extends InterstitialAd {
        private final String adUnitId;
        private final FullScreenShow screen = new FullScreenShow();

        Loaded(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return new ResponseInfo(null);
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return screen.callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            screen.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            screen.show(activity, null);
        }
    }
}
