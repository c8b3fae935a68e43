package ixvelio.app.remove.repository;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.Keep;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ads2.e40;
import ads2.f10;
import ads2.gp;
import ads2.n40;
import ads2.ny;
import ads2.o40;
import ads2.o60;
import ads2.pq;
import ads2.qk_2;
import ads2.rr;
import ads2.wo;
import ads2.y60;

import com.removebg.app.R;

import event.ToastEventKey;

import ga.b_2;

import java.util.Date;

import lj.l_2;

import mj.k_2;

import app.net.ActivityCallback;

import remote.AdLocationListener;
import app.remote.AppRemoteConfig;
import remote.InterstitialLoadCallback;

import s9.j_2;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.AppOpenAdsConfig;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.data.NativeAdsConfig;
import ixvelio.app.remove.screen.home.ExitAppActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;

import util.BoolUtils;

import z9.c4_2;
import z9.e2_2;
import z9.f0_2;
import z9.f_2;
import z9.j0_2;
import z9.l3;
import z9.n3_2;
import z9.o_2;
import z9.p;
import z9.u1_2;
import z9.v3_2;
import z9.w2_2;
import z9.w3_2;
import z9.x2_2;

import zi.g;
import zi.m_2;

/**
 * Ad slots live in static fields, one per placement; null means nothing is loaded. appContext must
 * be set before any load, since each load reads ad unit ids through it.
 */
