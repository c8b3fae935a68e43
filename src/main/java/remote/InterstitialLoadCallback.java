/*
 * Handles one interstitial load for an AdsService position. On success it stores the ad in that
 * position's AdsService static field, logs it and runs onFinished. On failure it logs an
 * ADS_LOAD_FAILED analytics event tagged with the position name, then runs onFinished as well.
 */
package remote;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import ixvelio.app.remove.repository.AdsService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

/**
 * Puts a loaded interstitial in the slot that showInterstitial reads for its position. onFinished
 * runs after the load either way, so a caller waiting on it goes on without an ad.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Function0<Unit> onFinished;
    public final AdsService.AdsPosition position;

    public InterstitialLoadCallback(Function0<Unit> onFinished, AdsService.AdsPosition position) {
        this.onFinished = onFinished;
        this.position = position;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        // Positions without their own case share defaultInterstitial. A later load for the same
        // position replaces the stored ad.
        switch (position) {
            default:
                AdsService.defaultInterstitial = ad;
                break;
            case REMOVE_BG:
                AdsService.removeBgInterstitial = ad;
                break;
            case RESTYLING:
                AdsService.restyleInterstitial = ad;
                break;
            case ENHANCING:
                AdsService.enhancingInterstitial = ad;
                break;
            case ON_REMOVE:
                AdsService.onRemoveInterstitial = ad;
                break;
            case ANIME:
                AdsService.animeInterstitial = ad;
                break;
            case APP_OPEN:
                AdsService.appOpenInterstitial = ad;
                break;
        }
        Timber.tag("LogService").d("Interstitial loaded for %s", position.name());
        // onFinished may be null, in which case nothing runs after storing.
        if (onFinished != null) {
            onFinished.invoke();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Bundle bundle = new Bundle();
        bundle.putString("ads_type", "INTERSTITIAL_ADS");
        // The enum name becomes ads_location, for example REMOVE_BG.
        bundle.putString("ads_location", position.name());
        bundle.putString("fail_reason", loadAdError.getMessage());
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_LOAD_FAILED", bundle);
        // Running the callback on failure too keeps a caller waiting on the load from hanging.
        if (onFinished != null) {
            onFinished.invoke();
        }
    }
}
