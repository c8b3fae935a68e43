package app.remote

import androidx.activity.n_2
import app.anime.AnimeTransformConfig
import app.common.CompareUtils
import util.BoolUtils
import app.utils.SuspendAdsCheck
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import kotlinx.coroutines.tasks.await
import ixvelio.app.remove.data.AppOpenAdsConfig
import ixvelio.app.remove.data.AvailableTiersConfig
import ixvelio.app.remove.data.EnhanceImageConfig
import ixvelio.app.remove.data.FetchConfig
import ixvelio.app.remove.data.InterstitialAdsConfig
import ixvelio.app.remove.data.NativeAdsConfig
import ixvelio.app.remove.data.RemoveBgConfig
import ixvelio.app.remove.data.RemoveObjectConfig
import ixvelio.app.remove.data.RestyleConfig
import ixvelio.app.remove.data.ServicesConfig
import ixvelio.app.remove.data.VersionConfig
import java.util.concurrent.TimeUnit

/**
 * Typed settings read from remote config keys. A missing or malformed value falls back to a
 * default, or to null where the getter is nullable.
 */
object AppRemoteConfig {

    val gson = Gson()

    /**
     * Parsed once on first access, so later fetches do not change the plans held here.
     * servicesConfig below behaves the same way.
     */
    private val premiumPlans by lazy {
        PremiumPlansLazyInitializer()
    }

    val cache = n_2.d().b()

    val servicesConfig: ServicesConfig by lazy {
        ServicesConfigLazyInitializer()
    }

    fun getAnimeTransformConfig(): AnimeTransformConfig {
        return parseJson(
            AnimeTransformConfig::class.java,
            n_2.d().d("ANIME_TRANSFORM_CONFIG")
        ) ?: AnimeTransformConfig(listOf("super", "simple"), false)
    }

    fun getAppOpenAdsConfig(): AppOpenAdsConfig? {
        // The ad config getters return null whenever ads are off, whatever the stored value.
        if(!isAdsEnabled) return null

        return parseJson(
            AppOpenAdsConfig::class.java,
            n_2.d().d("APP_OPEN_ADS")
        )
    }

    fun getAvailableTiersConfig(): AvailableTiersConfig {
        return parseJson(
            AvailableTiersConfig::class.java,
            n_2.d().d("AVAILABLE_TIERS")
        ) ?: AvailableTiersConfig.defaultConfig
    }

    fun getEnhanceImageConfig(): EnhanceImageConfig {
        return parseJson(
            EnhanceImageConfig::class.java,
            n_2.d().d("ENHANCE_IMAGE_CONFIG")
        ) ?: EnhanceImageConfig.defaultConfig
    }

    fun getFetchConfig(): FetchConfig {
        return parseJson(
            FetchConfig::class.java,
            n_2.d().d("CONFIG")
        ) ?: FetchConfig.defaultConfig
    }

    fun getInterstitialAdsConfig(): InterstitialAdsConfig? {
        if(!isAdsEnabled) return null

        return parseJson(
            InterstitialAdsConfig::class.java,
            n_2.d().d("INTERSTITIAL_ADS")
        )
    }

    fun getNativeAdsConfig(): NativeAdsConfig? {
        if(!isAdsEnabled) return null

        return parseJson(
            NativeAdsConfig::class.java,
            n_2.d().d("NATIVE_ADS")
        )
    }

    fun getPremiumPlans(): MutableList<PremiumPlan>? {
        return premiumPlans
    }

    fun getRemoveBgConfig(): RemoveBgConfig {
        return parseJson(
            RemoveBgConfig::class.java,
            n_2.d().d("REMOVE_BACKGROUND_CONFIG")
        ) ?: RemoveBgConfig(2000, 3000, "inter")
    }

    fun getRemoveObjectConfig(): RemoveObjectConfig {
        return parseJson(
            RemoveObjectConfig::class.java,
            n_2.d().d("REMOVE_OBJECT_CONFIG")
        ) ?: RemoveObjectConfig.default
    }

    fun getRestyleConfig(): RestyleConfig? {
        return parseJson(
            RestyleConfig::class.java,
            n_2.d().d("RESTYLE_IMAGE_CONFIG")
        )
    }

    fun getImageDimension(): Int {
        val removeObjectConfig = getRemoveObjectConfig()
        // Used when standardDimension is null, including in the fallback config.
        return removeObjectConfig.standardDimension ?: 1200
    }

    fun getVersionConfig(): VersionConfig? {
        return parseJson(
            VersionConfig::class.java,
            n_2.d().d("VERSION_CONFIG")
        )
    }

    // Ads are on when the remote VERSION_ENABLE_ADMOB is at least 1.0.9 and the suspend check says no
    val isAdsEnabled: Boolean
        get() {
            // Example: a remote value of 1.1.0 enables ads, and 1.0.8 disables them.
            val appVersion = CompareUtils.parseVersion("1.0.9")
            val startAdmobVersionStr = n_2.d().d("VERSION_ENABLE_ADMOB")
            val startAdmobVersion = CompareUtils.parseVersion(startAdmobVersionStr)
            return appVersion <= startAdmobVersion && !(n_2.k(SuspendAdsCheck(null)) as Boolean)
        }

    /**
     * Any Gson exception becomes null, so callers use their defaults. A null or empty value also
     * yields null.
     */
    fun <T> parseJson(classOfT: Class<T>, value: String?): T? {
        return try {
            gson.fromJson(value, classOfT)
        } catch (ex: Exception) {
            null
        }
    }

    suspend fun fetch() {
       try {
           val remoteConfig = n_2.d()
           val settings = FirebaseRemoteConfigSettings.Builder()
               .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(getFetchConfig().fetchIntervalInHours ?: 0L))
               .build()

           // Settings are applied before fetchAndActivate, so this fetch already uses the
           // interval.
           remoteConfig.setConfigSettingsAsync(settings).await()
           remoteConfig.fetchAndActivate().await()
       }catch (ex: Exception) {
           pn.a_2.a.h(ex)
           val message = "Something went wrong when setting up firebase, reason ${ex.message}"
           pn.a_2.a.l("LogService")
           pn.a_2.a.e(null, message)
           // A failed fetch skips the analytics properties below.
           return
       }

        try {
            // These record the effective flags. With ads off, every ad flag is false, because the
            // getters return null.
            val firebaseAnalytics: FirebaseAnalytics = qd.a_2.a()
            firebaseAnalytics.setUserProperty("ads_enabled", isAdsEnabled.toString())
            firebaseAnalytics.setUserProperty("native_ads_enabled", BoolUtils.orFalse(getNativeAdsConfig()?.enable).toString())
            firebaseAnalytics.setUserProperty("app_open_ads_enabled", BoolUtils.orFalse(getAppOpenAdsConfig()?.enable).toString())
            firebaseAnalytics.setUserProperty("interstitial_ads_enabled", BoolUtils.orFalse(getInterstitialAdsConfig()?.enable).toString())
        }catch(ex: Exception) {
            pn.a_2.a.h(ex)
            val message = "Something went wrong when setting up firebase, reason ${ex.message}"
            pn.a_2.a.l("LogService")
            pn.a_2.a.e(null, message)
        }
    }
}
