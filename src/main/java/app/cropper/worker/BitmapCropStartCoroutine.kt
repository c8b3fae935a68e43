/*
 * Produces a cropped bitmap for a BitmapCroppingWorkerJob and reports the outcome through
 * sendResult. The source is the worker's uri when it is set, otherwise its in-memory bitmap. The
 * crop rectangle, requested size, aspect flag and flips all come from the worker. The cropped
 * bitmap is then rotated and saved to a file in a child coroutine on Dispatchers.IO, and that
 * child sends the Uri result.
 */
package app.cropper.worker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Crops a bitmap in the background and saves the cropped bitmap in a file.
 */
internal class BitmapCropStartCoroutine(val worker: BitmapCroppingWorkerJob) {
    /**
     * This is an extension on CoroutineScope so that isActive and launch use the caller's scope;
     * if that scope is already cancelled, nothing is cropped and no result is sent.
     */
    suspend fun CoroutineScope.invokeSuspend() {
        try {
            if (isActive) {
                // get the cropped bitmap
                val cropResult =
                    if (worker.uri != null) {
                        cropFromUri(
                            worker.context,
                            worker.uri!!,
                            worker.left,
                            worker.top,
                            worker.right,
                            worker.bottom,
                            worker.reqWidth,
                            worker.reqHeight,
                            worker.fixAspect,
                            worker.rotation,
                            worker.flipH,
                            worker.flipV,
                            worker.options,
                        )
                    } else {
                        if (worker.bitmap != null) {
                            cropFromBitmap(
                                worker.bitmap!!,
                                worker.left,
                                worker.top,
                                worker.reqWidth,
                                worker.reqHeight,
                                worker.fixAspect,
                                worker.flipV,
                                worker.options,
                            )
                        } else {
                            // If there is neither a uri nor a bitmap, an empty result is sent and
                            // nothing is saved.
                            sendResult(worker, BitmapCroppingWorkerJob.BitmapCroppingResult())
                            return
                        }
                    }

                val croppedBitmap = cropResult.bitmap
                // Rotation and horizontal flip are applied to the cropped bitmap here, whichever
                // branch produced it.
                val bitmap = rotateBitmap(croppedBitmap, worker.rotation, worker.flipH, worker.rotateOptions)

                // save the cropped bitmap and return the Uri to the work job
                launch(Dispatchers.IO) {
                    // The bitmap is recycled right after saving, so only its Uri and the crop's
                    // sample size reach the job.
                    val bitmapUri =
                        saveBitmap(
                            worker.context,
                            bitmap,
                            worker.format,
                            worker.quality,
                            worker.outputUri,
                        )

                    // recycle cropped bitmap
                    bitmap.recycle()

                    // send the cropped bitmap to the work job
                    val result =
                        BitmapCroppingWorkerJob.BitmapCroppingResult(
                            bitmapUri,
                            cropResult.sampleSize,
                        )
                    sendResult(worker, result)
                }
            }
        } catch (e: Exception) {
            // A failure during cropping is wrapped into the result, so the job receives an error
            // result instead of the exception propagating.
            val result = BitmapCroppingWorkerJob.BitmapCroppingResult(e)
            sendResult(worker, result)
        }
    }
}
