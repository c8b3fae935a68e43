/*
 * Shows a loaded full-screen ad through a mediation adapter, picking its rewarded or its
 * interstitial show call, and turns any adapter error or refusal into an AdShowException. After a
 * successful show the listener, when one is set, is told only for ad type 2 and only while the
 * disabling flag reads false.
 */
package ads2;

import android.content.Context;

public final class InterstitialShowCallback implements AdShower {
    public final AdConfig adConfig;
    public final MediationAdapter adapter;
    public InterstitialShowCallback(AdConfig adConfig, MediationAdapter adapter, boolean rewarded) {
        this.adConfig = adConfig;
        this.adapter = adapter;
        this.useRewardedShow = rewarded;
    }

    // selects which of the adapter's show methods is called
    public final boolean useRewardedShow;
    public ShowListener adEventListener = null;

    @Override
    public final void show(boolean flag, Context context, ShowContext showContext) throws AdShowException {
        boolean shown;
        try {
            if (this.useRewardedShow) {
                shown = this.adapter.showRewarded(new wrapper.WrappedObject<>(context));
            }
            else {
                shown = this.adapter.showInterstitial(new wrapper.WrappedObject<>(context));
            }
        } catch (Throwable th) {
            // Wrapping every Throwable means callers handle only AdShowException.
            throw new AdShowException(th);
        }
        if (!shown) {
            throw new AdShowException("Adapter failed to show.");
        }
        // The listener is optional; a null listener still leaves the show counted as successful.
        if (this.adEventListener == null) {
            return;
        }
        if (((Boolean) client.FlagRegistry.INSTANCE.reader.read(Flags.showNotificationDisabled)).booleanValue()) {
            return;
        }
        if (this.adConfig.adType == 2) {
            this.adEventListener.onShown();
        }
    }
}
