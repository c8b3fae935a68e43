/*
 * Robolectric tests that start the app from its launcher through HomeSteps, act on Home, then
 * check the Activity started next, the Intent it recorded or the dialog shown. Which onboarding
 * popups appear depends on flags in the "snap_edit" preferences; launchHome writes them, or
 * onboardingSeenUpTo writes some before launch. Remote config values come from a JSON file named
 * by a system property and set before launch, because the splash fetches them. Dialog lookups wait
 * through HomeSteps.dialog for up to 60 s of wall-clock time before failing.
 */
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
import com.removebg.app.R
import ixvelio.app.remove.screen.home.HomeSteps.clickToIntent
import ixvelio.app.remove.screen.home.HomeSteps.clickToNext
import ixvelio.app.remove.screen.home.HomeSteps.dialog
import ixvelio.app.remove.screen.home.HomeSteps.idle
import ixvelio.app.remove.screen.home.HomeSteps.launchHome
import ixvelio.app.remove.screen.home.HomeSteps.nextScreen
import ixvelio.app.remove.screen.home.HomeSteps.shown
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ixvelio.app.remove.repository.AdsService

/** Home as the launcher opens it: its entries, the permission dialog, the onboarding popups, the update gate and the way out. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /**
     * Runs after every test: it removes the remote config file property and the ads hook, so a
     * later test's launch fetches no values and has no hook set.
     */
    @After
    fun noRemoteValuesNorAds() {
        HomeSteps.remoteConfig(null)
        AdsService.onRemoveInterstitial = null
    }

    /**
     * Also requires SHOULD_SEND_RESULT to be false; the default of true makes a missing extra
     * fail.
     */
    private fun assertPicker(screen: Activity, feature: String) {
        assertEquals(ImagePickerActivity::class.java, screen.javaClass)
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
        val fromBadge = clickToNext(home, R.id.ivProBadgeSetting)
        assertEquals(PremiumPlanActivity::class.java, fromBadge.javaClass)
        assertEquals("home_pro_icon", fromBadge.intent.getStringExtra("source"))
        assertEquals("home_banner", clickToNext(home, R.id.ivUnlockProBanner).intent.getStringExtra("source"))
    }

    @Test
    fun crossPromoBannerOpensTheStore() {
        val home = launchHome()
        // The banner leaves the app, so clickToIntent only reads the recorded Intent rather than
        // waiting for a screen; the !! fails the test if no Intent was recorded.
        val store = clickToIntent(home.window.decorView, R.id.ivIxveLioBanner)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.contains("com.example.app"))
    }

    @Test
    fun deniedPermissionShowsThePermissionDialogWhoseButtonOpensAppSettings() {
        // Denies WRITE_EXTERNAL_STORAGE before launch, so the click goes through the permission
        // request instead of straight to the picker.
        val home = launchHome(storageGranted = false)
        home.findViewById<View>(R.id.vAddPhoto).performClick()
        // Dexter asks through its own screen; the user denies for good.
        val asking = nextScreen()
        val request = shadowOf(asking).lastRequestedPermission
        // Answers with one PERMISSION_DENIED per requested permission, sized from the request
        // itself.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val permission = dialog<PermissionDialog>(home)
        val settings = clickToIntent(permission.requireView(), R.id.vGoSetting)!!
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings Intent must point at this app's own package details page.
        assertEquals("package:" + home.packageName, settings.dataString)
    }

    /**
     * The tutorial button and then each cancelled announcement lead to the next popup, in this
     * order: enhance, anime, remove background.
     */
    @Test
    fun theAnnouncementsShowOnceEachAndNotAgainAfterRestart() {
        val home = launchHome(onboarded = false)
        home.findViewById<View>(R.id.btnTutorialAction).performClick()
        dialog<EnhanceAnnouncementDialog>(home).dialog!!.cancel()
        dialog<AnimeAnnouncementDialog>(home).dialog!!.cancel()
        dialog<AnnouncementDialog>(home).dialog!!.cancel()
        idle()
        // With the last popup cancelled, no DialogFragment of any type may remain.
        assertTrue(home.supportFragmentManager.fragments.none { it is androidx.fragment.app.DialogFragment })
        // With onboarded = false nothing is written before this launch, so only the flags stored
        // by the first run can keep the tutorial and popups away.
        val again = launchHome(onboarded = false)
        idle()
        assertNull(again.findViewById<View>(R.id.btnTutorialAction))
        assertTrue(again.supportFragmentManager.fragments.none { it is androidx.fragment.app.DialogFragment })
    }

    /**
     * Stores true under each key before launch, so Home treats those popups as already seen and
     * shows the next one in the chain first.
     */
    private fun onboardingSeenUpTo(vararg booleans: String) {
        val edit = RuntimeEnvironment.getApplication().getSharedPreferences("snap_edit", 0).edit()
        booleans.forEach { edit.putBoolean(it, true) }
        edit.apply()
    }

    @Test
    fun tutorialAddPhotoOpensTheRemoveBackgroundPicker() {
        assertPicker(clickToNext(launchHome(onboarded = false), R.id.tutorialAddPhoto), "REMOVE_BACKGROUND")
    }

    @Test
    fun enhanceAnnouncementOpensTheEnhancePicker() {
        // With only the tutorial marked seen, the enhance announcement is the first popup Home
        // shows.
        onboardingSeenUpTo("HAD_SHOW_HOME_TUTORIAL")
        val home = launchHome(onboarded = false)
        assertPicker(clickToNext(dialog<EnhanceAnnouncementDialog>(home).requireView(), R.id.vPrimary), "ENHANCE")
    }

    @Test
    fun animeAnnouncementOpensTheEffectSelectionWithNoPhoto() {
        onboardingSeenUpTo("HAD_SHOW_HOME_TUTORIAL", "SHOW_ENHANCE_ANNOUNCEMENT")
        val home = launchHome(onboarded = false)
        // The click goes to the dialog's root view, not to a button inside it.
        dialog<AnimeAnnouncementDialog>(home).requireView().performClick()
        val effects = nextScreen()
        assertEquals(EffectSelectionActivity::class.java, effects.javaClass)
        // The default of true means a missing extra fails, so the screen must be told explicitly
        // that no photo was chosen.
        assertFalse(effects.intent.getBooleanExtra("extra_is_photo_selected", true))
    }

    @Test
    fun removeBackgroundAnnouncementOpensTheRemoveBackgroundPicker() {
        // All three earlier steps are marked seen, which leaves the remove-background announcement
        // as the one to show.
        onboardingSeenUpTo("HAD_SHOW_HOME_TUTORIAL", "SHOW_ENHANCE_ANNOUNCEMENT", "SHOWN_ANIME_HOME_ONBOARD")
        val home = launchHome(onboarded = false)
        dialog<AnnouncementDialog>(home).requireView().performClick()
        assertPicker(nextScreen(), "REMOVE_BACKGROUND")
    }

    @Test
    fun backShowsTheExitDialogWhoseCancelKeepsHome() {
        val home = launchHome()
        home.onBackPressed()
        dialog<ExitAppDialog>(home).binding.btnCancel.performClick()
        idle()
        // shown idles the looper and then returns null when no ExitAppDialog is showing any more.
        assertNull(shown<ExitAppDialog>(home))
        // Cancel must only close the dialog, leaving Home open.
        assertFalse(home.isFinishing)
    }

    @Test
    fun exitInTheExitDialogFinishesTheApp() {
        val home = launchHome()
        home.onBackPressed()
        dialog<ExitAppDialog>(home).binding.btnExit.performClick()
        idle()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aForcedUpdateShowsADialogThatCannotBeCancelled() {
        // The VERSION_CONFIG value is itself a JSON string, hence the escaped quotes inside it.
        HomeSteps.remoteConfig("""{"VERSION_CONFIG": "{\"is_force_update\": true, \"title\": \"Update now\", \"url\": \"https://update.example\"}"}""")
        val home = launchHome()
        val update = dialog<CommonDialog>(home)
        // A forced update must not be cancelable, so Home cannot be reached past it.
        assertFalse(update.isCancelable)
        assertEquals("Update now", update.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        // The primary button opens the URL given in the config.
        assertEquals("https://update.example", clickToIntent(update.requireView(), R.id.vPrimary)!!.dataString)
    }

    @Test
    fun anAvailableUpdateCanBePutOffAndHomeGoesOn() {
        // Only is_new_update is set; with the tutorial marked seen, the enhance announcement would
        // otherwise show first.
        HomeSteps.remoteConfig("""{"VERSION_CONFIG": "{\"is_new_update\": true, \"url\": \"https://update.example\"}"}""")
        onboardingSeenUpTo("HAD_SHOW_HOME_TUTORIAL")
        val home = launchHome(onboarded = false)
        val update = dialog<CommonDialog>(home)
        // While the update dialog is up, the onboarding popup is held back.
        assertNull(shown<EnhanceAnnouncementDialog>(home))
        update.requireView().findViewById<View>(R.id.vSecondary).performClick()
        assertNull(shown<CommonDialog>(home))
        // Putting the update off with the secondary button lets the onboarding chain go on with
        // the enhance announcement.
        assertNotNull(shown<EnhanceAnnouncementDialog>(home))
    }
}
