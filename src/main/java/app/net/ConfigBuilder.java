/*
 * Collects the settings and factories used to assemble a player, filling each one with a default
 * in the constructor so that a caller only overrides what differs. The factories are Provider and
 * Mapper objects, most of them capturing the context, so nothing is built until they are called.
 */
package app.net;

import android.content.Context;
import android.os.Looper;

import bandwidth.BandwidthSource;
import common.ClockSource;
import common.TimeSource;
import common.Util;
import functional.Mapper;
import functional.Provider;
import media.Source;
import playback.SoundAttributes;
import stats.Collector;
import tracks.ContextTrackChooser;
import tracks.TrackChooser;

public final class ConfigBuilder {
    public final Context context;
    public Provider<RendererFactory> playerFactory;
    public Provider<BufferPolicy> rendererFactory;
    public Provider<TrackChooser> loadControlFactory;
    public Provider<BandwidthSource> analyticsFactory;
    public Mapper<TimeSource, Collector> bandwidthFactory;
    public AdaptiveSpeedControl bandwidthMeter;
    public Provider<Source.Factory> dataSourceFactory;
    public SoundAttributes clock;
    public Looper looper;
    public LongBounds bufferConfig;
    public long minTimeoutMs;
    public long maxTimeoutMs;
    public int priority;
    public boolean enabled;
    public ClockSource networkConfig;
    public long startDelayMs;
    public long endDelayMs;
    public boolean started;
    public boolean built;

    public ConfigBuilder(Context context) {
        Provider cropUiStateFactory = () -> new CropUiState(context);
        Provider contextSupplier = new ContextSupplier(context);
        Provider loadControl = () -> new ContextTrackChooser(context);
        Provider viewModelFactory = CropImageViewModel::new;
        Provider configProvider = new ConfigProvider(context);
        Mapper serviceFactory = new ServiceFactory();
        this.context = context;
        this.playerFactory = cropUiStateFactory;
        this.dataSourceFactory = contextSupplier;
        this.loadControlFactory = loadControl;
        this.rendererFactory = viewModelFactory;
        this.analyticsFactory = configProvider;
        this.bandwidthFactory = serviceFactory;
        int apiLevel = Util.apiLevel;
        // Uses the calling thread's Looper when it has one and otherwise falls back to the main
        // Looper, so construction from a worker thread without a Looper still gets a usable one.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }

        this.looper = looper;
        this.clock = SoundAttributes.DEFAULT;
        this.priority = 1;
        this.enabled = true;
        this.bufferConfig = LongBounds.EMPTY;
        // Defaults: timeouts of 5000 and 15000 milliseconds, priority 1, enabled set to true, and
        // the shared empty LongBounds for bufferConfig.
        this.minTimeoutMs = 5000L;
        this.maxTimeoutMs = 15000L;
        // Both step limits pass through Util.toMicros before they reach AdaptiveSpeedControl,
        // together with the 0.999 factor.
        long minSpeedStep = Util.toMicros(20L);
        long maxSpeedStep = Util.toMicros(500L);
        this.bandwidthMeter = new AdaptiveSpeedControl(minSpeedStep, maxSpeedStep, 0.999F);
        this.networkConfig = TimeSource.DEFAULT;
        // Start and end delays default to 500 and 2000 milliseconds; started is set to true here,
        // while built keeps its default value of false.
        this.startDelayMs = 500L;
        this.endDelayMs = 2000L;
        this.started = true;
    }
}
