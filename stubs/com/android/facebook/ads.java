// Stand-in for the outside code `com.android.facebook.ads` (not served by any registry; unknown
// beyond its one call): HomeActivity calls ads.get(activity) before Home starts, and it does
// nothing more.
package com.android.facebook;

import android.app.Activity;

public final class ads {
    private ads() {
    }

    public static void get(Activity activity) {
    }
}
