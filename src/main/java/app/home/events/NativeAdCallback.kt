package app.home.events

import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import io.reactivex.rxjava3.functions.Consumer
import ixvelio.app.remove.screen.home.HomeActivity

/** Home's native-ad card: binds the loaded ad, shows it and hides the promo banner in its place. */
class NativeAdCallback(private val activity: HomeActivity) : Consumer<NativeAd> {
    override fun accept(ad: NativeAd) {
        val binding = activity.binding
        binding.nativeAdView.bindNativeAd(ad)
        binding.nativeAdView.visibility = View.VISIBLE
        binding.imgBanner.root.visibility = View.GONE
    }
}
