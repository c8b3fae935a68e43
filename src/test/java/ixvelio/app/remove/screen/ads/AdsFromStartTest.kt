/*
 * Starts the app through StartSteps to Home and checks which ads appear there and on later
 * screens, reading them from the analytics events the app logs. Ads are turned on by pointing the
 * remote-config property at a values file before the start. They stay off when the property is
 * unset and are made to fail with MobileAds.failLoads. setUp empties the ad slots, and tearDown
 * resets the property, load failures, the server and base_endpoint, so each test starts alike.
 */
package ixvelio.app.remove.screen.ads

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import app.anime.QualitySelectorSheet
import app.click.AnimeAnnouncementDialog
import app.click.DownloadRemoveBgImageFragment
import com.removebg.app.R
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.robolectric.RuntimeEnvironment
import server.BackendServer
import java.io.File
import app.click.ExitAppDialog
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.home.ExitAppActivity
import ixvelio.app.remove.screen.home.HomeActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * The ads as the app shows them from its start, with the remote-config values that turn ads on
 * (stubs/remote-config-values.json), with ads off, and with every load failing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ixvelio.app.remove.screen.ads"])
class AdsFromStartTest {
    private fun start(adsOn: Boolean, animeAnnouncement: Boolean = false): HomeActivity {
        // Only an ads-on start names a values file, so an ads-off start runs with no remote
        // values.
        if (adsOn) System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, "stubs/remote-config-values.json")
        return StartSteps.home(animeAnnouncement)
    }

    /** The ads shown so far, by the analytics events the app logs for them. */
    private fun adsShown() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        .filter { it.startsWith("event ADS_OPEN") }.map { it.substringAfter("ads_type=").substringBefore(",") }

    @Before
    fun setUp() {
        // The ad slots are process-wide: each test starts with none.
        AdsService.appOpenAd = null
        AdsService.onRemoveInterstitial = null
        AdsService.nativeAdPrimary = null
        AdsService.nativeAdSecondary = null
        AdsService.defaultInterstitial = null
        AdsService.animeRewardedAd = null
        AdsService.showRequested = false
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
        MobileAds.failLoads = false
        // Only the anime test starts the server, but it is stopped here so it never outlives a
        // test that fails midway.
        BackendServer.stop()
        System.clearProperty("base_endpoint")
    }

    @Test
    fun theSplashShowsTheAppOpenAdWhenTheConfigAllows() {
        start(adsOn = true)
        // By the time Home is reached, the app-open ad is the only one shown.
        assertEquals(listOf("APP_OPEN_ADS"), adsShown())
    }

    @Test
    fun homeShowsItsNativeAdInPlaceOfTheBanner() {
        val home = start(adsOn = true)
        assertEquals(View.VISIBLE, home.binding.nativeAdView.visibility)
        assertEquals(View.GONE, home.binding.imgBanner.root.visibility)
    }

    @Test
    fun theExitDialogShowsItsNativeAdAndTheInterstitialBeforeExitAppActivity() {
        val home = start(adsOn = true)
        StartSteps.editAPhoto(home)
        // Back on Home opens the exit dialog; idling the main looper lets its fragment be added
        // before the search below.
        home.onBackPressed()
        ShadowLooper.idleMainLooper()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<ExitAppDialog>().single()
        assertEquals(View.VISIBLE, dialog.binding.nativeAd.visibility)
        // Exit shows the interstitial before ExitAppActivity starts, so the interstitial is the
        // last ad logged.
        dialog.binding.btnExit.performClick()
        assertTrue(StartSteps.next() is ExitAppActivity)
        assertEquals("INTERSTITIAL_ADS", adsShown().last())
    }

    @Test
    fun aSaveInTheObjectRemoverShowsTheSaveInterstitial() {
        val editor = StartSteps.editAPhoto(start(adsOn = true))
        // Save is pressed only once both the picture and the interstitial are loaded.
        StartSteps.await { editor.viewModel.bitmap.value != null && AdsService.defaultInterstitial != null }
        editor.binding.tvSave.performClick()
        StartSteps.await { editor.supportFragmentManager.fragments.any { it is DownloadRemoveBgImageFragment && it.view != null } }
        assertEquals("INTERSTITIAL_ADS", adsShown().last())
        // The latest ADS_OPEN event must also mention on_click_save.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").last { it.msg.startsWith("event ADS_OPEN") }.msg.contains("on_click_save"))
    }

    @Test
    fun theAnimeBestLookTransformRunsTheRewardedAd() {
        val app = RuntimeEnvironment.getApplication()
        // The server starts and its URL is published before the app itself starts.
        System.setProperty("base_endpoint", BackendServer.start(0, app.getString(R.string.api_key)))
        val home = start(adsOn = true, animeAnnouncement = true)
        StartSteps.await { home.supportFragmentManager.fragments.any { it is AnimeAnnouncementDialog } }
        home.supportFragmentManager.fragments.filterIsInstance<AnimeAnnouncementDialog>().single().getBinding().container.performClick()
        val styles = StartSteps.next() as EffectSelectionActivity
        val items = ArrayList<AnimeEffectItemView>()
        StartSteps.await {
            // 1080 or EXACTLY forms an exact 1080 px MeasureSpec, as makeMeasureSpec would;
            // measuring and laying out on each poll lets item views added after the effects arrive
            // be found.
            styles.window.decorView.run { measure(1080 or MeasureSpec.EXACTLY, 1920 or MeasureSpec.EXACTLY); layout(0, 0, 1080, 1920) }
            items.clear(); collect(styles.window.decorView, items)
            items.any { it.effect?.name == "Pastel" } && AdsService.animeRewardedAd != null
        }
        items.first { it.effect?.name == "Pastel" }.performClick()
        val picker = StartSteps.next() as ImagePickerActivity
        val photo = File(app.cacheDir, "anime.png")
        // A blank 200x150 PNG in the cache is the photo picked for the transform.
        photo.outputStream().use { Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        picker.openUri(Uri.fromFile(photo))
        StartSteps.await { picker.supportFragmentManager.fragments.any { it is QualitySelectorSheet } }
        picker.supportFragmentManager.fragments.filterIsInstance<QualitySelectorSheet>().single().requireView().findViewById<View>(R.id.best_look).performClick()
        val result = StartSteps.next() as AnimeResultActivity
        // Waits for the first result before checking that the reward listener ran.
        StartSteps.await { result.viewModel.uiState.value.results.isNotEmpty() }
        assertTrue(AdsService.showRequested)  // set only by the reward listener, which the ad's show calls
    }

    /**
     * Depth-first walk of the view tree that gathers every AnimeEffectItemView in child order.
     */
    private fun collect(view: View, out: MutableList<AnimeEffectItemView>) {
        if (view is AnimeEffectItemView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    @Test
    fun withAdsOffNoneLoad() {
        val home = start(adsOn = false)
        assertEquals(emptyList<String>(), adsShown())
        assertEquals(View.GONE, home.binding.nativeAdView.visibility)
        assertEquals(null, AdsService.appOpenAd)
        assertEquals(null, AdsService.nativeAdPrimary)
    }

    @Test
    fun failedLoadsLetTheStartGoOnToHome() {
        MobileAds.failLoads = true
        val home = start(adsOn = true)
        assertEquals(emptyList<String>(), adsShown())
        // With every load failing, Home keeps its banner in place of the native ad.
        assertEquals(View.VISIBLE, home.binding.imgBanner.root.visibility)
    }
}
