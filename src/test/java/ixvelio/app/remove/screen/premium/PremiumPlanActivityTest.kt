package ixvelio.app.remove.screen.premium

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.PaidAccount
import com.removebg.app.R
import ixvelio.app.remove.screen.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import util.isPremiumUser

/** The plans screen as Home opens it, on the billing stand-in (unpaid unless a test owns a plan). (Draft: needs the screens cycle.) */
@RunWith(RobolectricTestRunner::class)
@Config(application = ixvelio.app.remove.IxveLioApplication::class, instrumentedPackages = ["ixvelio.app.remove.screen.premium"])
class PremiumPlanActivityTest {
    @Before
    fun setUp() {
        System.setProperty("firebase.remoteconfig.values", "stubs/remote-config-values.json")
        PaidAccount.reset()
    }

    @After
    fun tearDown() = PaidAccount.reset()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T : AppCompatActivity> next(from: AppCompatActivity, type: Class<T>): T {
        var intent: Intent? = null
        await { shadowOf(from).nextStartedActivity.also { intent = it } != null }
        assertEquals(type.name, intent!!.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun home(): HomeActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @Test
    fun thePlansListTheStorePricesAndBuyingOrRestoringEndsUnpaid() {
        val home = home()
        home.findViewById<android.view.View>(R.id.ivUnlockProBanner).performClick()
        val plans = next(home, PremiumPlanActivity::class.java)
        await { plans.binding.layoutPlans.childCount == 3 && plans.binding.tvSale.visibility == android.view.View.VISIBLE }
        assertTrue((plans.binding.layoutPlans.getChildAt(0) as Button).text.contains("$2.99"))

        plans.binding.layoutPlans.getChildAt(1).performClick()
        plans.binding.tvRestore.performClick()
        await { ShadowToast.getTextOfLatestToast() == plans.getString(R.string.premium_plan_nothing_to_restore) }
        assertFalse(isPremiumUser())
        assertFalse(plans.isFinishing)
    }

    @Test
    fun anAccountThatOwnsAPlanSeesTheProBadgeOnHome() {
        PaidAccount.own("premium_yearly")
        val home = home()
        await { home.findViewById<android.view.View>(R.id.ivProBadge).visibility == android.view.View.VISIBLE }
        assertTrue(isPremiumUser())
        assertEquals(android.view.View.GONE, home.findViewById<android.view.View>(R.id.nativeAdView).visibility)
    }
}
