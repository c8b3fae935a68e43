/*
 * Loads a bitmap from the given path into editor state, then records that same path as the view
 * model's tempFilePath.
 */
package app.removebg.background

import kotlinx.coroutines.flow.update

internal class EditBitmapTask(private val viewModel: EditBackgroundViewModel, private val bitmapPath: String) {
    suspend fun run() {
        val bitmap = viewModel.repository.getBitmapFromFilePath(bitmapPath)
        viewModel.state.update { it.copy(editBitmap = bitmap) }
        viewModel.tempFilePath = bitmapPath
    }
}
