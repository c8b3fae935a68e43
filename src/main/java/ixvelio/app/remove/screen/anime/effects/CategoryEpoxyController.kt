/*
 * Builds one Epoxy chip model per category and highlights the chip whose name matches the selected
 * category. setCategories stores the list and the selection, then requests a rebuild. The callback
 * from setCallback is handed to each model and invoked when a chip is clicked.
 */
package ixvelio.app.remove.screen.anime.effects

import android.widget.TextView
import app.anime.effectselection.EffectCategory
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.removebg.app.R

/** The category tabs of the style picker; the selected one is highlighted. */
class CategoryEpoxyController : EpoxyController() {

    interface Callback {
        fun onCategoryClicked(category: EffectCategory)
    }

    /**
     * Each model captures the callback when it is built, so setCallback only reaches chips built
     * afterwards.
     */
    private var callback: Callback? = null
    private var selected: EffectCategory? = null
    private var categories: List<EffectCategory> = emptyList()

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Replaces both fields, then asks Epoxy to rebuild. If the selected category is not in the
     * list, no chip is highlighted.
     */
    fun setCategories(selected: EffectCategory?, categories: List<EffectCategory>) {
        this.selected = selected
        this.categories = categories
        requestModelBuild()
    }

    override fun buildModels() {
        // The category name serves as the model id, which Epoxy uses to diff rebuilt models
        // against the shown ones. Selection is also matched by name, not by object equality.
        categories.forEach { category ->
            CategoryItemModel(category, category.name == selected?.name, callback)
                .id(category.name)
                .addTo(this)
        }
    }

    /** Hand-written Epoxy model of one category chip (view_epx_category_item). */
    class CategoryItemModel(
        private val category: EffectCategory,
        private val isSelected: Boolean,
        private val callback: Callback?,
    ) : EpoxyModel<TextView>() {

        override fun getDefaultLayout(): Int = R.layout.view_epx_category_item

        override fun bind(view: TextView) {
            view.text = category.name
            view.isSelected = isSelected
            view.setOnClickListener { callback?.onCategoryClicked(category) }
        }

        /**
         * Clearing the listener keeps a recycled view from reporting a category it no longer
         * shows.
         */
        override fun unbind(view: TextView) {
            view.setOnClickListener(null)
        }

        /**
         * Epoxy uses equals to decide whether to rebind a view. Because isSelected is compared, a
         * change of selection rebinds the chip; the callback is not compared.
         */
        override fun equals(other: Any?): Boolean =
            other is CategoryItemModel && super.equals(other) &&
                category == other.category && isSelected == other.isSelected

        /**
         * Hashes the same fields that equals compares, so equal models always have equal hashes.
         */
        override fun hashCode(): Int =
            (super.hashCode() * 31 + category.hashCode()) * 31 + if (isSelected) 1 else 0
    }
}
