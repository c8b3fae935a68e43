/*
 * Media clock that tracks a playback position as a base position plus the time elapsed since that
 * base was set, scaled by the current speed parameters.
 */
package app.net;

import common.TimeSource;
import common.Util;
import playback.SpeedParams;

public final class PlaybackClock implements MediaClock {
    public final TimeSource clock;
    public SpeedParams playbackParams;
    public long basePosition;
    public long startTime;

    public boolean running;

    public PlaybackClock(TimeSource clock) {
        this.clock = clock;
        this.playbackParams = SpeedParams.DEFAULT;
    }

    /**
     * While the clock is running, the start time is reset as well, so elapsed time is measured
     * from the new base.
     */
    public final void setBasePosition(long position) {
        this.basePosition = position;
        if (this.running) {
            this.startTime = this.clock.elapsedMillis();
        }

    }

    /**
     * Folds the time already played at the old speed into the base before switching, so the new
     * speed applies only from this point on.
     */
    @Override
    public final void setPlaybackParams(SpeedParams params) {
        if (this.running) {
            this.setBasePosition(this.getPosition());
        }

        this.playbackParams = params;
    }

    @Override
    public final SpeedParams getPlaybackParams() {
        return this.playbackParams;
    }

    @Override
    public final long getPosition() {
        long position = this.basePosition;
        if (this.running) {
            long elapsed = this.clock.elapsedMillis() - this.startTime;
            // At speed 1.0 the elapsed milliseconds go through Util.toMicros; otherwise they are
            // multiplied by scale, so a base of 1000 with 40 ms elapsed and a scale of 500 gives
            // 21000.
            if (this.playbackParams.speed == 1.0F) {
                position += Util.toMicros(elapsed);
            } else {
                position += elapsed * this.playbackParams.scale;
            }
        }

        return position;
    }

}
