package ixvelio.app.remove.screen.ads

import android.view.View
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
    private fun start(adsOn: Boolean): HomeActivity {
        if (adsOn) System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, "stubs/remote-config-values.json")
        return StartSteps.home()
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
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
        MobileAds.failLoads = false
    }

    @Test
    fun theSplashShowsTheAppOpenAdWhenTheConfigAllows() {
        start(adsOn = true)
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
        home.onBackPressed()
        ShadowLooper.idleMainLooper()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<ExitAppDialog>().single()
        assertEquals(View.VISIBLE, dialog.binding.nativeAd.visibility)
        dialog.binding.btnExit.performClick()
        assertTrue(StartSteps.next() is ExitAppActivity)
        assertEquals("INTERSTITIAL_ADS", adsShown().last())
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
        assertEquals(View.VISIBLE, home.binding.imgBanner.root.visibility)
    }
}
