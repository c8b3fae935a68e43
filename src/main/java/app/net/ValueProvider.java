/*
 * Returns the owner's sharedValue field as it stands at each get call, without caching it.
 */
package app.net;

import functional.Provider;

public final class ValueProvider implements Provider {
    public final PlayerCore owner;

    public ValueProvider(PlayerCore owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        return this.owner.sharedValue;
    }
}
