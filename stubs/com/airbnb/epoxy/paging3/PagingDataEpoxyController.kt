/*
 * Stand-in for Epoxy's epoxy-paging3 PagingDataEpoxyController, which Maven Central does not serve.
 * Written from its callers (the image picker): an EpoxyController over an AsyncPagingDataDiffer
 * that builds one model per loaded item and asks for the next page when a model is bound.
 */
package com.airbnb.epoxy.paging3

import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import kotlinx.coroutines.Dispatchers

abstract class PagingDataEpoxyController<T : Any>(itemDiffCallback: DiffUtil.ItemCallback<T>) : EpoxyController() {

    private val differ = AsyncPagingDataDiffer(
        itemDiffCallback,
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = requestModelBuild()
            override fun onRemoved(position: Int, count: Int) = requestModelBuild()
            override fun onMoved(fromPosition: Int, toPosition: Int) = requestModelBuild()
            override fun onChanged(position: Int, count: Int, payload: Any?) = requestModelBuild()
        },
        Dispatchers.Main,
        Dispatchers.Default
    )

    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    suspend fun submitData(pagingData: PagingData<T>) = differ.submitData(pagingData)

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)

    fun refresh() = differ.refresh()

    override fun buildModels() {
        for (position in 0 until differ.itemCount) {
            add(buildItemModel(position, differ.peek(position)))
        }
    }

    override fun onModelBound(
        holder: EpoxyViewHolder, boundModel: EpoxyModel<*>, position: Int, previouslyBoundModel: EpoxyModel<*>?
    ) {
        // Reading the item tells the pager which position is shown, so it loads the next page in time.
        differ.getItem(position)
    }
}
