/*
 * Wraps the ad SDK's native ad layout in a FrameLayout. init reads the showMedia attribute,
 * inflates and adds the layout, binds its children and registers them as the ad view's asset
 * slots. bindNativeAd later fills those slots from a NativeAd and reads the views back through the
 * slots set in init, so both must agree on view types.
 */
package ixvelio.app.remove.customview

import androidx.viewbinding.ViewBindings.findChildViewById
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import app.binding.NativeAdBinding
import com.google.android.gms.ads.nativead.MediaView
import com.removebg.app.R
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    lateinit var binding: NativeAdBinding
    var showMedia: Boolean = true

    init {
        // Index 0 is the first attribute of the styleable, and true is used when it is absent. The
        // TypedArray is recycled even if the read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.NativeAdView, 0, 0).apply {
            try {
                showMedia = getBoolean(0, true)
            } finally {
                recycle()
            }
        }

        // Inflated without attaching, so the layout params come from this parent, then added
        // explicitly on the next line.
        val view =
            LayoutInflater.from(context).inflate(R.layout.widget_native_ad, this, false)
        addView(view)
        // Fails with the resource name of the first child view that is missing
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val adMedia = findChildViewById<android.view.View>(view, R.id.adMedia) as MediaView? ?: missingView(R.id.adMedia)
        // The inflated root itself must be the SDK NativeAdView, or construction fails with a cast
        // error.
        val adView = view as com.google.android.gms.ads.nativead.NativeAdView
        val btnAction = findChildViewById<android.view.View>(view, R.id.btnAction) as AppCompatButton? ?: missingView(R.id.btnAction)
        val imvIcon = findChildViewById<android.view.View>(view, R.id.imvIcon) as ImageView? ?: missingView(R.id.imvIcon)
        val providerInfo = findChildViewById<android.view.View>(view, R.id.providerInfo) as LinearLayout? ?: missingView(R.id.providerInfo)
        val tvAd = findChildViewById<android.view.View>(view, R.id.tvAd) as TextView? ?: missingView(R.id.tvAd)
        val tvAdvertiser = findChildViewById<android.view.View>(view, R.id.tvAdvertiser) as TextView? ?: missingView(R.id.tvAdvertiser)
        val tvBody = findChildViewById<android.view.View>(view, R.id.tvBody) as TextView? ?: missingView(R.id.tvBody)
        val tvHeadline = findChildViewById<android.view.View>(view, R.id.tvHeadline) as TextView? ?: missingView(R.id.tvHeadline)
        val tvPrice = findChildViewById<android.view.View>(view, R.id.tvPrice) as TextView? ?: missingView(R.id.tvPrice)
        val tvStore = findChildViewById<android.view.View>(view, R.id.tvStore) as TextView? ?: missingView(R.id.tvStore)
        binding = NativeAdBinding(
            adView, adMedia, adView, btnAction, imvIcon, providerInfo, tvAd, tvAdvertiser,
            tvBody, tvHeadline, tvPrice, tvStore
        )
        adMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        // Each slot is filled from the binding. bindNativeAd casts these slots to TextView, Button
        // and ImageView, so the views assigned here must have those types.
        adView.apply {
            headlineView = binding.primaryList
            bodyView = binding.closeButton
            callToActionView = btnAction
            iconView = binding.iconView
            priceView = binding.secondaryList
            storeView = binding.toolbar
            advertiserView = binding.thumbnail
            mediaView = adMedia
        }
    }

    fun bindNativeAd(nativeAd: NativeAd) {
        val adView = binding.mediaContainer as com.google.android.gms.ads.nativead.NativeAdView
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction
        val iconView = adView.iconView as ImageView
        val icon = nativeAd.icon
        iconView.setImageDrawable(icon?.drawable)
        (adView.priceView as TextView).text = nativeAd.price
        (adView.storeView as TextView).text = nativeAd.store
        (adView.advertiserView as TextView).text = nativeAd.advertiser
        // With showMedia true, the media view is shown even if the ad has no media content; with
        // false, it is hidden and never given content.
        if (showMedia) {
            nativeAd.mediaContent?.also {
                adView.mediaView?.setMediaContent(it)
            }
            adView.mediaView?.isVisible = true
        } else {
            adView.mediaView?.isVisible = false
        }
        // The icon view is hidden when the ad has no icon drawable, after its image was already
        // cleared to null above.
        adView.iconView?.isVisible = nativeAd.icon?.drawable != null
        // Called last, once every asset view holds the ad's values.
        adView.setNativeAd(nativeAd)
    }
}
