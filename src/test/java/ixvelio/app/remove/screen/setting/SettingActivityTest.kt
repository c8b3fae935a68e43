package ixvelio.app.remove.screen.setting

import android.content.Intent
import android.view.View
import app.click.RatingDialog
import app.click.ShareAppDialog
import com.removebg.app.R
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.home.HomeSteps.clickToIntent
import ixvelio.app.remove.screen.home.HomeSteps.clickToNext
import ixvelio.app.remove.screen.home.HomeSteps.dialog
import ixvelio.app.remove.screen.home.HomeSteps.launchHome
import ixvelio.app.remove.screen.home.HomeSteps.shown
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Settings as Home's menu opens it: each row does its action, rating's outcomes, back returns Home. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private lateinit var home: HomeActivity

    private fun settings(): SettingActivity {
        home = launchHome()
        return clickToNext(home, R.id.ibMenu) as SettingActivity
    }

    private fun rating(settings: SettingActivity): RatingDialog {
        settings.findViewById<View>(R.id.layoutRateUs).performClick()
        return dialog<RatingDialog>(settings)
    }

    /** The intent a chooser offers, or the intent itself. */
    private fun offered(intent: Intent): Intent =
        if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT)!! else intent

    private fun assertEmail(intent: Intent?) {
        val mail = offered(intent!!)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
    }

    @Test
    fun homeMenuOpensSettingsAndBackReturnsHome() {
        val settings = settings()
        settings.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(settings.isFinishing)
        assertTrue(!home.isFinishing)
    }

    @Test
    fun premiumPlanRowOpensThePlans() {
        val plans = clickToNext(settings(), R.id.layoutPremiumPlan)
        assertEquals(PremiumPlanActivity::class.java, plans.javaClass)
        assertEquals("setting_premium_plan", plans.intent.getStringExtra("source"))
    }

    @Test
    fun premiumBannerRowOpensThePlans() {
        val plans = clickToNext(settings(), R.id.layoutPremiumBanner)
        assertEquals(PremiumPlanActivity::class.java, plans.javaClass)
        assertEquals("setting_premium_banner", plans.intent.getStringExtra("source"))
    }

    @Test
    fun faqAndTermsRowsOpenTheirPages() {
        val settings = settings()
        assertEquals(settings.getString(R.string.faq_url), clickToIntent(settings.window.decorView, R.id.layoutFaq)!!.dataString)
        assertEquals(settings.getString(R.string.terms_of_service_url),
            clickToIntent(settings.window.decorView, R.id.layoutTermsOfService)!!.dataString)
        // The app's own events reach Firebase Analytics (its stand-in logs them).
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.split(" ")[1] }
        assertTrue(events.toString(), events.containsAll(listOf("HOMEPAGE_LAUNCH", "SETTING_CLICK_FAQ", "SETTING_CLICK_TOS")))
    }

    @Test
    fun feedbackRowOpensTheEmail() {
        assertEmail(clickToIntent(settings().window.decorView, R.id.layoutFeedback))
    }

    @Test
    fun shareRowSharesTheAppAndRemembersIt() {
        val settings = settings()
        settings.findViewById<View>(R.id.layoutShareApp).performClick()
        val share = offered(clickToIntent(dialog<ShareAppDialog>(settings).requireView(), R.id.btnShare)!!)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("snap_edit", 0).getBoolean("submitted_sharing", false))
        assertNull(shown<ShareAppDialog>(settings))
    }

    @Test
    fun ratingFiveOpensTheStore() {
        val settings = settings()
        val rating = rating(settings)
        rating.requireView().findViewById<View>(R.id.lottieStar).performClick()
        val store = clickToIntent(rating.requireView(), R.id.btnRate)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.contains("com.removebg.app"))
    }

    @Test
    fun ratingOneToFourOpensTheFeedbackEmail() {
        val rating = rating(settings())
        rating.requireView().findViewById<View>(R.id.btnStar3).performClick()
        assertEmail(clickToIntent(rating.requireView(), R.id.btnRate))
    }

    @Test
    fun ratingWithNoStarsOnlyShowsAToast() {
        val settings = settings()
        val rating = rating(settings)
        assertNull(clickToIntent(rating.requireView(), R.id.btnRate))
        assertEquals(settings.getString(R.string.popup_rating_toast_no_rating), ShadowToast.getTextOfLatestToast())
        assertNotNull(shown<RatingDialog>(settings))
    }

    @Test
    fun ratingCloseDismissesTheDialog() {
        val settings = settings()
        rating(settings).requireView().findViewById<View>(R.id.btnClose).performClick()
        assertNull(shown<RatingDialog>(settings))
        assertTrue(!settings.isFinishing)
    }
}
