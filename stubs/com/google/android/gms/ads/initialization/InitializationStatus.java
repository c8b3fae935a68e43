// Stand-in for Google Mobile Ads' InitializationStatus (not served here): the app only passes it on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
