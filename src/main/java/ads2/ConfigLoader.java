/*
 * Loads an ad response from an ad config on the given executor, and reports that it can load only
 * when the config carries rendering content.
 */
package ads2;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ConfigLoader implements ResponseLoader {
    public final Context context;
    public final SignalsProvider signalsProvider;
    public final Executor executor;
    public final AdClock clock;
    public ConfigLoader(SignalsProvider advertisingInfo, Context context, Executor executor, AdClock clock) {
        this.context = context;
        this.signalsProvider = advertisingInfo;
        this.executor = executor;
        this.clock = clock;
    }

    @Override
    public final AdFuture loadAd(AdTransaction transaction, AdConfig config) {
        // Chains a ConfigLoaderStep, given this loader, the transaction, the config and 0, onto an
        // already completed null future, so the step runs through the executor.
        return FutureUtil.transformAsync(FutureUtil.immediate(null), new ConfigLoaderStep(this, transaction, config, 0), this.executor);
    }

    @Override
    public final boolean canLoad(AdTransaction transaction, AdConfig config) {
        RenderingInfo renderingInfo = config.renderingInfo;
        // False when either the rendering info or its content is null.
        return (renderingInfo == null || renderingInfo.content == null) ? false : true;
    }
}
