/*
 * Wraps a remote rewarded ad created for an ad unit and forwards response-info and show requests
 * to it. One callbacks object holds the full-screen callback and the reward listener, and showAd
 * attaches it to the remote ad just before showing. Remote failures are logged rather than thrown,
 * and a missing remote ad makes show do nothing.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import ixvelio.app.remove.repository.AdsService;

public final class RewardedAdWrapper extends rewarded.RewardedAdBase {
    public final Context context;
    public final RemoteRewardedAd remoteAd;
    public final RewardedCallbacks callbacks;

    public RewardedAdWrapper(Context context, String adUnitId) {
        // Only the application context is stored, while the creator below gets the context as
        // passed.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        AdapterFactory adapterFactory = new AdapterFactory();
        this.remoteAd = (RemoteRewardedAd) new client.RewardedAdCreator(context, adUnitId, adapterFactory).create(context, false);
        this.callbacks = new RewardedCallbacks();
    }

    @Override
    public final adinfo.LoadedAdInfo getResponseInfo() {
        client.ResponseData responseData;
        try {
            RemoteRewardedAd remoteAd = this.remoteAd;
            if (remoteAd != null) {
                responseData = remoteAd.getResponseData();
            } else {
                responseData = null;
            }
        } catch (RemoteException e) {
            AdLog.errorWithCause("#007 Could not call remote method.", e);
            responseData = null;
        }
        // A LoadedAdInfo is always returned, wrapping null when there is no remote ad or the call
        // fails.
        return new adinfo.LoadedAdInfo(responseData);
    }

    @Override
    public final void setFullScreenCallback(AdsService.FullScreenCallback fullScreenCallback) {
        this.callbacks.fullScreenCallback = fullScreenCallback;
    }

    @Override
    public final void showAd(Activity activity, reward.EarnedRewardListener rewardListener) {
        // The listener is stored even if no remote ad exists or the call fails.
        this.callbacks.rewardListener = rewardListener;
        if (activity == null) {
            AdLog.warn("The activity for show is null, will proceed with show using the context provided when loading the ad.");
        }
        try {
            RemoteRewardedAd remoteAd = this.remoteAd;
            if (remoteAd != null) {
                remoteAd.setCallbacks(this.callbacks);
                this.remoteAd.show(new wrapper.WrappedObject<>(activity));
            }
        } catch (RemoteException e) {
            AdLog.errorWithCause("#007 Could not call remote method.", e);
        }
    }
}