public final class AdsService implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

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

    public static u9.a_2 appOpenAd;
    public static Application appContext;
    public static l_2<? super b_2, m_2> nativeAdCallback;
    public static b_2 nativeAdPrimary, nativeAdSecondary, nativeAdTertiary, nativeAdQuaternary, nativeAdQuinary;
    public static ja.a_2 onSaveRewardedAd,
            onSaveEnhanceRewardedAd,
            enhancingRewardedAd,
            maxFreeRewardedAd,
            defaultRewardedAd,
            animeRewardedAd;
    /**
     * Reset before each rewarded show and set by the reward listener, so y() can tell a finished
     * view from a skipped one.
     */
    public static boolean showRequested;
    /**
     * True from a rewarded ad's C() until its y(); showAppOpenAd refuses to show in between.
     */
    public static boolean adDismissed;
    public static ca.a_2 defaultInterstitial,
            onRemoveInterstitial,
            enhancingInterstitial,
            restyleInterstitial,
            animeInterstitial,
            removeBgInterstitial,
            appOpenInterstitial;
    /**
     * True from an interstitial's C() until its y(); blocks app open ads meanwhile.
     */
    public static boolean interstitialShowing;
    public static int launchCount = 0;
    public static Activity currentActivity;
    /**
     * Milliseconds since the epoch at the last app open load; compared in showAppOpenAd against
     * the four-hour limit.
     */
    public static long appOpenLoadTime;
    public static boolean appOpenShowing;
    public static boolean appOpenBlocked;
    public static final AdsService INSTANCE = new AdsService();

    private AdsService() {
    }

    public static boolean isAppOpenEnabled() {
        AppOpenAdsConfig config = AppRemoteConfig.INSTANCE.getAppOpenAdsConfig();
        return BoolUtils.isTrue(config != null ? config.getEnable() : null);
    }

    /**
     * With no ad in the slot, onUnavailable runs at once and a load starts for next time; only one
     * of onCompleted or onSkipped runs later, from y().
     */
    public static void showRewardedAd(Activity activity, AdsPosition position, lj.a_2<m_2> onCompleted, lj.a_2<m_2> onSkipped, lj.a_2<m_2> onUnavailable, boolean reloadOnDismiss) {
        k_2.f(activity, "activity");
        k_2.f(position, "position");

        ja.a_2 rewardedAd;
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
            onUnavailable.l();
            // The no-op callback only refills the slot; the current caller has already been told
            // through onUnavailable.
            loadRewardedAd(position, AdsNoOpCallback.INSTANCE);
        } else {
            // Must be cleared before c() so a reward left over from an earlier show is not
            // counted.
            showRequested = false;
            // Marks the reward as earned
            rewardedAd.c(activity, rewardItem -> showRequested = true);
            rewardedAd.b(new a4.i() {
                @Override
                public void A(s9.a_2 adError) {

                }

                @Override
                public void C() {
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
                        default:
                            onSaveEnhanceRewardedAd = null;
                    }
                    // Without reloadOnDismiss the slot stays empty until another load is
                    // requested.
                    if (reloadOnDismiss) {
                        loadRewardedAdDefault(INSTANCE, position);
                    }
                }

                @Override
                public void y() {
                    adDismissed = false;
                    if (showRequested) {
                        onCompleted.l();
                    } else {
                        onSkipped.l();
                    }
                }
            });
        }
    }

    public static void showRewardedAdAlways(AdsService service, Activity activity, AdsPosition position, lj.a_2<m_2> onCompleted, lj.a_2<m_2> onSkipped, lj.a_2<m_2> onUnavailable) {
        showRewardedAd(activity, position, onCompleted, onSkipped, onUnavailable, true);
    }

    /**
     * APP_OPEN ignores the interstitial enable flag here. When loading is skipped, onFinished runs
     * at once; otherwise it goes to InterstitialLoadCallback.
     */
    public static void loadInterstitial(lj.a_2<m_2> onFinished, AdsPosition position) {
        InterstitialAdsConfig config = AppRemoteConfig.INSTANCE.getInterstitialAdsConfig();
        if (!BoolUtils.isTrue(config != null ? config.getEnable() : null) && position != AdsPosition.APP_OPEN) {
            if (onFinished != null) {
                onFinished.l();
            }
            return;
        }
        int adRes;
        // Positions not listed, such as HOME, use the save ad unit.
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

        s9.e_2 adRequest = new s9.e_2(new s9.e_2.a_2());
        ca.a_2.a(appContext, appContext.getString(adRes), adRequest, new InterstitialLoadCallback(onFinished, position));

    }

    /**
     * onLoaded runs when the feature is disabled and from both B() and z(). Treat it as a
     * completion signal, not as proof that an ad loaded.
     */
    public static void loadAppOpenAd(lj.a_2<m_2> onLoaded) {

        if (!isAppOpenEnabled()) {
            if (onLoaded != null) {
                onLoaded.l();
            }
            return;
        }

        s9.e_2 adRequest = new s9.e_2(new s9.e_2.a_2());
        Application application = appContext;
        String adUnitId = application.getString(R.string.admob_app_open);

        final u9.a_2.a_3 loadCallback = new u9.a_2.a_3() {
            @Override
            public void B(Object ad) {
                appOpenAd = (u9.a_2) ad;
                // Recorded at load time, not show time, so an ad that waits more than four hours
                // gets reloaded instead of shown.
                appOpenLoadTime = (new Date()).getTime();
                if (onLoaded != null) {
                    onLoaded.l();
                }
                pn.a_2.b_2 log = pn.a_2.a;
                log.l("LogService");
                log.a("AppOpenAd loaded");
            }

            @Override
            public void z(j_2 loadAdError) {
                String errorMessage = loadAdError.b;
                Bundle bundle = ya.a_2.e(new g<>("ads_type", "APP_OPEN_ADS"), new g<>("ads_location", null),
                        new g<>("fail_reason", errorMessage));
                qd.a_2.a().a.b(null, "ADS_LOAD_FAILED", bundle, false);
                // A failed load leaves the slot empty, so the next showAppOpenAd starts a new
                // load.
                appOpenAd = null;
                if (onLoaded != null) {
                    onLoaded.l();
                }
                pn.a_2.b_2 log = pn.a_2.a;
                log.l("LogService");
                log.a("AppOpenAd failed to load");
            }
        };

        sa.l_2.i(adUnitId, "adUnitId cannot be null.");
        sa.l_2.d("#008 Must be called on the main UI thread.");
        gp.b(application);
        // Loads on a background thread when the SDK flags allow it
        if ((Boolean) pq.d.d()) {
            wo flag = gp.G7;
            if ((Boolean) p.d.c.a(flag)) {
                o60.b.execute(new u9.b_2(application, adUnitId, adRequest, loadCallback));
                return;
            }
        }
        e2_2 requestData = adRequest.a;
        ny adapterFactory = new ny();
        try {
            w3_2 adSize = w3_2.f();
            z9.m_2 client = o_2.f.b;
            j0_2 adManager = (j0_2) new f_2(client, application, adSize, adUnitId, adapterFactory).d(application, false);
            c4_2 orientation = new c4_2(1);
            if (adManager != null) {
                adManager.Q0(orientation);
                adManager.Y2(new qk_2(loadCallback, adUnitId));
                adManager.I2(v3_2.a(application, requestData));
            }
        } catch (RemoteException e) {
            y60.f("#007 Could not call remote method.", e);
        }

    }

    /**
     * When native ads are disabled, onLoaded receives null rather than an ad.
     */
    public static void loadNativeAd(AdsPosition position, l_2<? super b_2, m_2> onLoaded) {
        k_2.f(position, "position");
        NativeAdsConfig config = AppRemoteConfig.INSTANCE.getNativeAdsConfig();
        if (!BoolUtils.isTrue(config != null ? config.getEnable() : null)) {
            if (onLoaded != null) {
                onLoaded.b(null);
            }
            return;
        }

        s9.p.a_2 videoOptionsBuilder = new s9.p.a_2();
        videoOptionsBuilder.a = true;
        s9.p videoOptions = new s9.p(videoOptionsBuilder);


        int adRes;
        // Every position except HOME uses the save ad unit.
        switch (position) {
            case HOME:
                adRes = R.string.admob_native_ads_home;
                break;
            default:
                adRes = R.string.admob_native_ads_save;
                break;
        }
        String location;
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
        z9.m_2 client = o_2.f.b;
        ny adapterFactory = new ny();

        f0_2 adLoaderImpl = (f0_2) new z9.i(client, context, adId, adapterFactory).d(context, false);

        ActivityCallback positionCallback = new ActivityCallback(position);
        try
        {
            // If any of these setup calls throws, the exception is dropped and the load still goes
            // ahead without that piece.
            adLoaderImpl.F1(new f10(positionCallback));
        }
        catch (RemoteException e)
        {
            m3.f_2 logger = y60.a;
        }


        AdLocationListener locationListener = new AdLocationListener(location);
        try
        {
            adLoaderImpl.D2(new n3_2(locationListener));
        }
        catch (RemoteException e)
        {
            m3.f_2 logger = y60.a;
        }


        try
        {
            adLoaderImpl.y0(new rr(4, false, -1, false, 1, new l3(videoOptions), false, 2));
        }
        catch (RemoteException e)
        {
            m3.f_2 logger = y60.a;
        }



        s9.d_2 adLoader;
        try
        {
            // If c() throws, a loader built on w2_2 takes its place so the request below still
            // runs.
            adLoader = new s9.d_2(context, adLoaderImpl.c());
        }
        catch (RemoteException e)
        {
            m3.f_2 logger = y60.a;
            adLoader = new s9.d_2(context, new w2_2(new x2_2()));
        }


        // Static, so only the callback from the most recent load is kept; an earlier caller's
        // callback is replaced.
        nativeAdCallback = onLoaded;
        adLoader.a(new s9.e_2(new s9.e_2.a_2()));

    }

    public static void loadNativeAdDefault(AdsService service, AdsPosition position) {
        loadNativeAd(position, null);
    }

    /**
     * Does nothing when the position's slot already holds an ad, and onLoaded is not called in
     * that case.
     */
    public static void loadRewardedAd(AdsPosition position, l_2<? super ja.a_2, m_2> onLoaded) {
        k_2.f(position, "position");

        int adRes;
        // The ad unit and the slot are chosen by separate switches. ON_SAVE_RESTYLE uses the
        // restyle unit but the default slot.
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

        ja.a_2 rewardedAd;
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
            s9.e_2 adRequest = new s9.e_2(new s9.e_2.a_2());
            Application application = appContext;
            String adUnitId = application.getString(adRes);
            ca.b_2 loadCallback = new ca.b_2() {
                @Override
                public void B(Object loaded) {
                    ja.a_2 ad = (ja.a_2) loaded;
                    k_2.f(ad, "ad");
                    s9.n_2 responseInfo = ad.a();
                    String adapterName;
                    try {
                        u1_2 info = responseInfo.a;
                        if (info != null) {
                            adapterName = info.e();
                        } else {
                            adapterName = null;
                        }
                    } catch (RemoteException e) {
                        m3.f_2 logger = y60.a;
                        adapterName = null;
                    }
                    String message = "Rewarded " +
                            "ads loaded with adapter " +
                            adapterName +
                            "";
                    k_2.f(message, "message");
                    pn.a_2.b_2 log = pn.a_2.a;
                    log.l("LogService");
                    log.a(message);
                    // The slot assignment matches the lookup in showRewardedAd, so a show for the
                    // same position finds this ad.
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
                        onLoaded.b(ad);
                    }
                }

                @Override
                public void z(j_2 loadAdError) {
                    // The failure path only logs. The slot stays null and onLoaded is not invoked.
                    String message = "unable to load reward ads " + loadAdError.b;
                    k_2.f(message, "message");
                    pn.a_2.b_2 log = pn.a_2.a;
                    log.l("LogService");
                    log.e(null, message);
                }
            };
            sa.l_2.i(adUnitId, "AdUnitId cannot be null.");
            sa.l_2.d("#008 Must be called on the main UI thread.");
            gp.b(application);
            // Loads on a background thread when the SDK flags allow it
            if ((Boolean) pq.i.d()) {
                wo flag = gp.G7;
                if ((Boolean) p.d.c.a(flag)) {
                    o60.b.execute(new ja.b_2(application, adUnitId, adRequest, loadCallback));
                    return;
                }
            }
            y60.b("Loading on UI thread");
            n40 loader = new n40(application, adUnitId);
            e2_2 requestData = adRequest.a;
            try {
                e40 remoteAd = loader.a;
                if (remoteAd != null) {
                    remoteAd.c2(v3_2.a(loader.b, requestData), new o40(loadCallback, loader));
                }
            } catch (RemoteException e) {
                y60.f("#007 Could not call remote method.", e);
            }
        }
    }

    public static void loadRewardedAdDefault(AdsService service, AdsPosition position) {
        loadRewardedAd(position, null);
    }

    /**
     * If the slot is empty, a load starts, but this call still fails, because the load finishes
     * later.
     */
    public static void showAppOpenAd(ToastEventKey onDismissed, lj.a_2<m_2> onFailed) {
        if (isAppOpenEnabled() && appOpenAd == null) {
            loadAppOpenAd(null);
        }

        // Shows at most one full-screen ad at a time: no app open ad over another app open ad, an
        // interstitial, or a rewarded ad between its C() and y().
        if (!isAppOpenEnabled()
                || appOpenShowing
                || appOpenBlocked
                || interstitialShowing
                || appOpenAd == null
                || adDismissed) {
            if (onFailed != null) {
                onFailed.l();
            }
            return;
        }
        // Set by the activity callbacks. A splash screen never makes it non-null through
        // onActivityResumed.
        Activity activity = currentActivity;
        if (activity == null) {
            if (onFailed != null) {
                onFailed.l();
            }
            return;
        }

        // A loaded app open ad is considered stale after four hours
        if (new Date().getTime() - appOpenLoadTime > 14400000L) {
            loadAppOpenAd(null);
            if (onFailed != null) {
                onFailed.l();
            }
            return;
        }

        appOpenAd.a(new a4.i() {

            @Override
            public void C() {
                // The slot is cleared and refilled right away, so the ad object is used only once.
                appOpenAd = null;
                appOpenShowing = true;
                loadAppOpenAd(null);
                Bundle bundle = ya.a_2.e(new g<>("ads_type", "APP_OPEN_ADS"), new g<>("ads_location", null));
                qd.a_2.a().a.b(null, "ADS_OPEN", bundle, false);
                if (onDismissed != null) {
                    onDismissed.fire();
                }
            }

            @Override
            public void A(s9.a_2 adError) {
                appOpenAd = null;
                String errorMessage = adError.b;
                Bundle bundle = ya.a_2.e(new g<>("ads_type", "APP_OPEN_ADS"), new g<>("fail_reason", errorMessage),
                        new g<>("ads_location", null));
                qd.a_2.a().a.b(null, "ADS_SHOW_FAILED", bundle, false);

                if (onFailed != null) {
                    onFailed.l();
                }
            }

            @Override
            public void y() {
                // onFailed also runs here, so callers hear through it both on failure and at the
                // end of a normal show.
                appOpenShowing = false;
                if (onFailed != null) {
                    onFailed.l();
                }
            }

        });
        appOpenAd.b(activity);

    }

    /**
     * Unlike loadInterstitial, APP_OPEN gets no exemption from the enable flag here.
     */
    public static void showInterstitial(Activity activity, AdsPosition position, lj.a_2<m_2> onFinished) {
        k_2.f(activity, "activity");
        k_2.f(position, "position");

        InterstitialAdsConfig config = AppRemoteConfig.INSTANCE.getInterstitialAdsConfig();
        if (!BoolUtils.isTrue(config != null ? config.getEnable() : null)) {
            onFinished.l();
            return;
        }

        ca.a_2 interstitialAd;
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
        k_2.f(message, "message");
        pn.a_2.b_2 log = pn.a_2.a;
        log.l("LogService");
        log.a(message);
        // Only the remove and save slots are refilled here, whatever position was asked for. The
        // caller goes on without an ad.
        if (interstitialAd == null) {
            if (onRemoveInterstitial == null) {
                loadInterstitial(null, AdsPosition.ON_REMOVE);
            }
            if (defaultInterstitial == null) {
                loadInterstitial(null, AdsPosition.ON_SAVE);
            }
            onFinished.l();
            return;
        }

        // Every position other than ON_SAVE is reported as after_remove.
        String adLocation = (position == AdsPosition.ON_SAVE) ? "on_click_save" : "after_remove";
        interstitialAd.b(new a4.i() {

            @Override
            public void C() {
                Bundle bundle = ya.a_2.e(new g<>("ads_type", "INTERSTITIAL_ADS"), new g<>("ads_location", adLocation));
                qd.a_2.a().a.b(null, "ADS_OPEN", bundle, false);

                // Reloads for the next show as soon as this one is under way.
                loadInterstitial(null, position);
                interstitialShowing = true;
            }

            @Override
            public void A(s9.a_2 adError) {
                loadInterstitial(null, position);
                String adLoc = adLocation;
                String errorMessage = adError.b;
                Bundle bundle = ya.a_2.e(new g<>("ads_type", "INTERSTITIAL_ADS"), new g<>("fail_reason", errorMessage),
                        new g<>("ads_location", adLoc));
                qd.a_2.a().a.b(null, "ADS_SHOW_FAILED", bundle, false);
                onFinished.l();
            }

            @Override
            public void y() {
                onFinished.l();
                interstitialShowing = false;
            }

        });
        interstitialAd.d(activity);

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying the splash screen leaves the tracked activity alone. Any other destruction
        // clears it, and showAppOpenAd fails until another activity starts or resumes.
        if (activity instanceof SplashScreenActivity) return;
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        k_2.f(activity, "activity");
        if (activity instanceof SplashScreenActivity) return;
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        k_2.f(activity, "activity");
        k_2.f(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        k_2.f(activity, "activity");
        // Unlike onActivityResumed, this records the splash screen too. onStart then declines to
        // show over it.
        currentActivity = activity;
        pn.a_2.a.a("Activity: onActivityStarted %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        k_2.f(activity, "activity");
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        k_2.f(owner, "owner");
        pn.a_2.a.a("Activity: onStart with %s", new Object[]{currentActivity != null ? currentActivity.getLocalClassName() : null});
        Activity activity = currentActivity;
        if (activity == null) return;

        // No app open ad over the splash, premium or exit screens.
        if (activity instanceof SplashScreenActivity || activity instanceof PremiumPlanActivity || activity instanceof ExitAppActivity) {
            return;
        }

        String prefName = "snap_edit";
        int mode = 0;
        // first_launch counts as true when it is missing, so a fresh install uses the first-launch
        // flag.
        if (IxveLioApplication.Companion.getInstance().getSharedPreferences(prefName, mode).getBoolean("first_launch", true)) {
            AppOpenAdsConfig config = AppRemoteConfig.INSTANCE.getAppOpenAdsConfig();
            if (BoolUtils.isTrue(config != null ? config.getShowOnResumeFirstLaunchEnabled() : null)) {
                showAppOpenAd(null, null);
            }
        } else {
            AppOpenAdsConfig config = AppRemoteConfig.INSTANCE.getAppOpenAdsConfig();
            if (BoolUtils.isTrue(config != null ? config.getShowOnResumeEnabled() : null)) {
                showAppOpenAd(null, null);
            }
        }

    }
}
