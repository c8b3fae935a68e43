/*
 * Looks up the WifiManager system service through the application context on construction.
 */
package app.net;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiHelper {
    public WifiHelper(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
    }
}
