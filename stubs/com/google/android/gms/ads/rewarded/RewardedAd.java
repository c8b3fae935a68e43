// Stand-in for Google Mobile Ads' RewardedAd (not served here): load calls back on the main looper with an
// ad, or with a no-fill error while MobileAds.failLoads is set; show() runs the full-screen
// callbacks in order (shown and impression, the reward, then dismissed), each on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.FullScreenShow;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Each loaded ad pays the same fixed reward and grants it on every successful show, with nothing
 * to watch, whereas the SDK takes the reward from the ad unit's settings.
 */
public abstract class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        FullScreenShow.load(context, adUnitId, adRequest, loadCallback, () -> new Loaded(adUnitId));
    }

    public abstract String getAdUnitId();

    public abstract ResponseInfo getResponseInfo();

    public abstract RewardItem getRewardItem();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    private static final class Loaded extends RewardedAd {
        private final String adUnitId;
        /**
         * Fixed at amount 1 of type reward for every ad.
         */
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
        public RewardItem getRewardItem() {
            return reward;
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
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            // The listener runs on the main looper just before the dismissed callback, whether or
            // not the user watched anything; the SDK calls it only once the reward is earned.
            screen.show(activity, listener == null ? null : () -> listener.onUserEarnedReward(reward));
        }
    }
}
