/*
 * Gives each thread its own Mac, created and keyed on first use, because a Mac keeps running state
 * between update calls.
 */
package ads2;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class MacThreadLocal extends ThreadLocal {
    public final MacKeyParams keyParams;
    public MacThreadLocal(MacKeyParams keyParams) {
        this.keyParams = keyParams;
    }

    @Override
    public final Object initialValue() {
        try {
            Mac mac = (Mac) CryptoEngines.MAC.getInstance(this.keyParams.algorithm);
            mac.init(this.keyParams.key);
            return mac;
        } catch (GeneralSecurityException e) {
            // Algorithm or key errors surface as an unchecked exception from the thread-local get.
            throw new IllegalStateException(e);
        }
    }
}
