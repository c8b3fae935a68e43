/*
 * A flow that re-emits upstream values in the same order with every null dropped, by collecting
 * upstream through an inner filtering collector.
 */
package app.flow.ops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotNullFlow<T : Any>(private val upstream: Flow<T?>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(NotNullCollector(collector))
    }

    private class NotNullCollector<T : Any>(private val downstream: FlowCollector<T>) : FlowCollector<T?> {
        /**
         * A null value simply returns, so downstream never receives it and the upstream is not
         * held up.
         */
        override suspend fun emit(value: T?) {
            if (value != null) {
                downstream.emit(value)
            }
        }
    }
}
