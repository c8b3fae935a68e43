/*
 * Captures a mode number and a flag at construction and forwards both to a player listener's
 * onModeChanged each time it is invoked.
 */
package app.net;

import common.ConsumerContracts;
import playback.PlayerHost;

public final class ModeSetter implements ConsumerContracts.Action {
    public final int mode;
    public final boolean enabled;

    public ModeSetter(int mode, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerHost.Listener target = (PlayerHost.Listener) listener;
        boolean enabled = this.enabled;
        int mode = this.mode;
        target.onModeChanged(mode, enabled);
    }
}
