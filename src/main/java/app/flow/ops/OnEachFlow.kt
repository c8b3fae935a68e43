/*
 * A flow that runs a suspending action on each upstream value, then passes that same value
 * downstream unchanged.
 */
package app.flow.ops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnEachFlow<T>(
    private val transform: suspend (T) -> Unit,
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(OnEachCollector(collector, transform))
    }

    private class OnEachCollector<T>(
        private val downstream: FlowCollector<T>,
        private val transform: suspend (T) -> Unit
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The action finishes before emit. If it throws, the value never reaches downstream
            // and the exception ends collection.
            transform(value)
            downstream.emit(value)
        }
    }
}
