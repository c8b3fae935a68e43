package ixvelio.app.remove.screen.home

import android.Manifest
import android.view.View
import app.click.AnimeAnnouncementDialog
import app.click.EnhanceAnnouncementDialog
import app.click.ExitAppDialog
import com.removebg.app.R
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Home as the launcher opens it: its entries, the onboarding popups and the way out. (Draft: needs the screens cycle.) */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val application get() = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    private fun home(): HomeActivity {
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }
    }

    @Test
    fun eachEntryOpensItsScreenWithItsExtras() {
        val home = home()
        val shadow = shadowOf(home)
        home.findViewById<View>(R.id.vAddPhoto).performClick()
        var next = shadow.nextStartedActivityForResult.intent
        assertEquals(ImagePickerActivity::class.java.name, next.component!!.className)
        assertEquals("REMOVE_BACKGROUND", next.getStringExtra("FEATURE"))
        assertFalse(next.getBooleanExtra("SHOULD_SEND_RESULT", true))
        home.findViewById<View>(R.id.layout_banner_remove_object).performClick()
        assertEquals("REMOVAL", shadow.nextStartedActivityForResult.intent.getStringExtra("FEATURE"))
        home.findViewById<View>(R.id.ivUnlockProBanner).performClick()
        next = shadow.nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, next.component!!.className)
        assertEquals("home_banner", next.getStringExtra("source"))
        home.findViewById<View>(R.id.ibMenu).performClick()
        assertEquals(SettingActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }

    @Test
    fun theAnnouncementsShowOnceAndNotAgainAfterRestart() {
        application.getSharedPreferences("snap_edit", 0).edit().putBoolean("HAD_SHOW_HOME_TUTORIAL", true).apply()
        val first = home()
        first.supportFragmentManager.fragments.filterIsInstance<EnhanceAnnouncementDialog>().single().dialog!!.cancel()
        idle()
        assertNotNull(first.supportFragmentManager.fragments.filterIsInstance<AnimeAnnouncementDialog>().singleOrNull())
        val again = home()
        assertNull(again.supportFragmentManager.fragments.filterIsInstance<EnhanceAnnouncementDialog>().singleOrNull())
    }

    @Test
    fun backAsksBeforeExitingAndExitGoesThroughExitAppActivity() {
        val home = home()
        home.onBackPressed(); idle()
        home.supportFragmentManager.fragments.filterIsInstance<ExitAppDialog>().single().binding.btnCancel.performClick()
        idle()
        assertFalse(home.isFinishing)
        home.onBackPressed(); idle()
        home.supportFragmentManager.fragments.filterIsInstance<ExitAppDialog>().single().binding.btnExit.performClick()
        idle()
        assertEquals(ExitAppActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
    }
}
