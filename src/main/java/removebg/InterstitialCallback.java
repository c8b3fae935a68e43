package removebg;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** What runs after an interstitial ad: NO_OP runs nothing, the screen is already set up. */
public final class InterstitialCallback {
    public static final Function0<Unit> NO_OP = () -> Unit.INSTANCE;

    private InterstitialCallback() {
    }
}
