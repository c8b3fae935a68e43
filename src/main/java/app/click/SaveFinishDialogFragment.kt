/*
 * Shows a full-screen dialog after an image is saved, with a preview loaded through Coil, its
 * pixel dimensions and file size, share, new, home and unlock actions, and an optional native ad.
 * The host sets the image uri, size and callbacks before the view is created, because
 * onViewCreated reads them only once. Most buttons dismiss the dialog first and then run their
 * callback. The file size comes from the asset descriptor, or else from the provider's size
 * column, and is scaled into 1024-based units.
 */
package app.click

import android.content.ContentResolver
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import app.handlers.NavigationClickListener
import app.remote.AppRemoteConfig
import coil.imageLoader
import coil.request.ImageRequest
import com.removebg.app.R
import com.removebg.app.databinding.DialogSaveFinishBinding
import java.io.FileNotFoundException
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.runBlocking
import ixvelio.app.remove.repository.AdsService
import util.BoolUtils
import app.util.SuspendAdsCheck

class DownloadRemoveBgImageFragment : DialogFragment() {

    var imageUri: Uri? = null
    var imageSize: Pair<Int, Int>? = null
    @JvmField var onDismissListener: (() -> Unit)? = null
    var onNewImageListener: (() -> Unit)? = null
    var onShareListener: (() -> Unit)? = null
    /**
     * Inflated on first access from the fragment's layoutInflater. onCreateView returns its root,
     * and SaleBadgeJob reads the badge through it.
     */
    val binding by lazy { DialogSaveFinishBinding.inflate(layoutInflater) }
    @JvmField var onCancelListener: (() -> Unit)? = null
    /** Go home: the host closes its screen. */
    @JvmField var onCloseListener: (() -> Unit)? = null

    /** The host screen's view model (its discount feeds the sale badge). */
    val viewModel: app.base.BaseViewModel
        get() = (requireActivity() as app.base.BaseActivity).viewModel

    // The names the hosts (BaseActivity) set.
    var mImageUri: Uri?
        get() = imageUri
        set(value) { imageUri = value }
    var mImageSize: Pair<Int, Int>?
        get() = imageSize
        set(value) { imageSize = value }
    /**
     * Alias of onShareListener, so setting either one replaces the same callback; onHomeClick maps
     * to onCloseListener the same way.
     */
    var onShowClick: (() -> Unit)?
        get() = onShareListener
        set(value) { onShareListener = value }
    var onHomeClick: (() -> Unit)?
        get() = onCloseListener
        set(value) { onCloseListener = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog's window exists: the window fills the screen and its
        // default background is cleared so the layout's own background shows.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Together with the layout-fullscreen flags set below, this lets content extend under a
        // status bar painted white.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.run {
            insetsRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            insetsRoot.setOnApplyWindowInsetsListener(StatusBarInsetsListener(this@DownloadRemoveBgImageFragment))
            btnClose.setOnClickListener { dismiss() }
            vNew.setOnClickListener {
                dismiss()
                onDismissListener?.invoke()
            }

            tvShare.setOnClickListener {
                dismiss()
                onShareListener?.invoke()
            }

            // Unlike the other actions, this leaves the dialog open and only runs
            // onDismissListener.
            unlockPro.setOnClickListener { onDismissListener?.invoke() }

            // The preview and the size text are set only when a uri was given; otherwise these
            // views keep their layout defaults.
            val uri = imageUri
            if (uri != null) {
                val imgResult = imgResult
                imgResult.context.imageLoader.enqueue(
                    ImageRequest.Builder(imgResult.context).data(uri).target(imgResult).build()
                )

                // Example: a 1200x800 image of 245,760 bytes shows "1200x800" and "240 KB"; a
                // missing size pair shows 0x0.
                tvOutputSize.text = getString(R.string.popup_saved_image_output_format, String.format("%dx%d", imageSize?.first ?: 0, imageSize?.second ?: 0), getImageSizeText(uri, requireContext().contentResolver))

            }

            // The ad view starts hidden and is shown only if a stored native ad is bound below.
            // runBlocking holds the main thread until SuspendAdsCheck returns, and a true result
            // hides unlockPro.
            miniNativeAd.isGone = true
            unlockPro.isGone = runBlocking { SuspendAdsCheck() }

            btnHome.setOnClickListener(NavigationClickListener(2, this@DownloadRemoveBgImageFragment))

            // Runs only when remote config enables the saved-image popup ad and AdsService holds a
            // tertiary ad. Headline, body, call to action and icon are copied into the views
            // before setNativeAd registers the ad.
            if (BoolUtils.isTrue(AppRemoteConfig.nativeAdsConfig?.savedImagePopupEnabled)) {
                val nativeAd = AdsService.nativeAdTertiary
                if (nativeAd != null) {
                    (miniNativeAd.binding.adView as com.google.android.gms.ads.nativead.NativeAdView).apply {
                        (headlineView as TextView).text = nativeAd.headline
                        (bodyView as TextView).text = nativeAd.body
                        (callToActionView as Button).text = nativeAd.callToAction
                        (iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                        setNativeAd(nativeAd)
                    }
                    miniNativeAd.isGone = false
                    // Cleared after binding, so a later read of nativeAdTertiary finds null and
                    // that dialog keeps its ad hidden.
                    AdsService.nativeAdTertiary = null
                }
            }
        }
    }

    /**
     * The descriptor's length is tried first. A missing file or an unknown length (-1) falls back
     * to the _size column, but only for content uris. Every other case stays at -1, and any length
     * of zero or less returns "0".
     */
    private fun getImageSizeText(uri: Uri, contentResolver: ContentResolver): String {
        val descriptor = try {
            contentResolver.openAssetFileDescriptor(uri, "r")
        } catch (e: FileNotFoundException) {
            null
        }
        var length = descriptor?.use { it.length } ?: -1L
        if (length == -1L) {
            // Fall back to the size column reported by the content provider
            length = if (uri.scheme == "content") {
                contentResolver.query(uri, arrayOf("_size"), null, null, null)?.use { cursor ->
                    val columnIndex = cursor.getColumnIndex("_size")
                    // A provider without a _size column yields null here, which the elvis below
                    // turns into -1.
                    if (columnIndex == -1) {
                        null
                    } else {
                        // moveToFirst's result is ignored, so an empty cursor makes getLong throw,
                        // and the catch turns that into -1.
                        cursor.moveToFirst()
                        try {
                            cursor.getLong(columnIndex)
                        } catch (e: Throwable) {
                            -1L
                        }
                    }
                } ?: -1L
            } else {
                -1L
            }
        }
        if (length <= 0L) {
            return "0"
        }
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is the floor of log base 1024. For example, 3,145,728 bytes gives 2, which
        // formats as "3 MB", and 1,536 bytes gives 1, which formats as "1.5 KB".
        val digitGroups = (log10(length.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(length / 1024.0.pow(digitGroups)) + " " + units[digitGroups]
    }

    /**
     * Called when the dialog is cancelled by back press or an outside touch, not when a button
     * calls dismiss().
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancelListener?.invoke()
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_VALUE = 0
    }
}
