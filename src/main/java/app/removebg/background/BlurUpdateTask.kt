/*
 * Waits 100 ms, then stores the given blur value in the view model's state.
 */
package app.removebg.background

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class BlurUpdateTask(private val viewModel: EditBackgroundViewModel, private val blur: Float) {
    suspend fun run() {
        delay(100)
        viewModel.state.update { it.copy(blur = blur) }
    }
}
