/*
 * Extension functions that give the repository's bitmap edits and saves a suspend form for
 * callers: masking, cropping, colour or photo background, saving and loading. Most pass a
 * continuation object, cast to a coroutine block, to withContext on Dispatchers.IO. The caller
 * suspends until that block returns a bitmap, saved image or path, which can be null. loadBitmap
 * is different: it hands the caller's continuation straight to the repository's static loadBitmap.
 * blurBitmap is a plain call that does not suspend.
 */
package app.remote

import android.graphics.Bitmap
import android.graphics.Rect
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.SavedImage

/*
 * The repository's suspend operations, as its Kotlin callers call them. Each runs the operation's
 * body (the continuation classes beside the repository) on the IO dispatcher.
 */

/** Keeps [source]'s pixels where [mask] is opaque. */
suspend fun RemoveBackgroundRepository.createMaskedBitmap(source: Bitmap, mask: Bitmap): Bitmap? =
    withContext(Dispatchers.IO, RemoveBackgroundContinuation(source, mask, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Bitmap?)

/** Pastes [mask] over [base] inside [rect]. */
suspend fun RemoveBackgroundRepository.cropBitmap(base: Bitmap, mask: Bitmap, rect: Rect): Bitmap? =
    withContext(Dispatchers.IO, CombineMaskContinuation(base, mask, rect, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Bitmap?)

/**
 * This overload crops the bitmap alone to rect, with no mask, by running CropBitmapContinuation on
 * the IO dispatcher.
 */
suspend fun RemoveBackgroundRepository.cropBitmap(bitmap: Bitmap, rect: Rect): Bitmap? =
    withContext(Dispatchers.IO, CropBitmapContinuation(bitmap, rect, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Bitmap?)

/**
 * The colour arrives as hex text and is passed on unchanged, together with opacity, to
 * EditBackgroundContinuation.
 */
suspend fun RemoveBackgroundRepository.applyColorBackground(bitmap: Bitmap, colorHex: String, opacity: Float): Bitmap? =
    withContext(Dispatchers.IO, EditBackgroundContinuation(bitmap, colorHex, opacity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Bitmap?)

/**
 * Unlike its neighbours, this uses a lambda that calls the repository's own
 * editBackgroundWithPhoto. That call still runs on the IO dispatcher.
 */
suspend fun RemoveBackgroundRepository.applyPhotoBackground(url: String, bitmap: Bitmap, blur: Float): Bitmap? =
    withContext(Dispatchers.IO) { editBackgroundWithPhoto(url, bitmap, blur) }

/**
 * The repository itself is passed to the continuation, so the save can reach the repository's
 * members.
 */
suspend fun RemoveBackgroundRepository.saveToGallery(bitmap: Bitmap, format: Bitmap.CompressFormat): SavedImage? =
    withContext(Dispatchers.IO, SaveBitmapToGalleryContinuation(this, bitmap, format, null) as suspend kotlinx.coroutines.CoroutineScope.() -> SavedImage?)

/**
 * An alias with the same result as saveToGallery.
 */
suspend fun RemoveBackgroundRepository.saveBitmapToGallery(bitmap: Bitmap, format: Bitmap.CompressFormat): SavedImage? =
    saveToGallery(bitmap, format)

/**
 * The name defaults to an empty string when omitted and is passed through as given.
 */
suspend fun RemoveBackgroundRepository.saveBitmapToTempFile(bitmap: Bitmap, name: String = ""): String? =
    withContext(Dispatchers.IO, SaveBitmapToTempFileContinuation(this, bitmap, name, null) as suspend kotlinx.coroutines.CoroutineScope.() -> String?)

/**
 * There is no dispatcher switch here. The static loadBitmap gets the repository, the url and the
 * caller's uninterrupted continuation, and it either returns the bitmap at once or suspends until
 * it resumes that continuation.
 */
suspend fun RemoveBackgroundRepository.loadBitmap(url: String): Bitmap =
    suspendCoroutineUninterceptedOrReturn<Bitmap> { RemoveBackgroundRepository.loadBitmap(this, url, it) }

/**
 * This is not a suspend function, so the blur runs on the caller's thread.
 */
fun RemoveBackgroundRepository.blurBitmap(bitmap: Bitmap, strength: Float) =
    RemoveBackgroundRepository.blurBitmap(this, bitmap, strength)
