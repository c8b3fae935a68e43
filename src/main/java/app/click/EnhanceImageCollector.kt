/*
 * Keeps the enhance dialog's sale badge in step with the view model's discount flow, suspending
 * for as long as the flow is collected; collectLatest drops an unfinished update when a newer
 * value arrives.
 */
package app.click

import android.view.View
import com.removebg.app.R
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's sale value and refreshes the sale badge of the enhance dialog.
 */
internal object EnhanceImageCollector {

    suspend fun collect(dialog: EnhanceSelectionDialog) {
        val viewModel = dialog.viewModel.value as ProcessingViewModel
        viewModel.discountPercent.collectLatest { selectedCount ->
            (dialog.binding.value as app.binding.FragmentBinding).saleBadge.apply {
                // Only a positive value shows the badge; 0 or a negative value hides it, though
                // the text is still updated.
                visibility = when {
                    selectedCount > 0 -> View.VISIBLE
                    else -> View.GONE
                }
                text = dialog.getString(
                    R.string.premium_plan_badge_sale,
                    selectedCount
                )
            }
        }
    }
}
