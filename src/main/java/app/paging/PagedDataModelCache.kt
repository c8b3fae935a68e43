package app.paging

import android.os.Handler
import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import app.util.BundleUtils
import com.airbnb.epoxy.EpoxyModel
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Caches the Epoxy models built from the paged items, and exposes the differ that receives paged
 * data.
 */
class PagedDataModelCache<T>(
        val modelBuilder: (index: Int, item: T) -> EpoxyModel<*>,
        val onInvalidate: () -> Unit,
        itemDiffCallback: DiffUtil.ItemCallback<T>,
        val modelBuildingHandler: Handler
) {
    val models = ArrayList<EpoxyModel<*>>()

    var pendingIndex: Int? = null
    var submitting = false

    // The same handler dispatcher is used for both the main and the worker side of the differ.
    val pagedList = modelBuildingHandler.asCoroutineDispatcher().let { dispatcher ->
        AsyncPagingDataDiffer(
                itemDiffCallback,
                ModelCallback(this),
                dispatcher,
                dispatcher
        )
    }

    // Update callbacks are only allowed on the model building thread, unless a submit is running.
    fun checkNotifyThread() {
        require(submitting || Looper.myLooper() == modelBuildingHandler.looper) {
            "The notify executor for your PagedList must use the same thread as the model building handler set in PagedListEpoxyController.modelBuildingHandler"
        }
    }

    @Synchronized
    suspend fun submitData(pagingData: PagingData<T>) {
        // Differ callbacks fired while a submit is running then pass checkNotifyThread from any
        // thread.
        submitting = true
        try {
            pagedList.submitData(pagingData)
        } finally {
            submitting = false
        }
    }

    fun loadPageAt(index: Int) {
        // With no items the clamp below would give -1, so nothing is read. With 20 items, index 50
        // reads item 19.
        if (pagedList.itemCount > 0) {
            // Reading the item lets the differ load around this position.
            pagedList.getItem(
                BundleUtils.coerceAtMost(
                    index,
                    pagedList.itemCount - 1
                )
            )
        }
    }
}
