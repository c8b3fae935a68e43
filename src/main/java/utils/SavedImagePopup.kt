package utils

import android.app.Activity
import app.remote.AppRemoteConfig
import ixvelio.app.remove.repository.AdsService

/** Before the saved-image popup opens: load its small native ad (slot ON_SAVE) when the config turns it on. */
fun prepareSavedImagePopup(activity: Activity) {
    if (AppRemoteConfig.nativeAdsConfig?.savedImagePopupEnabled == true && AdsService.nativeAdTertiary == null) {
        AdsService.loadNativeAd(AdsService.AdsPosition.ON_SAVE) { }
    }
}
