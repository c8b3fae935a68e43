/*
 * Tests the premium plans screen and the app's premium checks from a fresh start. Before each test
 * PaidAccount is reset and FirebaseRemoteConfig is pointed at a values file; tests then enter
 * through StartSteps and poll with await. A test either opens the plans from Home's banner, owns a
 * plan before Home starts, or sets the saved-image count in shared preferences so that the
 * editor's next save shows the download limit dialog. Results are read back from the screens,
 * isPremiumUser, the logs and that count.
 */
package ixvelio.app.remove.screen.premium

import android.os.Looper
import android.view.View
import android.widget.Button
import com.android.billingclient.api.PaidAccount
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.click.DownloadLimitDialog
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.ads.StartSteps
import com.removebg.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import util.isPremiumUser
import java.time.Duration

/**
 * The plans screen and the premium gate from the app's start, on the billing stand-in (unpaid
 * unless a test owns a plan) and the remote-config values that name the plans and turn ads on.
 * The app reads its plans once per process, so this class runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ixvelio.app.remove.screen.premium"])
class PremiumPlanActivityTest {
    @Before
    fun setUp() {
        // Set before any activity starts, so the app finds the values file the first time it loads
        // its remote config.
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, "stubs/remote-config-values.json")
        PaidAccount.reset()
    }

    @After
    fun tearDown() {
        // Both are undone after each test so neither a property nor an owned plan carries into the
        // next test.
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
        PaidAccount.reset()
    }

    /**
     * The app's own "snap_edit" preferences, read and written directly to set and check the
     * saved-image count.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("snap_edit", 0)

    private fun home() = StartSteps.home()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idleFor advances the looper's clock by 50 ms, so delayed posts run too; check fails
            // the test once 60 s have passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun theBannerOpensThePlansAtTheStorePricesAndBuyingOrRestoringEndsUnpaid() {
        home().binding.ivUnlockProBanner.performClick()
        val plans = StartSteps.next() as PremiumPlanActivity
        // Three plan buttons and the sale label appear once prices arrive; the first button must
        // show the $2.99 price.
        await { plans.binding.layoutPlans.childCount == 3 && plans.binding.tvSale.visibility == View.VISIBLE }
        assertTrue((plans.binding.layoutPlans.getChildAt(0) as Button).text.contains("$2.99"))

        plans.binding.layoutPlans.getChildAt(1).performClick()
        // Buying the second plan and restoring both leave the account unpaid: restore shows the
        // nothing-to-restore toast and the screen stays open.
        plans.binding.tvRestore.performClick()
        await { ShadowToast.getTextOfLatestToast() == plans.getString(R.string.premium_plan_nothing_to_restore) }
        assertFalse(isPremiumUser())
        assertFalse(plans.isFinishing)
    }

    @Test
    fun anAccountThatOwnsAPlanSeesTheProBadgeOnHomeAndNoAds() {
        // Owning premium_yearly before Home starts lets the app's purchase check find a plan.
        PaidAccount.own("premium_yearly")
        val first = home()
        await { first.binding.ivProBadge.visibility == View.VISIBLE }
        assertTrue(isPremiumUser())
        assertEquals(View.GONE, first.binding.nativeAdView.visibility)

        // Once the app knows, its next start shows no ad at all.
        ShadowLog.clear()
        val again = home()
        assertEquals(View.GONE, again.binding.nativeAdView.visibility)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").none { it.msg.startsWith("event ADS_OPEN") })
    }

    /** Earlier saves used the free number (3); the object remover's next save meets the limit. */
    private fun saveOverTheFreeLimit(): DownloadLimitDialog {
        // Three saves already made; the editor's next save is the one over the limit.
        prefs.edit().putInt("SAVED_IMAGE_COUNT", 3).apply()
        val editor = StartSteps.editAPhoto(home())
        // Waits until a rewarded ad is loaded before Save, so the dialog's watch-ads button has
        // one to show.
        await { AdsService.maxFreeRewardedAd != null }
        editor.binding.tvSave.performClick()
        var dialog: DownloadLimitDialog? = null
        // also keeps the dialog found by the check, so it is returned without a second lookup.
        await { editor.supportFragmentManager.fragments.filterIsInstance<DownloadLimitDialog>().firstOrNull().also { dialog = it } != null }
        return dialog!!
    }

    @Test
    fun pastTheFreeSavesTheLimitDialogsAdResetsTheCount() {
        saveOverTheFreeLimit().binding.btnWatchAds.performClick()
        // Watching the ad must reset the count to 0; the default -1 keeps a missing key from
        // passing.
        await { prefs.getInt("SAVED_IMAGE_COUNT", -1) == 0 }
    }

    @Test
    fun theLimitDialogsSubscribeOpensThePlans() {
        saveOverTheFreeLimit().binding.btnSubscribe.performClick()
        // The plans screen must be the next activity and carry select_tier_popup as its "source"
        // extra.
        assertEquals("select_tier_popup", (StartSteps.next() as PremiumPlanActivity).intent.getStringExtra("source"))
    }
}
