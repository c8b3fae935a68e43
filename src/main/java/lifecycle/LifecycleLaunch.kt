package lifecycle

import app.removebg.background.ErrorStateCollector
import app.removebg.background.ObserveEventsTask
import app.removebg.background.ViewCreatedTask
import extensions.collectOnStart
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment

/** Starts the edit background screen's collectors for Java: each runs while the view is started. */
object LifecycleLaunch {
    @JvmStatic
    fun launch(fragment: EditBackgroundFragment, task: Any) {
        when (task) {
            is ViewCreatedTask -> fragment.collectOnStart { task.run() }
            is ObserveEventsTask -> fragment.collectOnStart { task.run() }
        }
    }

    @JvmStatic
    fun launchErrorCollector(fragment: EditBackgroundFragment) {
        fragment.collectOnStart { fragment.ErrorStateCollector() }
    }
}
