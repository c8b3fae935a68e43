/*
 * Reads the app's feature, ad, pricing and version settings from Firebase Remote Config and turns
 * them into typed objects. Most settings are JSON strings under their own keys, decoded by one
 * shared Gson through parseJson, which turns a parse failure into null so most getters can fall
 * back to a built-in default. Each ad getter consults isAdsEnabled first and returns null when ads
 * are off. The plain getters reread the active values on every call, while premiumPlans,
 * servicesConfig and cache are fixed at first use. fetch sets the fetch interval, activates fresh
 * values and then records ad state as analytics user properties.
 */
package app.remote

import app.anime.AnimeTransformConfig
import app.common.CompareUtils
import util.BoolUtils
import app.util.SuspendAdsCheck
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import ixvelio.app.remove.data.AppOpenAdsConfig
import ixvelio.app.remove.data.AvailableTiersConfig
import ixvelio.app.remove.data.EnhanceImageConfig
import ixvelio.app.remove.data.FetchConfig
import ixvelio.app.remove.data.InterstitialAdsConfig
import ixvelio.app.remove.data.NativeAdsConfig
import ixvelio.app.remove.data.PremiumPlan
import ixvelio.app.remove.data.RemoveBgConfig
import ixvelio.app.remove.data.RemoveObjectConfig
import ixvelio.app.remove.data.RestyleConfig
import ixvelio.app.remove.data.ServicesConfig
import ixvelio.app.remove.data.VersionConfig
import java.util.concurrent.TimeUnit

object AppRemoteConfig {

    /**
     * Shared by every parseJson call, including the one made by ServicesConfigLazyInitializer.
     */
    val gson = Gson()

    /**
     * Decoded once on first read, so values activated by a later fetch don't change it. The
     * JvmName keeps this getter from clashing with getPremiumPlans().
     */
    @get:JvmName("premiumPlansValue")
    private val premiumPlans by lazy {
        PremiumPlansLazyInitializer()
    }

    /**
     * Evaluated once when the object initializes, and later fetch calls don't reassign it.
     */
    val cache = FirebaseRemoteConfig.getInstance().all

    /**
     * Fixed at first read, so reading it before fetch completes keeps the values active at that
     * moment.
     */
    val servicesConfig: ServicesConfig by lazy {
        ServicesConfigLazyInitializer()
    }

    @JvmStatic
    fun getAnimeTransformConfig(): AnimeTransformConfig {
        return parseJson(
            AnimeTransformConfig::class.java,
            FirebaseRemoteConfig.getInstance().getString("ANIME_TRANSFORM_CONFIG")
        ) ?: AnimeTransformConfig(listOf("super", "simple"), false)
    }

    @JvmStatic
    fun getAppOpenAdsConfig(): AppOpenAdsConfig? {
        // A null here means ads are off, while a null from parseJson means the JSON failed to
        // decode, and callers can't tell the two apart.
        if(!isAdsEnabled) return null

        return parseJson(
            AppOpenAdsConfig::class.java,
            FirebaseRemoteConfig.getInstance().getString("APP_OPEN_ADS")
        )
    }

    @JvmStatic
    fun getAvailableTiersConfig(): AvailableTiersConfig {
        return parseJson(
            AvailableTiersConfig::class.java,
            FirebaseRemoteConfig.getInstance().getString("AVAILABLE_TIERS")
        ) ?: AvailableTiersConfig.defaultConfig
    }

    @JvmStatic
    fun getEnhanceImageConfig(): EnhanceImageConfig {
        return parseJson(
            EnhanceImageConfig::class.java,
            FirebaseRemoteConfig.getInstance().getString("ENHANCE_IMAGE_CONFIG")
        ) ?: EnhanceImageConfig.defaultConfig
    }

    @JvmStatic
    fun getFetchConfig(): FetchConfig {
        return parseJson(
            FetchConfig::class.java,
            FirebaseRemoteConfig.getInstance().getString("CONFIG")
        ) ?: FetchConfig.defaultConfig
    }

    @JvmStatic
    fun getInterstitialAdsConfig(): InterstitialAdsConfig? {
        if(!isAdsEnabled) return null

        return parseJson(
            InterstitialAdsConfig::class.java,
            FirebaseRemoteConfig.getInstance().getString("INTERSTITIAL_ADS")
        )
    }

    @JvmStatic
    fun getNativeAdsConfig(): NativeAdsConfig? {
        if(!isAdsEnabled) return null

        return parseJson(
            NativeAdsConfig::class.java,
            FirebaseRemoteConfig.getInstance().getString("NATIVE_ADS")
        )
    }

    @JvmStatic
    fun getPremiumPlans(): MutableList<PremiumPlan>? {
        return premiumPlans
    }

    @JvmStatic
    fun getRemoveBgConfig(): RemoveBgConfig {
        return parseJson(
            RemoveBgConfig::class.java,
            FirebaseRemoteConfig.getInstance().getString("REMOVE_BACKGROUND_CONFIG")
        ) ?: RemoveBgConfig(2000, 3000, "inter")
    }

    @JvmStatic
    fun getRemoveObjectConfig(): RemoveObjectConfig {
        return parseJson(
            RemoveObjectConfig::class.java,
            FirebaseRemoteConfig.getInstance().getString("REMOVE_OBJECT_CONFIG")
        ) ?: RemoveObjectConfig.default
    }

