/*
 * Declares the contract a renderer implements. It is enabled with formats, a stream and positions,
 * rendered with a position and elapsed time, and driven by lifecycle calls such as start, stop,
 * disable and reset. setVolume is the only default method and does nothing. The nested Listener
 * receives two parameterless notifications.
 */
package app.net;

public interface Renderer extends Message.Target {

    public interface Listener {
        void onPrimary();

        void onSecondary();
    }

    boolean isReady();

    boolean isEnded();

    void flush();

    boolean isStopped();

    String getName();

    int getState();

    void enable(Flag flag, l1.u_2[] formats, w1.l0_2 stream, long position, boolean first, boolean second, long start, long offset);

    void replaceStreams(l1.u_2[] formats, w1.l0_2 stream, long start, long offset);

    void disable();

    PlaybackClock getMediaClock();

    default void setVolume(float currentVolume, float targetVolume) {
    }

    void render(long position, long elapsed);

    void handleMessage(int type, r1.k0_2 payload);

    void reset();

    w1.l0_2 getStreams();

    void start();

    void stop();

    void maybeThrowError();

    long getReadPosition();

    void setPosition(long position);

    boolean hasReadStreamToEnd();

    PlaybackTimeline getTimeline();

    int getTrackType();

}
