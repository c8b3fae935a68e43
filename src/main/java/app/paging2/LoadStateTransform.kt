/*
 * Turns each load-state change into a LoadStateUpdate marked as coming from the mediator and sends
 * it through the producer scope.
 */
package app.paging2

import androidx.paging.LoadState
import androidx.paging.LoadType
import androidx.paging.PageEvent

class LoadStateTransform(private val scope: EventProducerScope<PageEvent<Any>>) {
    suspend fun transform(loadType: LoadType, loadState: LoadState) {
        scope.send(PageEvent.LoadStateUpdate(loadType, true, loadState))
    }
}
