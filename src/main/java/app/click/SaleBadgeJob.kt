/*
 * Keeps the dialog's sale badge in step with the view model's discount, showing it with the
 * discount text only while the value is above zero.
 */
package app.click

import androidx.core.view.isVisible
import com.removebg.app.R
import kotlinx.coroutines.flow.collectLatest

suspend fun SaleBadgeJob(fragment: DownloadRemoveBgImageFragment) {
    fragment.viewModel.discountFlow.collectLatest { discount ->
        fragment.binding.badge.apply {
            isVisible = discount > 0
            text = fragment.getString(R.string.premium_plan_badge_sale, discount)
        }
    }
}
