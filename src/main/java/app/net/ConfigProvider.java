/*
 * Supplies the one shared BandwidthEstimator, building it from a BandwidthEstimator.Builder over
 * the given context the first time get is called.
 */
package app.net;

import android.content.Context;

import bandwidth.BandwidthEstimator;
import functional.Provider;

public final class ConfigProvider implements Provider {
    public final Context context;

    public ConfigProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        com.google.common.collect.g0_2 defaults = BandwidthEstimator.defaultEstimates;
        BandwidthEstimator instance;
        // the shared estimator is created once, on first use
        synchronized (BandwidthEstimator.class) {
            if (BandwidthEstimator.instance == null) {
                BandwidthEstimator.Builder factory = new BandwidthEstimator.Builder(context);
                BandwidthEstimator.instance = new BandwidthEstimator(factory.context, factory.estimates, factory.slidingWindow, factory.clock, factory.resetOnChange);
            }
            instance = BandwidthEstimator.instance;
        }
        return instance;
    }
}
