package app.removebg.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.network.ApiService
import app.remote.BitmapHandler
import app.remote.RemoveBackgroundRepository
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import state.EditorEvent
import state.EditorResultState

/** A crop that failed; retrying repeats it with the same rect. */
class CropErrorEvent(val rect: Rect?) : EditorEvent

/**
 * The crop screen's state: the ratios offered, the loading state while cropping, and the cropped
 * image and mask with their files and the rect used.
 */
data class CropUiState(
    val ratios: List<Ratio> = emptyList(),
    val editorResult: EditorResultState.Message? = null,
    val savedBitmap: Bitmap? = null,
    val tempBitmap: Bitmap? = null,
    val area: Rect? = null,
    val path: String? = null,
    val stage: String? = null
) {
    val result get() = editorResult
    val firstBitmap get() = savedBitmap
    val secondBitmap get() = tempBitmap
    val firstKey get() = path
    val secondKey get() = stage
    val cropRect get() = area
}

/** Crops the image and its mask with one rect. */
class CropImageViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService,
    val removeBackgroundRepository: RemoveBackgroundRepository
) : BaseViewModel(context, call, bitmapHandler, subscriptionRepository) {
    @JvmField
    var bitmapPath: String? = null

    @JvmField
    var maskPath: String? = null

    /** The image the crop view shows. */
    @JvmField
    val imageUri = MutableStateFlow<Uri?>(null)

    val uiStateFlow = MutableStateFlow(
        CropUiState(
            ratios = listOf(
                Ratio.Free, Ratio.Original, Ratio.Custom(1, 1), Ratio.Custom(3, 4), Ratio.Custom(4, 3),
                Ratio.Custom(9, 16), Ratio.Custom(16, 9)
            )
        )
    )

    val imagePath get() = bitmapPath
    val cropUris get() = imageUri
    val cropUiStates get() = uiStateFlow
    val errors get() = errorEvents

    /** Crops both the image and the mask to [rect]. */
    fun crop(rect: Rect?) {
        viewModelScope.launch { cropBitmap(rect) }
    }
}
