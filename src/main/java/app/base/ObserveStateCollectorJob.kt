/*
 * Collects the view model's ProcessState flow and maps each state, by its ordinal, to a callback
 * on the activity. run suspends for as long as the flow is collected.
 */
package app.base

import kotlinx.coroutines.flow.FlowCollector
import state.ProcessState

class ObserveStateCollectorJob(private val activity: BaseActivity) {
  suspend fun run() {
    activity.viewModel.eventFlow.collect(UiStateCollector(activity))
  }

  private class UiStateCollector(private val activity: BaseActivity) : FlowCollector<ProcessState> {
    override suspend fun emit(value: ProcessState) {
      // Dispatch on the state's declaration order; other states need no action here.
      when (value.ordinal) {
        0 -> activity.onPostSave()
        1 -> activity.finishUnlessEditPhoto()
        2 -> activity.finishUnlessEnhance()
        3 -> activity.finishUnlessRestyle()
        4 -> activity.finishUnlessAnimeResult()
        5 -> activity.finishUnlessRemoveBackground()

        // Ordinal 6 falls through, and reordering or inserting ProcessState entries shifts which
        // callback each state triggers.
        7 -> activity.showPrimaryPromo()
      }
    }
  }
}
