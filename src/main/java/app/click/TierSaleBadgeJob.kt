package app.click

import androidx.core.view.isVisible
import app.binding.BadgeBinding
import com.removebg.app.R
import kotlinx.coroutines.flow.collectLatest

/**
 * The tier sheet's sale badge: shows the discount while the sheet's view is started. Java makes it
 * with the sheet (the continuation is unused) and app.util.LifecycleExtensions runs it.
 */
class SaleBadgeJob(private val sheet: TierSelectionSheet, continuation: Any?) {

    suspend fun run() {
        val viewModel = sheet.viewModel.value as ProcessingViewModel
        // collectLatest drops a pending update when a newer discount arrives.
        viewModel.discountFlow.collectLatest { discount ->
            (sheet.binding.value as BadgeBinding).saleBadge.apply {
                isVisible = discount > 0
                text = sheet.getString(R.string.premium_plan_badge_sale, discount)
            }
        }
    }
}
