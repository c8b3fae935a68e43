package app.util

import androidx.fragment.app.Fragment
import app.click.SaleBadgeJob
import extensions.collectOnStart
import kotlinx.coroutines.Job

/** Starts a fragment's job for Java: it runs while the fragment's view is started. */
object LifecycleExtensions {
    @JvmStatic
    fun launchWithViewLifecycle(fragment: Fragment, job: SaleBadgeJob): Job =
        fragment.collectOnStart { job.run() }
}
