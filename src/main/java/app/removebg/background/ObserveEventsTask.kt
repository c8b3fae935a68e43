/*
 * Calls the fragment's updateButtonStates each time the view model's historyVersion emits; run
 * stays suspended while that collection lasts.
 */
package app.removebg.background

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment

internal class ObserveEventsTask(private val fragment: EditBackgroundFragment) {
    /** The form Java starts it in. */
    constructor(fragment: EditBackgroundFragment, continuation: Any?) : this(fragment)

    suspend fun run() {
        fragment.getViewModel().historyVersion.collect {
            fragment.updateButtonStates()
        }
    }
}
