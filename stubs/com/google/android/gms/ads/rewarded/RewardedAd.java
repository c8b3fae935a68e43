// Stand-in for Google Mobile Ads' RewardedAd (not served here): load calls back on the main looper with an
// ad, or with a no-fill error while MobileAds.failLoads is set; show() runs the full-screen
// callbacks in order (shown and impression, the reward, then dismissed), each on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || adRequest == null || loadCallback == null) {
            throw new IllegalArgumentException("Context, ad unit id, request and callback cannot be null.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoads) {
                loadCallback.onAdFailedToLoad(LoadAdError.noFill());
            } else {
                loadCallback.onAdLoaded(new Loaded(adUnitId));
            }
        });
    }

    public abstract String getAdUnitId();

    public abstract ResponseInfo getResponseInfo();

    public abstract RewardItem getRewardItem();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    private static final class Loaded extends RewardedAd {
        private final String adUnitId;
        private final RewardItem reward = new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        };
        private FullScreenContentCallback callback;
        private boolean shown;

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
        public RewardItem getRewardItem() {
            return reward;
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            if (shown || activity == null) {
                main.post(() -> {
                    if (callback != null) {
                        callback.onAdFailedToShowFullScreenContent(new AdError(1,
                                shown ? "The ad has already been shown." : "The activity is null.", "com.google.android.gms.ads"));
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
                if (listener != null) {
                    listener.onUserEarnedReward(reward);
                }
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            });
        }
    }
}
