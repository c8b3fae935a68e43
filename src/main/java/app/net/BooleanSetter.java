/*
 * Carries one boolean captured at construction and passes it to a player listener's onToggled each
 * time it is invoked.
 */
package app.net;

import common.ConsumerContracts;
import playback.PlayerHost;

public final class BooleanSetter implements ConsumerContracts.Action {
    public final boolean value;

    public BooleanSetter(boolean value) {
        this.value = value;
    }

    @Override
    public final void invoke(Object listener) {
        boolean value = this.value;
        ((PlayerHost.Listener) listener).onToggled(value);
    }
}
