package ixvelio.app.remove.screen.setting

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.removebg.app.R
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings as Home's menu opens it: each row does its action, back leaves it. (Draft: needs the screens cycle.) */
@RunWith(RobolectricTestRunner::class)
@Config(application = ixvelio.app.remove.IxveLioApplication::class)
class SettingActivityTest {
    private fun <T : AppCompatActivity> next(from: AppCompatActivity, type: Class<T>): T {
        val end = System.currentTimeMillis() + 20_000
        var intent: Intent? = null
        while (intent == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(from).nextStartedActivity
        }
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun clickAndNext(settings: SettingActivity, id: Int): Intent {
        settings.findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(settings).nextStartedActivity
    }

    @Test
    fun homeMenuOpensSettingsWhoseRowsDoTheirActions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<android.view.View>(R.id.ibMenu).performClick()
        val settings = next(home, SettingActivity::class.java)

        val plan = clickAndNext(settings, R.id.layoutPremiumPlan)
        assertEquals(PremiumPlanActivity::class.java.name, plan.component?.className)
        assertEquals("setting_premium_plan", plan.getStringExtra("source"))
        assertEquals("setting_premium_banner", clickAndNext(settings, R.id.layoutPremiumBanner).getStringExtra("source"))
        assertEquals(settings.getString(R.string.faq_url), clickAndNext(settings, R.id.layoutFaq).dataString)
        assertEquals(settings.getString(R.string.terms_of_service_url), clickAndNext(settings, R.id.layoutTermsOfService).dataString)
        assertNotNull(clickAndNext(settings, R.id.layoutFeedback))

        settings.findViewById<android.view.View>(R.id.layoutRateUs).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(settings.supportFragmentManager.findFragmentByTag("RatingDialogFragment"))
        settings.findViewById<android.view.View>(R.id.layoutShareApp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(settings.supportFragmentManager.findFragmentByTag("ShareDialogFragment"))

        settings.findViewById<android.view.View>(R.id.btnBack).performClick()
        assertTrue(settings.isFinishing)
    }
}
