/*
 * Inflates the plans screen, wires its back, restore, manage and terms buttons to shared
 * listeners, and while started collects three view model flows. Plans rebuild the column of price
 * buttons, discountPercent fills the sale label, and results either close the screen or show a
 * toast. A price button hands this activity and the product to viewModel.purchase, and newIntent
 * builds the Intent with the source extra.
 */
package ixvelio.app.remove.screen.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.PremiumPlanBinding
import app.handlers.PremiumClickListener
import app.listeners.ActionClickListener
import app.listeners.ButtonClickListener
import app.listeners.ScreenClickListener
import com.removebg.app.R
import kotlinx.coroutines.launch
import model.PlanProductDetails
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.PremiumPlanViewModel

/**
 * The premium plans screen, opened with the extra `source` naming the place that opened it. It
 * lists the configured plans at the store's prices with the best discount; a plan's button starts
 * the store's purchase flow.
 */
class PremiumPlanActivity : AppCompatActivity() {
    val viewModel: PremiumPlanViewModel by viewModel()
    /**
     * Assigned first thing in onCreate; showPlans and the collectors rely on it.
     */
    lateinit var binding: PremiumPlanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PremiumPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ibBack.setOnClickListener(ScreenClickListener(8, this))
        binding.tvRestore.setOnClickListener(ButtonClickListener(5, this))
        binding.tvManageSubscription.setOnClickListener(PremiumClickListener(7, this))
        binding.tvTerms.setOnClickListener(ActionClickListener(5, this))
        lifecycleScope.launch {
            // The three collectors run side by side, are cancelled when the screen stops and
            // restart when it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.plans.collect { showPlans(it) } }
                launch {
                    viewModel.discountPercent.collect { percent ->
                        binding.tvSale.text = getString(R.string.premium_plan_discount, percent)
                        // The label's text is set for every value, but it only shows when the
                        // discount is above 0.
                        binding.tvSale.visibility = if (percent > 0) android.view.View.VISIBLE else android.view.View.GONE
                    }
                }
                launch {
                    // A true result finishes with RESULT_OK, which the picker's premiumLauncher
                    // uses to continue with its pending image; false shows a nothing-to-restore
                    // toast.
                    viewModel.results.collect { purchased ->
                        if (purchased) {
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            Toast.makeText(this@PremiumPlanActivity, R.string.premium_plan_nothing_to_restore, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    private fun showPlans(plans: List<PlanProductDetails>) {
        // The plan list is rebuilt on each emission, so buttons never pile up.
        binding.layoutPlans.removeAllViews()
        for (plan in plans) {
            val product = plan.subPlan
            // Subscriptions show the priciest phase over all offers: phases of 0 and 4,990,000
            // micros give the 4,990,000 one's price. Without a subscription the one-time price is
            // used, or else the price is left blank.
            val price = product.subscriptionOfferDetails?.flatMap { it.pricingPhases.pricingPhaseList }
                ?.maxByOrNull { it.priceAmountMicros }?.formattedPrice
                ?: product.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()
            val button = Button(this)
            button.text = getString(R.string.premium_plan_price, product.name, price)
            button.setOnClickListener { viewModel.purchase(this, product) }
            binding.layoutPlans.addView(button)
        }
    }

    companion object {
        const val PREMIUM_CONSTANT = 0
        const val DEFAULT_VALUE = 0
        const val COMPANION = 0

        fun newIntent(context: Context, source: String): Intent =
            Intent(context, PremiumPlanActivity::class.java).putExtra("source", source)
    }
}
