/*
 * Install-referrer callback that records the outcome under the key REFERRER in the shared
 * preferences file snap_edit. A successful setup stores the referrer string, while service
 * failures and disconnects store an empty string. Both methods then end the client's connection,
 * which closes the connection that ReferrerFetchContinuation started.
 */
package app.util;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.IxveLioApplication;

import com.android.installreferrer.api.InstallReferrerClient;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final IxveLioApplication application;

    public ReferrerStateListener(IxveLioApplication ixveLioApplication) {
        this.application = ixveLioApplication;
    }

    @Override // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerServiceDisconnected() {
        IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
        // A lost connection is recorded as an empty referrer, and the connection is ended rather
        // than retried.
        IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0).edit().putString("REFERRER", "").apply();
        InstallReferrerClient client = this.application.referrerClient;
        if (client != null) {
            client.endConnection();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
            throw null;
        }
    }

    @Override // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerSetupFinished(int responseCode) {
        IxveLioApplication ixveLioApplication;
        // Response 0 is the library's OK code; 1 and 2 are service-unavailable and
        // feature-not-supported, which store an empty referrer. Any other code leaves the stored
        // value as it was.
        if (responseCode != 0) {
            if (responseCode == 1 || responseCode == 2) {
                ixveLioApplication = IxveLioApplication.instance;
                IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0).edit().putString("REFERRER", "").apply();
            }
        } else {
            try {
                // the client call does not declare RemoteException; this keeps the catch valid
                if (false) {
                    throw (RemoteException) null;
                }
                InstallReferrerClient referrerClient = this.application.referrerClient;
                if (referrerClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                    throw null;
                }
                String string = referrerClient.getInstallReferrer().getInstallReferrer();
                // A null referrer from the service is written as an empty string, so null is never
                // stored.
                if (string == null) {
                    string = "";
                }
                ixveLioApplication = IxveLioApplication.instance;
                IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0).edit().putString("REFERRER", string).apply();
            } catch (RemoteException e) {
                // If the remote call fails, an empty referrer is written instead.
                ixveLioApplication = IxveLioApplication.instance;
                IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0).edit().putString("REFERRER", "").apply();
            }
        }
        // The connection is closed after the value is handled, whatever the response code.
        InstallReferrerClient client = this.application.referrerClient;
        if (client != null) {
            client.endConnection();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
            throw null;
        }
    }
}
