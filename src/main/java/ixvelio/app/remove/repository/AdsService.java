/*
 * Loads, caches and shows AdMob ads, keeping one static slot per ad kind and position: rewarded,
 * interstitial, native and app open. Load methods fill a slot from the load callback. Show methods
 * read the slot, empty it once the ad appears, start a reload and report the outcome through the
 * caller's callbacks. Remote config flags gate interstitial, native and app open ads, and shared
 * boolean flags stop an app open ad from covering another full-screen ad. As an activity and
 * lifecycle observer, the class tracks the current activity that showAppOpenAd needs, and it tries
 * an app open ad each time the observed owner starts.
 */
package ixvelio.app.remove.repository;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.core.os.BundleKt;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.removebg.app.R;

import app.events.ToastEventKey;

import java.util.Date;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import remote.AdLocationListener;
import app.remote.AppRemoteConfig;
import remote.InterstitialLoadCallback;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.AppOpenAdsConfig;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.data.NativeAdsConfig;
import ixvelio.app.remove.screen.home.ExitAppActivity;

import timber.log.Timber;

import util.BoolUtils;

public final class AdsService implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Each position picks both an ad unit id and a cache slot, and its name() appears in log
     * messages; positions with no case of their own in a switch fall back to the default unit or
     * slot.
     */
    @Keep
    public enum AdsPosition {
        HOME,
        ON_REMOVE,
        ON_SAVE,
        IMAGE_PICKER,
        ENHANCING,
        RESTYLING,
        ON_SAVE_RESTYLE,
        ON_SAVE_ENHANCE,
        MAX_FREE_REWARD_ADS,
        APP_OPEN,
        CONFIRM_EXIT,
        ANIME,
        ANIME_STYLE,
        REMOVE_BG
    }

    /**
     * The loaded app open ad waiting to be shown; it is null before the first load, after a failed
     * load and once an ad has shown or failed to show.
     */
    public static AppOpenAd appOpenAd;
    /**
     * The context for every load and the source of every ad unit id string; this class only reads
     * it, so any load that passes its config check needs it set first.
     */
    public static Application appContext;
    /**
     * Callback of the most recent loadNativeAd call; a later call replaces it, so a slower earlier
     * load reports to the newer caller's callback.
     */
    public static Function1<? super NativeAd, Unit> nativeAdCallback;
    /**
     * Native ad slots filled by NativeAdLoadedListener: HOME goes to primary, CONFIRM_EXIT to
     * secondary, ON_SAVE to tertiary, ANIME_STYLE to quinary and every other position to
     * quaternary.
     */
    public static NativeAd nativeAdPrimary, nativeAdSecondary, nativeAdTertiary, nativeAdQuaternary, nativeAdQuinary;
    /**
     * One cached rewarded ad per slot; positions without their own slot, such as ON_SAVE_RESTYLE
     * or HOME, share defaultRewardedAd. A non-null slot makes loadRewardedAd skip its request, so
     * a slot must be emptied before it can be refilled.
     */
    public static RewardedAd onSaveRewardedAd,
            onSaveEnhanceRewardedAd,
            enhancingRewardedAd,
            maxFreeRewardedAd,
            defaultRewardedAd,
            animeRewardedAd;
    /**
     * Reset before each rewarded show and set by the reward listener, so the dismiss callback can tell a finished
     * view from a skipped one.
     */
    public static boolean showRequested;
    /**
     * True from a rewarded ad's shown callback until its dismiss callback; showAppOpenAd refuses to show in between.
     */
    public static boolean adDismissed;
    /**
     * Interstitials read by showInterstitial; this class never assigns these slots itself, and
     * each load is handed to an InterstitialLoadCallback built with its position.
     */
    public static InterstitialAd defaultInterstitial,
            onRemoveInterstitial,
            enhancingInterstitial,
            restyleInterstitial,
            animeInterstitial,
            removeBgInterstitial,
            appOpenInterstitial;
    /**
     * True from an interstitial's shown callback until its dismiss callback; blocks app open ads meanwhile.
     */
    public static boolean interstitialShowing;
    public static int launchCount = 0;
    /**
     * The activity an app open ad is shown on: set on every start and on every non-splash resume,
     * and cleared when a non-splash activity is destroyed.
     */
    public static Activity currentActivity;
    /**
     * Milliseconds since the epoch when appOpenAd last loaded, compared against the age limit in
     * showAppOpenAd.
     */
    public static long appOpenLoadTime;
    /**
     * True from an app open ad's shown callback until its dismiss callback, which stops a second
     * app open ad from stacking on the first.
     */
    public static boolean appOpenShowing;
    /**
     * showAppOpenAd refuses to show while this is true; this class reads it but never sets it.
     */
    public static boolean appOpenBlocked;
    /**
     * The only instance, since the constructor is private; the helper methods that take an
     * AdsService argument never read it.
     */
    public static final AdsService INSTANCE = new AdsService();

    private AdsService() {
    }

    /**
     * The splash and premium plan screens, named rather than imported: they sit in the screens
     * cycle (they reach BaseActivity), and the view models that count and load ads need this class
     * without it.
     */
    static final String SPLASH_SCREEN = "ixvelio.app.remove.screen.splash.SplashScreenActivity";
    static final String PREMIUM_PLAN = "ixvelio.app.remove.screen.premium.PremiumPlanActivity";

    /**
     * Compares the fully qualified runtime class name for an exact match, so a subclass of the
     * named screen does not count as that screen.
     */
    static boolean isScreen(Activity activity, String className) {
        return activity.getClass().getName().equals(className);
    }

    /**
     * Reads the remote config on every call, so a change to the enable flag takes effect at the
     * next load or show.
     */
    public static boolean isAppOpenEnabled() {
        AppOpenAdsConfig config = AppRemoteConfig.INSTANCE.getAppOpenAdsConfig();
        return BoolUtils.isTrue(config != null ? config.getEnable() : null);
    }

    /**
     * With no ad in the slot, onUnavailable runs at once and a load starts for next time; only one
     * of onCompleted or onSkipped runs later, from the dismiss callback.
     */
    public static void showRewardedAd(Activity activity, AdsPosition position, Function0<Unit> onCompleted, Function0<Unit> onSkipped, Function0<Unit> onUnavailable, boolean reloadOnDismiss) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(position, "position");

        // Picks the slot by the same rules as loadRewardedAd; for example, ON_SAVE_RESTYLE and
        // RESTYLING both read defaultRewardedAd.
        RewardedAd rewardedAd;
        switch (position) {
            case ON_SAVE_ENHANCE:
                rewardedAd = onSaveEnhanceRewardedAd;
                break;
            case ENHANCING:
                rewardedAd = enhancingRewardedAd;
                break;
            case ANIME:
                rewardedAd = animeRewardedAd;
                break;
            case ON_SAVE:
                rewardedAd = onSaveRewardedAd;
                break;
            case MAX_FREE_REWARD_ADS:
                rewardedAd = maxFreeRewardedAd;
                break;
            default:
                rewardedAd = defaultRewardedAd;
                break;
        }

        if (rewardedAd == null) {
            onUnavailable.invoke();
            // The result is not awaited: AdsNoOpCallback only fills the callback parameter, and a
            // later call for this position finds the ad in its slot once it has loaded.
            loadRewardedAd(position, AdsNoOpCallback.INSTANCE);
        } else {
            // Must be cleared before show() so a reward left over from an earlier show is not
            // counted.
            showRequested = false;
            // Marks the reward as earned
            rewardedAd.show(activity, rewardItem -> showRequested = true);
            // The callbacks below fire later, on the ad's full-screen events, and they capture
            // position, the caller's callbacks and reloadOnDismiss from this call.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show runs both halves: the slot is still emptied, and because the
                    // reward listener never ran, showRequested stays false and onSkipped runs.
                    shown();
                    dismissed();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    shown();
                }

                // Empties the slot the ad came from, so the same ad object is never shown twice,
                // before any reload; loadRewardedAd skips a filled slot, so the slot has to be
                // nulled first.
                public void shown() {
                    adDismissed = true;
                    switch (position) {
                        case ON_SAVE:
                            onSaveRewardedAd = null;
                            break;
                        case MAX_FREE_REWARD_ADS:
                            maxFreeRewardedAd = null;
                            break;
                        case ON_SAVE_RESTYLE:
                            defaultRewardedAd = null;
                            break;
                        case ANIME:
                            animeRewardedAd = null;
                            break;
                        case ENHANCING:
                            enhancingRewardedAd = null;
                            break;
                        case ON_SAVE_ENHANCE:
                            onSaveEnhanceRewardedAd = null;
                            break;
                        default:
                            defaultRewardedAd = null;
                    }
                    // The reload starts as soon as the ad shows, while the ad is still on screen,
                    // not when the ad is dismissed.
                    if (reloadOnDismiss) {
                        loadRewardedAdDefault(INSTANCE, position);
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    dismissed();
                }

                // Exactly one caller callback runs, chosen by whether the reward listener fired
                // during this show; adDismissed is cleared first so app open ads are allowed
                // again.
                public void dismissed() {
                    adDismissed = false;
                    if (showRequested) {
                        onCompleted.invoke();
                    } else {
                        onSkipped.invoke();
                    }
                }
            });
        }
    }

    public static void showRewardedAdAlways(AdsService service, Activity activity, AdsPosition position, Function0<Unit> onCompleted, Function0<Unit> onSkipped, Function0<Unit> onUnavailable) {
        showRewardedAd(activity, position, onCompleted, onSkipped, onUnavailable, true);
    }

    public static void loadInterstitial(Function0<Unit> onFinished, AdsPosition position) {
        InterstitialAdsConfig config = AppRemoteConfig.INSTANCE.getInterstitialAdsConfig();
        // APP_OPEN bypasses the enable flag, so its interstitial loads even with interstitials
        // turned off; any other position just runs onFinished when the flag is off.
        if (!BoolUtils.isTrue(config != null ? config.getEnable() : null) && position != AdsPosition.APP_OPEN) {
            if (onFinished != null) {
                onFinished.invoke();
            }
            return;
        }
        int adRes;
        // Because default sits above ON_SAVE, unlisted positions such as HOME or CONFIRM_EXIT load
        // the save unit; REMOVE_BG, RESTYLING and ANIME share the restyle unit.
        switch (position) {
            default:
            case ON_SAVE:
                adRes = R.string.admob_interstitial_save;
                break;
            case REMOVE_BG:
            case RESTYLING:
            case ANIME:
                adRes = R.string.admob_interstitial_restyle;
                break;
            case ENHANCING:
                adRes = R.string.admob_interstitial_enhance;
                break;
            case ON_REMOVE:
                adRes = R.string.admob_interstitial_remove;
                break;
            case APP_OPEN:
                adRes = R.string.admob_interstitial_app_open;
                break;

        }

        AdRequest adRequest = new AdRequest.Builder().build();
        // Once the config check has passed, the result and onFinished go only to
        // InterstitialLoadCallback together with the position; nothing here runs onFinished.
        InterstitialAd.load(appContext, appContext.getString(adRes), adRequest, new InterstitialLoadCallback(onFinished, position));

    }

    /**
     * onLoaded runs when the feature is disabled and from both onAdLoaded and onAdFailedToLoad. Treat it as a
     * completion signal, not as proof that an ad loaded.
     */
    public static void loadAppOpenAd(Function0<Unit> onLoaded) {

        // When the feature is off, no request is made, but onLoaded still runs so that a caller
        // waiting on it, such as a splash flow, can go on.
        if (!isAppOpenEnabled()) {
            if (onLoaded != null) {
                onLoaded.invoke();
            }
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        Application application = appContext;
        String adUnitId = application.getString(R.string.admob_app_open);

        final AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // Stamps the load time that showAppOpenAd uses to reject an ad that is too old.
                appOpenLoadTime = (new Date()).getTime();
                if (onLoaded != null) {
                    onLoaded.invoke();
                }
                Timber.Forest log = Timber.Forest;
                log.tag("LogService");
                log.d("AppOpenAd loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                String errorMessage = loadAdError.getMessage();
                // Logs the load failure with the error message; app open ads have no location, so
                // ads_location is null.
                Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "APP_OPEN_ADS"), new Pair<>("ads_location", null),
                        new Pair<>("fail_reason", errorMessage));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_LOAD_FAILED", bundle);
                // Also drops any older ad still in the slot, so a failed reload after a stale ad
                // leaves the slot empty instead of keeping the expired ad.
                appOpenAd = null;
                if (onLoaded != null) {
                    onLoaded.invoke();
                }
                Timber.Forest log = Timber.Forest;
                log.tag("LogService");
                log.d("AppOpenAd failed to load");
            }
        };

        AppOpenAd.load(application, adUnitId, adRequest, loadCallback);

    }

    public static void loadNativeAd(AdsPosition position, Function1<? super NativeAd, Unit> onLoaded) {
        Intrinsics.checkNotNullParameter(position, "position");
        NativeAdsConfig config = AppRemoteConfig.INSTANCE.getNativeAdsConfig();
        // When native ads are disabled, onLoaded receives null instead of an ad, so callers must
        // handle a null argument as well as a real ad.
        if (!BoolUtils.isTrue(config != null ? config.getEnable() : null)) {
            if (onLoaded != null) {
                onLoaded.invoke(null);
            }
            return;
        }

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();


        int adRes;
        // Only HOME has its own unit; every other position, CONFIRM_EXIT and ANIME_STYLE included,
        // loads the save unit.
        switch (position) {
            case HOME:
                adRes = R.string.admob_native_ads_home;
                break;
            default:
                adRes = R.string.admob_native_ads_save;
                break;
        }
        String location;
        // Sets the analytics location label; positions without a case, for example ENHANCING, fall
        // through default into on_click_save.
        switch (position) {
            case ANIME_STYLE:
                location = "anime_style";
                break;
            case HOME:
                location = "home_screen";
                break;
            case CONFIRM_EXIT:
                location = "exit_popup";
                break;
            default:
            case ON_SAVE:
                location = "on_click_save";
        }


        Context context = appContext;
        String adId = context.getString(adRes);
        AdLoader.Builder builder = new AdLoader.Builder(context, adId);
        // The listener carries the position, so the loaded ad lands in that position's native
        // slot.
        builder.forNativeAd(new NativeAdLoadedListener(position));

        AdLocationListener locationListener = new AdLocationListener(location);
        builder.withAdListener(locationListener);
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        AdLoader adLoader = builder.build();

        // Stored just before the request starts and replaces any earlier callback; when the ad
        // arrives, the listener reads this field rather than onLoaded.
        nativeAdCallback = onLoaded;
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Loads without a callback, only to fill the position's native slot for later use.
     */
    public static void loadNativeAdDefault(AdsService service, AdsPosition position) {
        loadNativeAd(position, null);
    }

    public static void loadRewardedAd(AdsPosition position, Function1<? super RewardedAd, Unit> onLoaded) {
        Intrinsics.checkNotNullParameter(position, "position");

        // Unit ids: ON_SAVE_RESTYLE and ANIME use the restyle unit, ENHANCING and ON_SAVE_ENHANCE
        // the enhance unit, and every other position the remove-object unit.
        int adRes;
        switch (position) {
            case ON_SAVE_RESTYLE:
            case ANIME:
                adRes = R.string.admob_restyle_rewarded_ads;
                break;
            case ENHANCING:
            case ON_SAVE_ENHANCE:
                adRes = R.string.admob_enhance_rewarded_ads;
                break;
            default:
                adRes = R.string.admob_remove_object_rewarded_ads;
                break;
        }

        RewardedAd rewardedAd;
        // The slot is looked up by the same rules as in showRewardedAd; for example, RESTYLING
        // requests the remove-object unit and stores the ad in defaultRewardedAd.
        switch (position) {
            case ON_SAVE_ENHANCE:
                rewardedAd = onSaveEnhanceRewardedAd;
                break;
            case ENHANCING:
                rewardedAd = enhancingRewardedAd;
                break;
            case ANIME:
                rewardedAd = animeRewardedAd;
                break;
            case ON_SAVE:
                rewardedAd = onSaveRewardedAd;
                break;
            case MAX_FREE_REWARD_ADS:
                rewardedAd = maxFreeRewardedAd;
                break;
            default:
                rewardedAd = defaultRewardedAd;
                break;
        }
        // If the slot already holds an ad, no request is made and onLoaded is not called, so
        // callers cannot count on the callback for an already cached ad.
        if (rewardedAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            Application application = appContext;
            String adUnitId = application.getString(adRes);
            RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                    // The response info can be null, and the adapter name is only logged, so null
                    // is an acceptable value here.
                    ResponseInfo responseInfo = ad.getResponseInfo();
                    String adapterName;
                    if (responseInfo != null) {
                        adapterName = responseInfo.getMediationAdapterClassName();
                    } else {
                        adapterName = null;
                    }
                    String message = "Rewarded " +
                            "ads loaded with adapter " +
                            adapterName +
                            "";
                    Intrinsics.checkNotNullParameter(message, "message");
                    Timber.Forest log = Timber.Forest;
                    log.tag("LogService");
                    log.d(message);
                    // Stores the ad in the slot chosen by the same rules as the lookup above, so
                    // the next show for this position finds it.
                    if (position == AdsPosition.ON_SAVE) {
                        onSaveRewardedAd = ad;
                    } else if (position == AdsPosition.MAX_FREE_REWARD_ADS) {
                        maxFreeRewardedAd = ad;
                    } else if (position == AdsPosition.ON_SAVE_ENHANCE) {
                        onSaveEnhanceRewardedAd = ad;
                    } else if (position == AdsPosition.ANIME) {
                        animeRewardedAd = ad;
                    } else if (position == AdsPosition.ENHANCING) {
                        enhancingRewardedAd = ad;
                    } else {
                        defaultRewardedAd = ad;
                    }
                    if (onLoaded != null) {
                        onLoaded.invoke(ad);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    String message = "unable to load reward ads " + loadAdError.getMessage();
                    Intrinsics.checkNotNullParameter(message, "message");
                    Timber.Forest log = Timber.Forest;
                    log.tag("LogService");
                    log.e(message);
                }
            };
            RewardedAd.load(application, adUnitId, adRequest, loadCallback);
        }
    }

    /**
     * Loads without a callback; showRewardedAd uses this to refill a slot after an ad has shown.
     */
    public static void loadRewardedAdDefault(AdsService service, AdsPosition position) {
        loadRewardedAd(position, null);
    }

    /**
     * onFailed also serves as the continuation: it runs when nothing is shown, when the show fails
     * and when a shown ad is dismissed. onDismissed fires as soon as the ad appears.
     */
    public static void showAppOpenAd(ToastEventKey onDismissed, Function0<Unit> onFailed) {
        // Starts a load when the slot is empty; the load is asynchronous, so the check below still
        // fails this call, and a later call can show the loaded ad.
        if (isAppOpenEnabled() && appOpenAd == null) {
            loadAppOpenAd(null);
        }

        // Shows at most one full-screen ad at a time: no app open ad over another app open ad, an
        // interstitial, or a rewarded ad between its shown and dismiss callbacks.
        if (!isAppOpenEnabled()
                || appOpenShowing
                || appOpenBlocked
                || interstitialShowing
                || appOpenAd == null
                || adDismissed) {
            if (onFailed != null) {
                onFailed.invoke();
            }
            return;
        }
        Activity activity = currentActivity;
        // currentActivity is null before any activity has started, or after a non-splash activity
        // has been destroyed.
        if (activity == null) {
            if (onFailed != null) {
                onFailed.invoke();
            }
            return;
        }

        // A loaded app open ad is considered stale after four hours
        if (new Date().getTime() - appOpenLoadTime > 14400000L) {
            // The stale ad is not shown; a successful reload overwrites appOpenAd and its load
            // time, and a failed one empties the slot.
            loadAppOpenAd(null);
            if (onFailed != null) {
                onFailed.invoke();
            }
            return;
        }

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdShowedFullScreenContent() {
                shown();
            }

            public void shown() {
                // Empties the slot and starts the next load at once, while this ad is still on
                // screen, so an ad can be ready by the next start.
                appOpenAd = null;
                appOpenShowing = true;
                loadAppOpenAd(null);
                Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "APP_OPEN_ADS"), new Pair<>("ads_location", null));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_OPEN", bundle);
                if (onDismissed != null) {
                    onDismissed.fire();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // shown() never ran on this path, so appOpenShowing stays false and no reload
                // starts; the next showAppOpenAd call finds the slot empty and loads.
                appOpenAd = null;
                String errorMessage = adError.getMessage();
                Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "APP_OPEN_ADS"), new Pair<>("fail_reason", errorMessage),
                        new Pair<>("ads_location", null));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_SHOW_FAILED", bundle);

                if (onFailed != null) {
                    onFailed.invoke();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                dismissed();
            }

            // Dismissal also reports through onFailed, the only caller callback left to run once
            // the ad has shown.
            public void dismissed() {
                appOpenShowing = false;
                if (onFailed != null) {
                    onFailed.invoke();
                }
            }

        });
        appOpenAd.show(activity);

    }

    public static void showInterstitial(Activity activity, AdsPosition position, Function0<Unit> onFinished) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(position, "position");

        InterstitialAdsConfig config = AppRemoteConfig.INSTANCE.getInterstitialAdsConfig();
        // Unlike loadInterstitial, there is no APP_OPEN exception here. onFinished must not be
        // null, since every path here invokes it without a check.
        if (!BoolUtils.isTrue(config != null ? config.getEnable() : null)) {
            onFinished.invoke();
            return;
        }

        InterstitialAd interstitialAd;
        // Positions without a case, for example ON_SAVE or HOME, read defaultInterstitial.
        switch (position) {
            default:
                interstitialAd = defaultInterstitial;
                break;
            case REMOVE_BG:
                interstitialAd = removeBgInterstitial;
                break;
            case RESTYLING:
                interstitialAd = restyleInterstitial;
                break;
            case ENHANCING:
                interstitialAd = enhancingInterstitial;
                break;
            case ON_REMOVE:
                interstitialAd = onRemoveInterstitial;
                break;
            case ANIME:
                interstitialAd = animeInterstitial;
                break;
            case APP_OPEN:
                interstitialAd = appOpenInterstitial;
                break;
        }

        String message = "show interstitial on " + position.name() + "";
        Intrinsics.checkNotNullParameter(message, "message");
        Timber.Forest log = Timber.Forest;
        log.tag("LogService");
        log.d(message);
        if (interstitialAd == null) {
            // With no ad for this position, only the remove and save slots are refilled, and only
            // if they are empty; the caller then continues at once without an ad.
            if (onRemoveInterstitial == null) {
                loadInterstitial(null, AdsPosition.ON_REMOVE);
            }
            if (defaultInterstitial == null) {
                loadInterstitial(null, AdsPosition.ON_SAVE);
            }
            onFinished.invoke();
            return;
        }

        // Only ON_SAVE is labelled on_click_save; every other position reports after_remove in
        // analytics.
        String adLocation = (position == AdsPosition.ON_SAVE) ? "on_click_save" : "after_remove";
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdShowedFullScreenContent() {
                shown();
            }

            public void shown() {
                Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "INTERSTITIAL_ADS"), new Pair<>("ads_location", adLocation));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_OPEN", bundle);

                // Reloads this position's unit as soon as the ad shows, so its slot can be filled
                // again by the next show.
                loadInterstitial(null, position);
                interstitialShowing = true;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show also reloads and lets the caller go on, but leaves
                // interstitialShowing unchanged, because shown() never ran.
                loadInterstitial(null, position);
                String adLoc = adLocation;
                String errorMessage = adError.getMessage();
                Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "INTERSTITIAL_ADS"), new Pair<>("fail_reason", errorMessage),
                        new Pair<>("ads_location", adLoc));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_SHOW_FAILED", bundle);
                onFinished.invoke();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                dismissed();
            }

            // onFinished runs before the flag clears, so showAppOpenAd called synchronously from
            // onFinished is still refused.
            public void dismissed() {
                onFinished.invoke();
                interstitialShowing = false;
            }

        });
        interstitialAd.show(activity);

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Splash destruction is ignored, so it does not clear an activity that has already been
        // recorded for the screen after it.
        if (isScreen(activity, SPLASH_SCREEN)) return;
        // Cleared for whichever non-splash activity is destroyed; the next start or resume sets it
        // again.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Splash resumes are skipped here, but onActivityStarted records every activity, the
        // splash screen included.
        if (isScreen(activity, SPLASH_SCREEN)) return;
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
        Timber.Forest.d("Activity: onActivityStarted %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Runs when the observed lifecycle owner starts, and tries an app open ad over the current
        // activity.
        Timber.Forest.d("Activity: onStart with %s", new Object[]{currentActivity != null ? currentActivity.getLocalClassName() : null});
        Activity activity = currentActivity;
        if (activity == null) return;

        // No app open ad over the splash, premium plan or exit screens.
        if (isScreen(activity, SPLASH_SCREEN) || isScreen(activity, PREMIUM_PLAN) || activity instanceof ExitAppActivity) {
            return;
        }

        String prefName = "snap_edit";
        int mode = 0;
        // first_launch is read with a default of true, and mode 0 is Context.MODE_PRIVATE; the
        // flag decides which remote config switch gates the ad.
        if (IxveLioApplication.Companion.getInstance().getSharedPreferences(prefName, mode).getBoolean("first_launch", true)) {
            AppOpenAdsConfig config = AppRemoteConfig.INSTANCE.getAppOpenAdsConfig();
            if (BoolUtils.isTrue(config != null ? config.getShowOnResumeFirstLaunchEnabled() : null)) {
                // No callbacks are passed, because a refusal or a dismissal here has nothing to
                // continue.
                showAppOpenAd(null, null);
            }
        } else {
            AppOpenAdsConfig config = AppRemoteConfig.INSTANCE.getAppOpenAdsConfig();
            if (BoolUtils.isTrue(config != null ? config.getShowOnResumeEnabled() : null)) {
                showAppOpenAd(null, null);
            }
        }

    }

    /**
     * Keeps each loaded native ad in the slot of its position, then hands it to the callback of
     * the latest loadNativeAd.
     */
    public static final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
        private final AdsPosition position;

        public NativeAdLoadedListener(AdsPosition position) {
            this.position = position;
        }

        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            // Positions without a case, for example ENHANCING or ON_REMOVE, land in
            // nativeAdQuaternary.
            switch (position) {
                case HOME:
                    nativeAdPrimary = nativeAd;
                    break;
                case CONFIRM_EXIT:
                    nativeAdSecondary = nativeAd;
                    break;
                case ON_SAVE:
                    nativeAdTertiary = nativeAd;
                    break;
                case ANIME_STYLE:
                    nativeAdQuinary = nativeAd;
                    break;
                default:
                    nativeAdQuaternary = nativeAd;
                    break;
            }
            if (nativeAdCallback != null) {
                nativeAdCallback.invoke(nativeAd);
            }
        }
    }
}
