/*
 * Relays page events from the fetcher's remote stream into the fetch scope. Drops and load-state
 * updates first update a LoadStateHandler and are then forwarded unchanged. The same handler also
 * backs a CombinedLoadStateCollector, which a coroutine launched in the scope runs alongside the
 * relay loop and which writes through a LoadStateTransform to the same scope.
 */
package app.paging2

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class RemoteEventInjector(private val pageFetcher: PageEventSource) {
    suspend fun injectRemoteEvents(fetchScope: EventProducerScope<PageEvent<Any>>) {
        val loadStates = LoadStateHandler()
        val transform = LoadStateTransform(fetchScope)
        // Không có luồng trạng thái remote nên việc thu thập sẽ ném NullPointerException
        val remoteLoadStates: Flow<LoadStates>? = null
        fetchScope.launch {
            remoteLoadStates!!.collect(CombinedLoadStateCollector(loadStates, transform, LoadStates.IDLE))
        }

        // Suspends until the remote stream completes, and handles events one at a time in arrival
        // order.
        pageFetcher.remoteEvents.collect { remoteEvent: PageEvent<Any> ->
            when (remoteEvent) {
                is PageEvent.Insert -> {
                    // Nhánh Insert cũng cần trạng thái remote nên luôn ném NullPointerException
                    throw NullPointerException()
                }
                is PageEvent.Drop -> {
                    // A drop marks its load type NotLoading.Incomplete, with the mediator flag set
                    // to false.
                    loadStates.handle(remoteEvent.loadType, false, LoadState.NotLoading.Incomplete)
                    fetchScope.send(remoteEvent)
                }
                is PageEvent.LoadStateUpdate -> {
                    loadStates.handle(
                        remoteEvent.loadType,
                        remoteEvent.fromMediator,
                        remoteEvent.loadState
                    )
                    fetchScope.send(remoteEvent)
                }
            }
        }
    }
}
