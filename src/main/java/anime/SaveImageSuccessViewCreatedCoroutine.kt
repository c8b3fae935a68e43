/*
 * Closes the save-result dialog automatically after waiting three seconds.
 */
package anime

import kotlinx.coroutines.delay

internal suspend fun SaveResultDialog.saveImageSuccessViewCreatedCoroutine() {
    // Cancelling the calling coroutine during this wait skips the dismiss.
    delay(3000)
    dismiss()
}
