package ixvelio.app.remove.customview

import aa.a0_2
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
import ga.b_2

class NativeAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    lateinit var binding: NativeAdBinding
    var showMedia: Boolean = true

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.NativeAdView, 0, 0).apply {
            try {
                // Index 0 is the first attribute of the NativeAdView styleable. Media is shown
                // when the attribute is absent.
                showMedia = getBoolean(0, true)
            } finally {
                // Recycled in finally so the TypedArray is released even if reading fails.
                recycle()
            }
        }

        val view =
            LayoutInflater.from(context).inflate(R.layout.widget_native_ad, this, false)
        addView(view)
        // Fails with the resource name of the first child view that is missing
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val adMedia = a0_2.e(view, R.id.adMedia) as MediaView? ?: missingView(R.id.adMedia)
        // The layout root must be the SDK's NativeAdView, or this cast throws.
        val adView = view as com.google.android.gms.ads.nativead.NativeAdView
        val btnAction = a0_2.e(view, R.id.btnAction) as AppCompatButton? ?: missingView(R.id.btnAction)
        val imvIcon = a0_2.e(view, R.id.imvIcon) as ImageView? ?: missingView(R.id.imvIcon)
        val providerInfo = a0_2.e(view, R.id.providerInfo) as LinearLayout? ?: missingView(R.id.providerInfo)
        val tvAd = a0_2.e(view, R.id.tvAd) as TextView? ?: missingView(R.id.tvAd)
        val tvAdvertiser = a0_2.e(view, R.id.tvAdvertiser) as TextView? ?: missingView(R.id.tvAdvertiser)
        val tvBody = a0_2.e(view, R.id.tvBody) as TextView? ?: missingView(R.id.tvBody)
        val tvHeadline = a0_2.e(view, R.id.tvHeadline) as TextView? ?: missingView(R.id.tvHeadline)
        val tvPrice = a0_2.e(view, R.id.tvPrice) as TextView? ?: missingView(R.id.tvPrice)
        val tvStore = a0_2.e(view, R.id.tvStore) as TextView? ?: missingView(R.id.tvStore)
        binding = NativeAdBinding(
            adView, adMedia, adView, btnAction, imvIcon, providerInfo, tvAd, tvAdvertiser,
            tvBody, tvHeadline, tvPrice, tvStore
        )
        binding.container.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        // Registers each asset view with the SDK's NativeAdView so it can attribute clicks and
        // impressions to them.
        binding.mediaContainer.apply {
            headlineView = binding.primaryList
            bodyView = binding.closeButton
            callToActionView = binding.contentBinding
            iconView = binding.iconView
            priceView = binding.secondaryList
            storeView = binding.toolbar
            advertiserView = binding.thumbnail
            mediaView = binding.container
        }
    }

    fun bindNativeAd(nativeAd: b_2) {
        (binding.mediaContainer.headlineView as TextView).text = nativeAd.d()
        (binding.mediaContainer.bodyView as TextView).text = nativeAd.b()
        (binding.mediaContainer.callToActionView as Button).text = nativeAd.c()
        val iconView = binding.mediaContainer.iconView as ImageView
        val icon = nativeAd.e()
        // The icon may be null. The drawable is then cleared and the view is hidden below.
        iconView.setImageDrawable(icon?.b)
        (binding.mediaContainer.priceView as TextView).text = nativeAd.g()
        (binding.mediaContainer.storeView as TextView).text = nativeAd.h()
        (binding.mediaContainer.advertiserView as TextView).text = nativeAd.a()
        // With showMedia false, no media content is set and the media view stays hidden.
        if (showMedia) {
            nativeAd.f()?.also {
                binding.mediaContainer.mediaView?.setMediaContent(it)
            }
            binding.mediaContainer.mediaView?.isVisible = true
        } else {
            binding.mediaContainer.mediaView?.isVisible = false
        }
        binding.mediaContainer.iconView?.isVisible = nativeAd.e()?.b != null
        // Called last, after every asset view has been filled and made visible or hidden.
        binding.mediaContainer.setNativeAd(nativeAd)
    }
}
