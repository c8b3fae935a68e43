/*
 * While the activity is at least STARTED, two collectors run side by side. One turns DialogResult
 * events into error dialogs or dialog dismissals, and the other reacts to AdsState events by
 * requesting an interstitial. repeatOnLifecycle cancels both collectors when the activity falls
 * below STARTED and starts fresh ones on the next start, so events arriving while stopped are not
 * handled here.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import state.DialogResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ixvelio.app.remove.repository.AdsService

class ObserveLifecycleJob(private val activity: BaseActivity) {
  suspend fun run() {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
      ObserveLaunchJob(activity).run(this)
    }
  }

  private class ObserveLaunchJob(private val activity: BaseActivity) {

    suspend fun run(scope: CoroutineScope) {
      // Both collectors are launched as children of the repeatOnLifecycle scope, so run returns at
      // once while the scope stays alive until the children are cancelled together.
      scope.launch { ObserveResultJob(activity).run() }
      scope.launch { ObserveAdsJob(activity).run() }
    }

    private class ObserveResultJob(private val activity: BaseActivity) {

      suspend fun run() {
        activity.viewModel.errorEvents.collect(ResultCollector(activity))
      }

      private class ResultCollector(private val activity: BaseActivity) : FlowCollector<DialogResult> {
        override suspend fun emit(value: DialogResult) {
          when (value) {
            is DialogResult.Error -> {
              // Existing dialogs are closed first so the error dialog does not stack on top of
              // them, and retry receives the same error value.
              activity.dismissAllDialogs()
              activity.showErrorDialog(
                errorType = value.type,
                content = value.message,
                pressRetry = DismissDialogAction(activity, value)
              )
            }
            DialogResult.Dismissed -> activity.dismissAllDialogs()
            else -> {}
          }
        }
      }
    }

    private class ObserveAdsJob(private val activity: BaseActivity) {
      suspend fun run() {
        activity.viewModel.pendingChannel.collect(AdsStateCollector(activity))
      }

      private class AdsStateCollector(private val activity: BaseActivity) : FlowCollector<AdsState> {
        override suspend fun emit(value: AdsState) {
          // Only Show leads to an action, and the interstitial is requested with a null second
          // argument and the shared NoOpAction.
          when (value) {
            is AdsState.Show -> {
              AdsService.showInterstitial(
                activity,
                null,
                NoOpAction.INSTANCE
              )
            }
            else -> {}
          }
        }
      }
    }
  }
}
