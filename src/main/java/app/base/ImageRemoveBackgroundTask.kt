/*
 * Removes the background from a picked image and reports progress and outcome as ProcessState
 * events on the view model's event channel. When SuspendAdsCheck returns true the remote config's
 * premiumDimension is used, otherwise its freeDimension.
 */
package app.base

import android.net.Uri
import app.remote.AppRemoteConfig
import kotlinx.coroutines.runBlocking
import app.util.SuspendAdsCheck
import state.ProcessState

class ImageRemoveBackgroundTask(private val viewModel: BaseViewModel, private val imageUri: Uri) {

  suspend fun run() {
    viewModel.eventChannel.send(ProcessState.ProcessingPickImage)
    try {
      val dim = if (runBlocking { SuspendAdsCheck.invoke() }) {
        AppRemoteConfig.getRemoveBgConfig().premiumDimension
      } else {
        AppRemoteConfig.getRemoveBgConfig().freeDimension
      }
      viewModel.bitmapHandler.removeBackground(
        imageUri,
        dim, viewModel.bitmapHandler.getDefaultOptions()
      )
      viewModel.eventChannel.send(ProcessState.ProcessPickRemoveBackgroundDone)
    } catch (e: Exception) {
      viewModel.eventChannel.send(ProcessState.ProcessPickFailed)
    }
  }
}
