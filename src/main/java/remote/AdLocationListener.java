/*
 * Sends a native ad's load failure and impression for one placement to Firebase Analytics. Each
 * event's bundle tags the ad type as NATIVE_ADS and names the placement. Other AdListener
 * callbacks keep their default behaviour.
 */
package remote;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

/**
 * Reports a native ad load of one placement: a failure as ADS_LOAD_FAILED, an impression as
 * ADS_OPEN, each with the placement as ads_location.
 */
public final class AdLocationListener extends AdListener {
    public final String location;

    public AdLocationListener(String location) {
        this.location = location;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Bundle bundle = new Bundle();
        bundle.putString("ads_type", "NATIVE_ADS");
        bundle.putString("ads_location", location);
        // The SDK's error message goes in as fail_reason, so failures can be grouped by cause.
        bundle.putString("fail_reason", loadAdError.getMessage());
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_LOAD_FAILED", bundle);
    }

    @Override
    public void onAdImpression() {
        Bundle bundle = new Bundle();
        bundle.putString("ads_type", "NATIVE_ADS");
        bundle.putString("ads_location", location);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_OPEN", bundle);
    }
}
