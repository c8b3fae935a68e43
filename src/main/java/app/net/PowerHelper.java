/*
 * Looks up the PowerManager system service through the application context on construction.
 */
package app.net;

import android.content.Context;
import android.os.PowerManager;

public final class PowerHelper {
    public PowerHelper(Context context) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
    }
}
