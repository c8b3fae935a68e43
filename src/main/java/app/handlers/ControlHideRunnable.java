/*
 * Wraps a PlayerControlView so that its o method can be run later through the Runnable interface.
 */
package app.handlers;

import androidx.media3.ui.PlayerControlView;

public final class ControlHideRunnable implements Runnable {
    public final PlayerControlView control;

    public ControlHideRunnable(PlayerControlView playerControlView) {
        this.control = playerControlView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.control.o();
    }
}
