package app.cropper.worker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads a bitmap in background from given uri with the image's rotation and flips and given
 * required size (for sampling).
 */
internal class BitmapLoadStartCoroutine(val worker: BitmapLoadingWorkerJob) {
    /**
     * Sends at most one result, always on Dispatchers.Main; nothing is sent if cancelled before
     * decoding or before the orientation step.
     */
    suspend fun CoroutineScope.invokeSuspend() {
        try {
            if (isActive) {
                // Decode bitmap sub-sampling it if its size is greater than the given requested
                // sizes
                val decodeResult =
                    decodeSample(
                        worker.context,
                        worker.uri,
                        worker.reqWidth,
                        worker.reqHeight,
                    )

                // Checked again after the possibly slow decode, so a cancelled job skips the EXIF
                // work.
                if (isActive) {
                    // read rotation and flips from the image's EXIF orientation
                    val loadedBitmap = decodeResult.bitmap
                    val orientationResult = flipOrientation(loadedBitmap, worker.context, worker.uri)
                    val result =
                        BitmapLoadingWorkerJob.BitmapLoadingResult(
                            worker.uri,
                            orientationResult.bitmap,
                            decodeResult.sampleSize,
                            orientationResult.rotation,
                            orientationResult.flipH,
                            orientationResult.flipV,
                        )
                    withContext(Dispatchers.Main) { sendResult(worker, result) }
                }
            }
        } catch (e: Exception) {
            // Any failure, including in decodeSample, becomes a result carrying the uri and the
            // exception.
            val result = BitmapLoadingWorkerJob.BitmapLoadingResult(worker.uri, e)
            withContext(Dispatchers.Main) { sendResult(worker, result) }
        }
    }
}
