/*
 * Drives the AdsService object directly with a plain Activity, under remote config written to a
 * file and then fetched, and checks which callbacks the ad flows call and what stays in each ad
 * slot. setUp clears the slots and showing flags, since AdsService keeps them for the whole
 * process. tearDown turns load failures off and fetches again with no values file. Callback names
 * are recorded in calls in the order they run, and idle() lets queued main-looper work finish
 * before each check.
 */
package ixvelio.app.remove.repository

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.remote.AppRemoteConfig
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.repository.AdsService.AdsPosition
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The ad slots' rules beyond the start-based tests (screen/ads): a failed load lets each flow go on,
 * rewarded included, a shown rewarded ad leaves its own slot, a failed show ends as skipped, and an
 * app-open ad waits while another full-screen ad is up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ixvelio.app.remove.IxveLioApplication::class)
class AdsServiceTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Callback names in call order; call(name) builds a callback that appends its name here.
     */
    private val calls = mutableListOf<String>()
    private lateinit var activity: Activity

    private fun call(name: String): () -> Unit = { calls += name }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Remote config as the app fetches it, with ads on or off. */
    private fun remoteConfig(adsOn: Boolean) {
        val values = File(app.cacheDir, "remote-config.json")
        // "{}" sets no keys; the other text enables the app-open, interstitial and native entries.
        values.writeText(
            if (!adsOn) "{}" else """{"VERSION_ENABLE_ADMOB": "1.0.9",
                "APP_OPEN_ADS": {"enable": true}, "INTERSTITIAL_ADS": {"enable": true}, "NATIVE_ADS": {"enable": true}}"""
        )
        // The property names the values file before fetch runs, so this fetch takes these values.
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.path)
        runBlocking { AppRemoteConfig.fetch() }
    }

    @Before
    fun setUp() {
        AdsService.appContext = app
        AdsService.appOpenAd = null
        AdsService.defaultInterstitial = null
        AdsService.nativeAdSecondary = null
        AdsService.animeRewardedAd = null
        AdsService.defaultRewardedAd = null
        AdsService.onSaveEnhanceRewardedAd = null
        AdsService.interstitialShowing = false
        AdsService.appOpenShowing = false
        // A bare Activity taken through its start-up serves as both the current activity and the
        // one ads are shown on.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdsService.currentActivity = activity
    }

    @After
    fun tearDown() {
        MobileAds.failLoads = false
        // Back to no remote values, so later tests in this JVM see the in-app defaults.
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
        runBlocking { AppRemoteConfig.fetch() }
    }

    @Test
    fun failedLoadsLetEachFlowGoOn() {
        remoteConfig(adsOn = true)
        MobileAds.failLoads = true
        AdsService.loadInterstitial(call("interstitial load over"), AdsPosition.ON_SAVE)
        AdsService.loadAppOpenAd(call("app open load over"))
        idle()
        // Each load callback still runs, in the order the loads were started, though neither ad
        // arrived.
        assertEquals(listOf("interstitial load over", "app open load over"), calls)
        assertNull(AdsService.defaultInterstitial)
        assertNull(AdsService.appOpenAd)

        AdsService.showInterstitial(activity, AdsPosition.ON_SAVE, call("no interstitial"))
        AdsService.showRewardedAd(activity, AdsPosition.ANIME, call("completed"), call("skipped"), call("no rewarded ad"), false)
        AdsService.showAppOpenAd(null, call("no app open ad"))
        idle()
        // drop(2) skips the two load entries; the rewarded call reports through its no-ad
        // callback, not through completed or skipped.
        assertEquals(listOf("no interstitial", "no rewarded ad", "no app open ad"), calls.drop(2))
    }

    @Test
    fun appOpenAdWaitsWhileAnInterstitialIsUp() {
        remoteConfig(adsOn = true)
        AdsService.loadAppOpenAd(null)
        idle()
        val loaded = AdsService.appOpenAd
        assertNotNull(loaded)

        // With an interstitial marked as up, the app-open show is refused at once and the loaded
        // ad stays in its slot.
        AdsService.interstitialShowing = true
        AdsService.showAppOpenAd(null, call("refused"))
        idle()
        assertEquals(listOf("refused"), calls)
        assertEquals(loaded, AdsService.appOpenAd)

        AdsService.interstitialShowing = false
        AdsService.showAppOpenAd(null, call("over"))
        idle()
        assertEquals(listOf("refused", "over"), calls)
        // After a real show the slot no longer holds the same ad object; assertNotSame would also
        // pass if the slot were empty.
        assertNotSame(loaded, AdsService.appOpenAd)
    }

    @Test
    fun aShownRewardedAdLeavesItsOwnSlotAndAFailedShowEndsSkipped() {
        remoteConfig(adsOn = true)
        AdsService.loadRewardedAd(AdsPosition.HOME, null)
        AdsService.loadRewardedAd(AdsPosition.ON_SAVE_ENHANCE, null)
        idle()
        val used = AdsService.defaultRewardedAd
        val enhance = AdsService.onSaveEnhanceRewardedAd
        assertNotNull(used)

        AdsService.showRewardedAd(activity, AdsPosition.HOME, call("completed"), call("skipped"), call("no rewarded ad"), false)
        idle()
        // Showing the HOME ad empties only defaultRewardedAd; the ON_SAVE_ENHANCE slot still holds
        // the same object.
        assertNull(AdsService.defaultRewardedAd)
        assertSame(enhance, AdsService.onSaveEnhanceRewardedAd)

        // An ad that was shown once fails to show again; the caller still hears the end.
        AdsService.defaultRewardedAd = used
        AdsService.showRewardedAd(activity, AdsPosition.HOME, call("completed"), call("skipped"), call("no rewarded ad"), false)
        idle()
        // The first show added "completed" and the failed second show added "skipped", and the
        // second show also emptied the slot.
        assertEquals(listOf("completed", "skipped"), calls)
        assertNull(AdsService.defaultRewardedAd)
    }
}
