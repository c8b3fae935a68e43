/*
 * Turns home UI states into a one-time tutorial or one of three announcement dialogs, wiring each
 * dialog's callbacks to action objects built from the activity. eventSetup collects uiState only
 * while the activity is at least STARTED, and EventSetup wraps it as a coroutine body. Two of the
 * dialogs are shown through coroutines launched in the activity's lifecycleScope rather than
 * inside this collection.
 */
package app.home.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.click.AnimeAnnouncementDialog
import app.click.AnnouncementDialog
import app.click.EnhanceAnnouncementDialog
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun eventSetup(activity: HomeActivity) {
    // repeatOnLifecycle cancels the collection when the activity drops below STARTED and starts it
    // again on return, so a state may be handled more than once.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.uiState.collect {
            ("AppOpenAd Receiving event $it").log()
            when (it) {
                HomeViewModel.ContentState.ShowTutorial -> {
                    val appContext = IxveLioApplication.appContext()
                    val sharedPreferences = appContext.getSharedPreferences("snap_edit", 0)
                    val isHadShown = sharedPreferences.getBoolean("HAD_SHOW_HOME_TUTORIAL", false)
                    // This flag keeps the stub from being inflated again on a repeated
                    // ShowTutorial state, since a ViewStub can only be inflated once. apply
                    // updates the in-memory preferences at once, so a later read in the same
                    // process sees true.
                    if (!isHadShown) {
                        // The listener must be attached before inflate() so that it runs when the
                        // stub is replaced.
                        activity.binding.tutorialStub.setOnInflateListener(
                            TutorialInflateListener(activity)
                        )
                        val appContext = IxveLioApplication.appContext()
                        // The flag is written before inflating, so the tutorial counts as shown
                        // even if inflation fails.
                        appContext.getSharedPreferences("snap_edit", 0).edit()
                            .putBoolean("HAD_SHOW_HOME_TUTORIAL", true).apply()
                        activity.binding.tutorialStub.inflate()
                    }
                }

                // This dialog is shown directly from the collector. It is the only branch that
                // records SHOW_ENHANCE_ANNOUNCEMENT, and it does not read that value first.
                HomeViewModel.ContentState.ContentDone -> {
                    val announcementDialog = EnhanceAnnouncementDialog()
                    announcementDialog.onCancelCallback = FeatureCameraAction(activity) as () -> Unit
                    announcementDialog.onCloseCallback = RemoveBgOnboardAction(activity) as () -> Unit
                    announcementDialog.show(activity.supportFragmentManager, null)
                    val appContext = IxveLioApplication.appContext()
                    appContext.getSharedPreferences("snap_edit", 0).edit()
                        .putBoolean("SHOW_ENHANCE_ANNOUNCEMENT", true).apply()
                }

                HomeViewModel.ContentState.ContentShown -> {
                    val animeAnnouncementDialog = AnimeAnnouncementDialog()
                    animeAnnouncementDialog.onCancelListener = FeatureSelectAction(activity) as () -> Unit
                    animeAnnouncementDialog.onPrimaryListener = AnimeOnboardPopupAction(activity) as () -> Unit
                    // launchWhenStarted suspends the body whenever the activity is below STARTED.
                    // The coroutine belongs to lifecycleScope, so it is not cancelled when this
                    // collection restarts, only when the activity is destroyed.
                    @Suppress("UNCHECKED_CAST")
                    activity.lifecycleScope.launchWhenStarted(
                        AnimePopUpCoroutine(
                            animeAnnouncementDialog,
                            activity,
                            null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }

                HomeViewModel.ContentState.ContentError -> {
                    val announcementDialog = AnnouncementDialog()
                    announcementDialog.onCancelCallback = FeatureBatchAction(activity) as () -> Unit
                    announcementDialog.onDismissCallback = RemoveBgPopupAction(activity) as () -> Unit
                    // This follows the same pattern as ContentShown, but with the plain
                    // announcement dialog and its cancel and dismiss callbacks.
                    @Suppress("UNCHECKED_CAST")
                    activity.lifecycleScope.launchWhenStarted(
                        RemoveBgPopUpCoroutine(
                            announcementDialog,
                            activity,
                            null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }

                // Loading and idle states trigger no UI change here.
                HomeViewModel.ContentState.ContentLoading -> {}
                HomeViewModel.ContentState.ContentIdle -> {}
            }
        }
    }

}

/** [eventSetup] as the coroutine body HomeActivity starts: `new EventSetup(activity, null)`. */
class EventSetup(private val activity: HomeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = eventSetup(activity)
}
