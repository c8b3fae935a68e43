/*
 * Forwards renderer wake-up events to the player core: idle sets its wakeRequested flag, and wake
 * sends an empty message with code 2 through its handler.
 */
package app.net;

public final class PlayerListener implements Renderer.WakeupListener {
    public final PlayerCore owner;

    public PlayerListener(PlayerCore owner) {
        this.owner = owner;
    }

    @Override
    public final void onIdle() {
        this.owner.wakeRequested = true;
    }

    @Override
    public final void onWake() {
        this.owner.handler.sendEmpty(2);
    }
}
