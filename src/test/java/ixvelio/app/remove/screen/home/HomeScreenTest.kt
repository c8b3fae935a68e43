package ixvelio.app.remove.screen.home

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import app.click.AnimeAnnouncementDialog
import app.click.AnnouncementDialog
import app.click.CommonDialog
import app.click.EnhanceAnnouncementDialog
import app.click.ExitAppDialog
import app.click.PermissionDialog
import com.removebg.app.AppLauncher
import com.removebg.app.R
import ixvelio.app.remove.screen.home.HomeSteps.clickToIntent
import ixvelio.app.remove.screen.home.HomeSteps.clickToNext
import ixvelio.app.remove.screen.home.HomeSteps.dialog
import ixvelio.app.remove.screen.home.HomeSteps.idle
import ixvelio.app.remove.screen.home.HomeSteps.launchHome
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home as the launcher opens it: its entries, the permission dialog, the onboarding popups, the update gate and the way out. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @After
    fun noRemoteValues() = HomeSteps.remoteConfig(null)

    private fun assertPicker(screen: Activity?, feature: String) {
        assertEquals(ImagePickerActivity::class.java, screen!!.javaClass)
        assertEquals(feature, screen.intent.getStringExtra("FEATURE"))
        assertFalse(screen.intent.getBooleanExtra("SHOULD_SEND_RESULT", true))
    }

    @Test
    fun addPhotoOpensTheRemoveBackgroundPicker() {
        assertPicker(clickToNext(launchHome(), R.id.vAddPhoto), "REMOVE_BACKGROUND")
    }

    @Test
    fun removeBackgroundBannerOpensTheRemoveBackgroundPicker() {
        assertPicker(clickToNext(launchHome(), R.id.layout_banner_restyle), "REMOVE_BACKGROUND")
    }

    @Test
    fun removeObjectBannerOpensTheRemovalPicker() {
        assertPicker(clickToNext(launchHome(), R.id.layout_banner_remove_object), "REMOVAL")
    }

    @Test
    fun lottieBannerOpensTheRemovalPicker() {
        assertPicker(clickToNext(launchHome(), R.id.lottie_banner), "REMOVAL")
    }

    @Test
    fun proBadgeAndUnlockBannerOpenThePlansWithTheirSource() {
        val home = launchHome()
        val fromBadge = clickToNext(home, R.id.ivProBadgeSetting)!!
        assertEquals(PremiumPlanActivity::class.java, fromBadge.javaClass)
        assertEquals("home_pro_icon", fromBadge.intent.getStringExtra("source"))
        assertEquals("home_banner", clickToNext(home, R.id.ivUnlockProBanner)!!.intent.getStringExtra("source"))
    }

    @Test
    fun crossPromoBannerOpensTheStore() {
        val home = launchHome()
        val store = clickToIntent(home.window.decorView, R.id.ivIxveLioBanner)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.contains("com.example.app"))
    }

    @Test
    fun deniedPermissionShowsThePermissionDialogWhoseButtonOpensAppSettings() {
        val home = launchHome(storageGranted = false)
        home.findViewById<View>(R.id.vAddPhoto).performClick()
        // Dexter asks through its own screen; the user denies for good.
        val asking = AppLauncher.next(Duration.ofSeconds(3))!!
        val request = shadowOf(asking).lastRequestedPermission
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val permission = dialog<PermissionDialog>(home)!!
        val settings = clickToIntent(permission.requireView(), R.id.vGoSetting)!!
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + home.packageName, settings.dataString)
    }

    @Test
    fun theAnnouncementsShowOnceEachAndNotAgainAfterRestart() {
        val home = launchHome(onboarded = false)
        home.findViewById<View>(R.id.btnTutorialAction).performClick()
        dialog<EnhanceAnnouncementDialog>(home)!!.dialog!!.cancel()
        dialog<AnimeAnnouncementDialog>(home)!!.dialog!!.cancel()
        dialog<AnnouncementDialog>(home)!!.dialog!!.cancel()
        idle()
        assertTrue(home.supportFragmentManager.fragments.none { it is androidx.fragment.app.DialogFragment })
        val again = AppLauncher.launch(Duration.ofSeconds(15)) as HomeActivity
        idle()
        assertNull(again.findViewById<View>(R.id.btnTutorialAction))
        assertTrue(again.supportFragmentManager.fragments.none { it is androidx.fragment.app.DialogFragment })
    }

    @Test
    fun backShowsTheExitDialogWhoseCancelKeepsHome() {
        val home = launchHome()
        home.onBackPressed()
        dialog<ExitAppDialog>(home)!!.binding.btnCancel.performClick()
        idle()
        assertNull(dialog<ExitAppDialog>(home))
        assertFalse(home.isFinishing)
    }

    @Test
    fun exitInTheExitDialogFinishesTheApp() {
        val home = launchHome()
        home.onBackPressed()
        dialog<ExitAppDialog>(home)!!.binding.btnExit.performClick()
        idle()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aForcedUpdateShowsADialogThatCannotBeCancelled() {
        HomeSteps.remoteConfig("""{"VERSION_CONFIG": "{\"is_force_update\": true, \"title\": \"Update now\", \"url\": \"https://update.example\"}"}""")
        val home = launchHome()
        val update = dialog<CommonDialog>(home)!!
        assertFalse(update.isCancelable)
        assertEquals("Update now", update.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