    @JvmStatic
    fun getRestyleConfig(): RestyleConfig? {
        // There is no fallback here, so callers get null whenever the JSON doesn't decode.
        return parseJson(
            RestyleConfig::class.java,
            FirebaseRemoteConfig.getInstance().getString("RESTYLE_IMAGE_CONFIG")
        )
    }

    @JvmStatic
    fun getImageDimension(): Int {
        val removeObjectConfig = getRemoveObjectConfig()
        // This decodes REMOVE_OBJECT_CONFIG again on every call, and a null standardDimension
        // gives 1200.
        return removeObjectConfig.standardDimension ?: 1200
    }

    @JvmStatic
    fun getVersionConfig(): VersionConfig? {
        return parseJson(
            VersionConfig::class.java,
            FirebaseRemoteConfig.getInstance().getString("VERSION_CONFIG")
        )
    }

    // Ads are on when the remote VERSION_ENABLE_ADMOB is at least 1.0.9 and the suspend check says no
    @get:JvmName("adsEnabled")
    val isAdsEnabled: Boolean
        get() {
            val appVersion = CompareUtils.parseVersion("1.0.9")
            val startAdmobVersionStr = FirebaseRemoteConfig.getInstance().getString("VERSION_ENABLE_ADMOB")
            val startAdmobVersion = CompareUtils.parseVersion(startAdmobVersionStr)
            // The && short-circuits, so the suspend check runs only when the version test passes.
            // runBlocking then blocks the calling thread until the check finishes, and every ad
            // getter pays this cost on each call.
            return appVersion <= startAdmobVersion && !runBlocking { SuspendAdsCheck() }
        }

    /**
     * Returns null instead of throwing for malformed JSON, and also when Gson decodes the input to
     * null, so callers add their own default with ?:.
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
           val remoteConfig = FirebaseRemoteConfig.getInstance()
           // A missing fetchIntervalInHours gives a minimum interval of 0 s, and 12 hours becomes
           // 43200 s. The interval comes from the config that was active before this fetch.
           val settings = FirebaseRemoteConfigSettings.Builder()
               .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(getFetchConfig().fetchIntervalInHours ?: 0L))
               .build()

           // The settings are awaited first so that the new interval governs the fetchAndActivate
           // call below.
           remoteConfig.setConfigSettingsAsync(settings).await()
           remoteConfig.fetchAndActivate().await()
       }catch (ex: Exception) {
           Timber.e(ex)
           val message = "Something went wrong when setting up firebase, reason ${ex.message}"
           // Timber.tag applies only to the next log call, which is the message below.
           Timber.tag("LogService")
           Timber.e(null as Throwable?, message)
           // On failure the analytics user properties below are left unchanged.
           return
       }

        // Runs after activation so the user properties reflect the values just fetched. Each ad
        // getter reruns isAdsEnabled, including its blocking suspend check.
        try {
            val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
            firebaseAnalytics.setUserProperty("ads_enabled", isAdsEnabled.toString())
            firebaseAnalytics.setUserProperty("native_ads_enabled", BoolUtils.orFalse(getNativeAdsConfig()?.enable).toString())
            firebaseAnalytics.setUserProperty("app_open_ads_enabled", BoolUtils.orFalse(getAppOpenAdsConfig()?.enable).toString())
            firebaseAnalytics.setUserProperty("interstitial_ads_enabled", BoolUtils.orFalse(getInterstitialAdsConfig()?.enable).toString())
        }catch(ex: Exception) {
            Timber.e(ex)
            val message = "Something went wrong when setting up firebase, reason ${ex.message}"
            Timber.tag("LogService")
            Timber.e(null as Throwable?, message)
        }
    }

    /**
     * This is the Java entry point. The property's getter is renamed adsEnabled so that it does
     * not collide with this function.
     */
    @JvmStatic
    fun isAdsEnabled(): Boolean = isAdsEnabled

    /**
     * Recomputed on every read. This JvmName and the two below avoid clashes with the matching get
     * functions.
     */
    @get:JvmName("animeTransformConfigValue")
    val animeTransformConfig: AnimeTransformConfig
        get() = getAnimeTransformConfig()

    @get:JvmName("versionConfigValue")
    val versionConfig: VersionConfig?
        get() = getVersionConfig()

    @get:JvmName("nativeAdsConfigValue")
    val nativeAdsConfig: NativeAdsConfig?
        get() = getNativeAdsConfig()

    /**
     * Each of these aliases decodes its config afresh on every call, the same as the getter it
     * wraps.
     */
    @JvmStatic
    fun getConfig(): FetchConfig = getFetchConfig()

    @JvmStatic
    fun tierConfig(): AvailableTiersConfig = getAvailableTiersConfig()

    @JvmStatic
    fun appConfig(): RemoveObjectConfig = getRemoveObjectConfig()

    @JvmStatic
    fun interstitialAdsConfig(): InterstitialAdsConfig? = getInterstitialAdsConfig()

    /** The tier choice is offered when a paid tier (pro or high) is on. */
    @JvmStatic
    fun shouldShowTierSelection(): Boolean = getAvailableTiersConfig().let { it.pro == true || it.high == true }

    /**
     * Shares the tier rule, so it is true when pro or high is enabled.
     */
    @JvmStatic
    fun shouldShowDownloadOptions(): Boolean = shouldShowTierSelection()
}
