/*
 * Forwards only changes in a stream of LoadStates. Each of refresh, prepend and append that
 * differs from the last value seen goes first to the handler, then to the transform, flagged true
 * as coming from the mediator. The last value is kept in `previous`, which the constructor seeds
 * and each emission replaces.
 */
package app.paging2

import androidx.paging.LoadStates
import androidx.paging.LoadType.APPEND
import androidx.paging.LoadType.PREPEND
import androidx.paging.LoadType.REFRESH
import kotlinx.coroutines.flow.FlowCollector

internal class CombinedLoadStateCollector(
    private val handler: LoadStateHandler,
    private val transform: LoadStateTransform,
    private var previous: LoadStates
) : FlowCollector<LoadStates> {

    override suspend fun emit(value: LoadStates) {
        val prev = previous

        // Xử lý LoadType.REFRESH
        if (prev.refresh != value.refresh) {
            // The handler runs before the send, so its state is already updated when the event
            // goes out.
            handler.handle(REFRESH, true, value.refresh)
            transform.transform(REFRESH, value.refresh)
        }

        // Xử lý LoadType.PREPEND
        if (prev.prepend != value.prepend) {
            handler.handle(PREPEND, true, value.prepend)
            transform.transform(PREPEND, value.prepend)
        }

        // Xử lý LoadType.APPEND
        if (prev.append != value.append) {
            handler.handle(APPEND, true, value.append)
            transform.transform(APPEND, value.append)
        }

        // Lưu lại trạng thái mới
        previous = value
    }
}
