/*
 * Wraps a downstream collector so each value goes on paired with a running index. The index comes
 * from a shared counter, starting at its current value.
 */
package app.flow.ops

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class IndexedCollector<T>(
    private val downstream: FlowCollector<IndexedValue<T>>,
    private val index: Ref.IntRef
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val current = index.element++
        if (current < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        downstream.emit(IndexedValue(current, value))
    }
}
