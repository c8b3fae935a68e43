/*
 * Runs the home screen of the app. onCreate inflates the layout, checks that every required view
 * is present by id, builds the HomeBinding from those views, styles the window and the Lottie
 * banners, and gives each clickable view its own listener object. After that it subscribes to the
 * view model's pending native ad, starts lifecycle-scoped coroutines for the pro banner, events
 * and discount, registers the subscription repository as a lifecycle observer, and asks the view
 * model to load ads and refresh data. In onCreate, every read of binding checks that the field is
 * set and throws if it is not. Back presses open an exit dialog, exitWithAds picks between an
 * interstitial and a direct finish, and onDestroy disposes the ad subscription and resets static
 * counters.
 */
package ixvelio.app.remove.screen.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.base.SharePrompt;
import io.reactivex.rxjava3.exceptions.Exceptions;

import app.base.BaseActivity;

import app.binding.DialogButtonsBinding;
import app.binding.HomeBinding;
import app.binding.ImageOverlayBinding;
import app.binding.RootBinding;

import app.home.events.NativeAdCallback;

import app.click.ClickListenerTwo;
import app.click.ExitAppDialog;
import app.click.PermissionDialog;
import app.click.PopupActionListener;
import app.click.PopupClickListener;
import app.click.RatingDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.android.facebook.ads;
import com.google.android.material.button.MaterialButton;
import com.karumi.dexter.Dexter;
import com.removebg.app.R;

import util.BoolUtils;

import consumers.ErrorCallback;

import app.handlers.MiscClickListener;
import app.handlers.NavigationClickListener;
import app.handlers.PremiumClickListener;

import app.home.events.DiscountSetup;
import app.home.events.EventSetup;
import app.home.events.ExitAppAction;
import app.home.events.HomePermissionListener;
import app.home.events.HomeViewModel;
import app.home.events.NoOpAction;
import app.home.events.ProBannerSetup;
import homescreen.RoundedOutlineProvider;
import app.home.events.ShowOnboardAction;
import app.home.events.ShowOnboardDialogAction;

import app.listeners.ActionClickListener;
import app.listeners.ScreenClickListener;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.nativead.NativeAd;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import app.remote.AppRemoteConfig;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.customview.UnlockProBannerView;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;


import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import util.ViewBindingHelper;
import util.WindowColorUtil;

import kotlin.Lazy;

/**
 * Overrides the BaseActivity hooks getViewModel, finishUnlessEditPhoto, finishUnlessEnhance,
 * onLoadingFinished and onPostSave alongside the Android lifecycle methods. The class and all of
 * its overrides are final.
 */
public final class HomeActivity extends BaseActivity {

    public static final int ZERO_VALUE = 0;

    public PermissionDialog homeNavigator;
    /**
     * Set once in onCreate, after every required view has been found. Each later use in onCreate
     * rereads the field and throws an uninitialized-property exception naming "binding" if it is
     * null. Code added elsewhere must not read it before onCreate has finished building it.
     */
    public HomeBinding binding;
    /**
     * Optional binding for a banner. hideBannerView treats null as nothing to hide and still
     * resets the status bar.
     */
    public DialogButtonsBinding bannerBinding;
    /**
     * getViewModel reads through this Lazy. The HomeViewModel therefore comes from
     * ViewModelInitializer, using this activity as its ViewModelStoreOwner, and is resolved when
     * it is first asked for rather than when the activity is constructed.
     */
    public final Lazy viewModelLazy = WindowColorUtil.lazy(1, new ViewModelInitializer(this));
    /**
     * Holds the pendingAd subscription made in onCreate. onDestroy clears it, which disposes that
     * subscription so the ad callback stops being invoked.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public final HomeViewModel getViewModel() {
        // The Lazy yields an Object, so its value is cast here. Every call reads the same Lazy
        // instance.
        return (HomeViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Any throwable raised while building the screen reaches the catch at the end and is
        // rethrown unchanged. This includes the missing-view NullPointerExceptions below.
        try {
            ads.get(this);
            super.onCreate(savedInstanceState);
            // Inflated with no parent and attachToRoot false, so the tree stays detached until
            // setContentView attaches it below.
            View rootView = this.getLayoutInflater().inflate(R.layout.activity_home, null, false);
            // Each view is looked up by hand; the first missing id is reported.
            int missingId = R.id.containerBanner;
            FrameLayout containerBanner = (FrameLayout) ViewBindingHelper.findChildViewById(rootView, R.id.containerBanner);
            // Labeled block that carries the failure paths. A missing top-level view, or either
            // break inside, leaves the block and reaches the last throw, which names missingId. A
            // missing child of imgBanner or ivIxveLioBanner throws earlier with its own tracked
            // id. On success the method returns from the innermost branch, so no throw runs.
            bindViews: {
                if (containerBanner != null) {
                    missingId = R.id.ibMenu;
                    ImageButton ibMenu = (ImageButton) ViewBindingHelper.findChildViewById(rootView, R.id.ibMenu);
                    if (ibMenu != null) {
                        missingId = R.id.imgBanner;
                        View imgBanner = ViewBindingHelper.findChildViewById(rootView, R.id.imgBanner);
                        if (imgBanner != null) {
                            // Children of imgBanner are searched under imgBanner, not rootView.
                            // Their id is tracked in missingBannerId so that the error message can
                            // name the right child.
                            int missingBannerId = R.id.containerAutomatic;
                            LinearLayout containerAutomatic = (LinearLayout) ViewBindingHelper.findChildViewById(imgBanner, R.id.containerAutomatic);
                            if (containerAutomatic != null) {
                                missingBannerId = R.id.containerFree;
                                LinearLayout containerFree = (LinearLayout) ViewBindingHelper.findChildViewById(imgBanner, R.id.containerFree);
                                if (containerFree != null) {
                                    missingBannerId = R.id.containerQuality;
                                    LinearLayout containerQuality = (LinearLayout) ViewBindingHelper.findChildViewById(imgBanner, R.id.containerQuality);
                                    if (containerQuality != null) {
                                        missingBannerId = R.id.imvBanner;
                                        ImageView imvBanner = (ImageView) ViewBindingHelper.findChildViewById(imgBanner, R.id.imvBanner);
                                        if (imvBanner != null) {
                                            // imgBanner must be a ConstraintLayout. Otherwise this
                                            // cast throws ClassCastException, which the outer
                                            // catch rethrows.
                                            ConstraintLayout imgBannerLayout = (ConstraintLayout) imgBanner;
                                            // The banner include's binding is built from its root
                                            // layout and is passed as the fourth argument of
                                            // HomeBinding.
                                            RootBinding rootBannerBinding = new RootBinding(imgBannerLayout);
                                            missingId = R.id.imgLogo;
                                            TextView imgLogo = (TextView) ViewBindingHelper.findChildViewById(rootView, R.id.imgLogo);
                                            if (imgLogo != null) {
                                                missingId = R.id.ivProBadge;
                                                TextView ivProBadge = (TextView) ViewBindingHelper.findChildViewById(rootView, R.id.ivProBadge);
                                                if (ivProBadge != null) {
                                                    missingId = R.id.ivProBadgeSetting;
                                                    TextView ivProBadgeSetting = (TextView) ViewBindingHelper.findChildViewById(rootView, R.id.ivProBadgeSetting);
                                                    if (ivProBadgeSetting != null) {
                                                        missingId = R.id.ivIxveLioBanner;
                                                        View ivIxveLioBanner = ViewBindingHelper.findChildViewById(rootView, R.id.ivIxveLioBanner);
                                                        if (ivIxveLioBanner != null) {
                                                            // Same as the imgBanner block: these ids are
                                                            // searched under ivIxveLioBanner and tracked
                                                            // separately from missingId.
                                                            int missingIxveLioId = R.id.ivIxveLioLogo;
                                                            AppCompatImageView ivIxveLioLogo = (AppCompatImageView) ViewBindingHelper.findChildViewById(ivIxveLioBanner, R.id.ivIxveLioLogo);
                                                            if (ivIxveLioLogo != null) {
                                                                missingIxveLioId = R.id.proLogo;
                                                                ImageView proLogo = (ImageView) ViewBindingHelper.findChildViewById(ivIxveLioBanner, R.id.proLogo);
                                                                if (proLogo != null) {
                                                                    missingIxveLioId = R.id.tvIxveLioAppName;
                                                                    TextView tvIxveLioAppName = (TextView) ViewBindingHelper.findChildViewById(ivIxveLioBanner, R.id.tvIxveLioAppName);
                                                                    if (tvIxveLioAppName != null) {
                                                                        missingIxveLioId = R.id.tvIxveLioSubtitle;
                                                                        TextView tvIxveLioSubtitle = (TextView) ViewBindingHelper.findChildViewById(ivIxveLioBanner, R.id.tvIxveLioSubtitle);
                                                                        if (tvIxveLioSubtitle != null) {
                                                                            ConstraintLayout ixveLioBannerLayout = (ConstraintLayout) ivIxveLioBanner;
                                                                            // Built only after all four children have been
                                                                            // found. The constructor takes them in this order:
                                                                            // logo, pro logo, app name, subtitle.
                                                                            ImageOverlayBinding ivIxveLioBannerBinding = new ImageOverlayBinding(ixveLioBannerLayout, ivIxveLioLogo, proLogo, tvIxveLioAppName, tvIxveLioSubtitle);
                                                                            // Lookups return to rootView here. From this point,
                                                                            // a missing view sets missingId and leaves through
                                                                            // the break after this chain. For example, if
                                                                            // ivUnlockProBanner is null, missingId stays
                                                                            // R.id.ivUnlockProBanner and the final message ends
                                                                            // with that id's resource name.
                                                                            missingId = R.id.ivUnlockProBanner;
                                                                            UnlockProBannerView ivUnlockProBanner = (UnlockProBannerView) ViewBindingHelper.findChildViewById(rootView, R.id.ivUnlockProBanner);
                                                                            if (ivUnlockProBanner != null) {
                                                                                missingId = R.id.layout_banner_remove_object;
                                                                                ConstraintLayout layoutBannerRemoveObject = (ConstraintLayout) ViewBindingHelper.findChildViewById(rootView, R.id.layout_banner_remove_object);
                                                                                if (layoutBannerRemoveObject != null) {
                                                                                    missingId = R.id.layout_banner_restyle;
                                                                                    ConstraintLayout layoutBannerRestyle = (ConstraintLayout) ViewBindingHelper.findChildViewById(rootView, R.id.layout_banner_restyle);
                                                                                    if (layoutBannerRestyle != null) {
                                                                                        missingId = R.id.lottie_banner;
                                                                                        LottieAnimationView lottieBanner = (LottieAnimationView) ViewBindingHelper.findChildViewById(rootView, R.id.lottie_banner);
                                                                                        if (lottieBanner != null) {
                                                                                            missingId = R.id.lottie_banner_restyle;
                                                                                            LottieAnimationView lottieBannerRestyle = (LottieAnimationView) ViewBindingHelper.findChildViewById(rootView, R.id.lottie_banner_restyle);
                                                                                            if (lottieBannerRestyle != null) {
                                                                                                missingId = R.id.nativeAdView;
                                                                                                NativeAdView nativeAdView = (NativeAdView) ViewBindingHelper.findChildViewById(rootView, R.id.nativeAdView);
                                                                                                if (nativeAdView != null) {
                                                                                                    missingId = R.id.txtCleanFirst;
                                                                                                    TextView txtCleanFirst = (TextView) ViewBindingHelper.findChildViewById(rootView, R.id.txtCleanFirst);
                                                                                                    if (txtCleanFirst != null) {
                                                                                                        missingId = R.id.txtCleanFirstRestyle;
                                                                                                        TextView txtCleanFirstRestyle = (TextView) ViewBindingHelper.findChildViewById(rootView, R.id.txtCleanFirstRestyle);
                                                                                                        if (txtCleanFirstRestyle != null) {
                                                                                                            missingId = R.id.vAddPhoto;
                                                                                                            MaterialButton addPhoto = (MaterialButton) ViewBindingHelper.findChildViewById(rootView, R.id.vAddPhoto);
                                                                                                            if (addPhoto != null) {
                                                                                                                missingId = R.id.viewStubTutorial;
                                                                                                                ViewStub viewStubTutorial = (ViewStub) ViewBindingHelper.findChildViewById(rootView, R.id.viewStubTutorial);
                                                                                                                // The tutorial stub is only checked for presence and
                                                                                                                // stored in the binding; nothing in onCreate
                                                                                                                // inflates it.
                                                                                                                if (viewStubTutorial != null) {
                                                                                                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                                                                    // All eighteen arguments go to HomeBinding in
                                                                                                                    // constructor order. Several share a type, such as
                                                                                                                    // the TextViews, so swapping two of them would still
                                                                                                                    // compile but bind the wrong view.
                                                                                                                    this.binding = new HomeBinding(rootLayout, containerBanner, ibMenu, rootBannerBinding, imgLogo, ivProBadge, ivProBadgeSetting, ivIxveLioBannerBinding, ivUnlockProBanner, layoutBannerRemoveObject, layoutBannerRestyle, lottieBanner, lottieBannerRestyle, nativeAdView, txtCleanFirst, txtCleanFirstRestyle, addPhoto, viewStubTutorial);
                                                                                                                    // The content view is set only after the binding
                                                                                                                    // exists, so every view reached through binding
                                                                                                                    // below is already part of the shown hierarchy.
                                                                                                                    this.setContentView(rootLayout);
                                                                                                                    Bundle logBundle = new Bundle();
                                                                                                                    analytics.AnalyticsHolder.getInstance().a.b(null, "HOMEPAGE_LAUNCH", logBundle, false);
                                                                                                                    // Window changes are made after setContentView. A
                                                                                                                    // status bar color of 0 is the ARGB value with zero
                                                                                                                    // alpha, so the bar itself is fully transparent.
                                                                                                                    Window window = this.getWindow();
                                                                                                                    window.clearFlags(67108864);
                                                                                                                    window.addFlags(-2147483648);
                                                                                                                    window.getDecorView().setSystemUiVisibility(9216);
                                                                                                                    window.setStatusBarColor(0);
                                                                                                                    // One provider instance is shared by both Lottie
                                                                                                                    // banners. Their content is clipped to its outline
                                                                                                                    // only once setClipToOutline(true) is called on each
                                                                                                                    // view below.
                                                                                                                    RoundedOutlineProvider roundedOutlineProvider = new RoundedOutlineProvider(this);
                                                                                                                    HomeBinding homeBinding = this.binding;
                                                                                                                    // binding was assigned just above, so this check
                                                                                                                    // cannot fire here.
                                                                                                                    // throwUninitializedPropertyAccessException always
                                                                                                                    // throws; the throw null after it only tells the
                                                                                                                    // compiler that the branch ends. The same pattern
                                                                                                                    // repeats before each later use.
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    homeBinding.lottieBanner.setOutlineProvider(roundedOutlineProvider);
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    homeBinding.lottieBannerRestyle.setOutlineProvider(roundedOutlineProvider);
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    homeBinding.lottieBanner.setClipToOutline(true);
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    homeBinding.lottieBannerRestyle.setClipToOutline(true);
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // Both subtitles are set from string resources here,
                                                                                                                    // which replaces whatever text the layout gave them.
                                                                                                                    homeBinding.txtCleanFirst.setText(this.getString(R.string.home_subtitle_clear_your_photo));
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    homeBinding.txtCleanFirstRestyle.setText(this.getString(R.string.home_subtitle_remove_background_images));
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // The IxveLio banner is shown only when the fetched
                                                                                                                    // remote config flag passes BoolUtils.isTrue; any
                                                                                                                    // other value hides it.
                                                                                                                    View ixveLioBannerRoot = homeBinding.ivIxveLioBanner.root;
                                                                                                                    // Throws a NullPointerException carrying the given
                                                                                                                    // expression text if the include root is null.
                                                                                                                    Intrinsics.checkNotNullExpressionValue(ixveLioBannerRoot, "binding.ivIxveLioBanner.root");
                                                                                                                    ixveLioBannerRoot.setVisibility(BoolUtils.isTrue(AppRemoteConfig.getFetchConfig().getShowIxveLioBanner()) ? 0 : 8);
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // Each click handler is a separate object that takes
                                                                                                                    // an integer and a reference to this activity. The
                                                                                                                    // activity therefore stays reachable from its views
                                                                                                                    // through these listeners.
                                                                                                                    homeBinding.vAddPhoto.setOnClickListener(new ClickListenerTwo(4, this));
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    homeBinding.lottieBanner.setOnClickListener(new NavigationClickListener(5, this));
                                                                                                                    // Subscribes to the pending native ad and keeps the subscription in the composite.
                                                                                                                    io.reactivex.rxjava3.subjects.BehaviorSubject<NativeAd> pendingAdSource = this.getViewModel().pendingAd;
                                                                                                                    NativeAdCallback adCallback = new NativeAdCallback(this);
                                                                                                                    ErrorCallback errorCallback = new ErrorCallback(4);
                                                                                                                    // A BehaviorSubject replays its latest value to a
                                                                                                                    // new subscriber. An ad emitted before this
                                                                                                                    // subscription still reaches adCallback at once.
                                                                                                                    // Errors go to errorCallback rather than to the
                                                                                                                    // default RxJava error handler.
                                                                                                                    Disposable pendingAdDisposable = pendingAdSource.subscribe(adCallback, errorCallback);
                                                                                                                    // If adding to the composite fails, a
                                                                                                                    // NullPointerException passes through as is. Any
                                                                                                                    // other throwable is first checked by
                                                                                                                    // Exceptions.throwIfFatal, which rethrows fatal
                                                                                                                    // errors. Otherwise it is reported to
                                                                                                                    // RxJavaPlugins.onError and rethrown as the cause of
                                                                                                                    // a new NullPointerException.
                                                                                                                    try {
                                                                                                                        this.compositeDisposable.add(pendingAdDisposable);
                                                                                                                    } catch (NullPointerException e) {
                                                                                                                        throw e;
                                                                                                                    } catch (Throwable e) {
                                                                                                                        Exceptions.throwIfFatal(e);
                                                                                                                        RxJavaPlugins.onError(e);
                                                                                                                        NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                                                                                                                        npe.initCause(e);
                                                                                                                        throw npe;
                                                                                                                    }


                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // The two pro badges each get their own
                                                                                                                    // PopupActionListener, built with the same
                                                                                                                    // arguments.
                                                                                                                    homeBinding.ivProBadge.setOnClickListener(new PopupActionListener(3, this));
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    homeBinding.ivProBadgeSetting.setOnClickListener(new PopupActionListener(3, this));
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    homeBinding.ivUnlockProBanner.setOnClickListener(new ScreenClickListener(7, this));
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // The remove-object banner uses the imported
                                                                                                                    // app.listeners.ActionClickListener.
                                                                                                                    homeBinding.layoutBannerRemoveObject.setOnClickListener(new ActionClickListener(4, this));
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    homeBinding.layoutBannerRestyle.setOnClickListener(new MiscClickListener(7, this));
                                                                                                                    // Both coroutines run in the activity's
                                                                                                                    // lifecycleScope with default start, so they begin
                                                                                                                    // right away and are cancelled when the activity is
                                                                                                                    // destroyed. Each block receives this activity.
                                                                                                                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProBannerSetup(this, null));
                                                                                                                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EventSetup(this, null));
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    homeBinding.imgLogo.setOnClickListener(new PremiumClickListener(6, this));
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // Fully qualified because the imported name
                                                                                                                    // ActionClickListener already refers to the
                                                                                                                    // app.listeners class used for
                                                                                                                    // layoutBannerRemoveObject above.
                                                                                                                    homeBinding.ibMenu.setOnClickListener(new app.click.ActionClickListener(4, this));
                                                                                                                    // launchWhenStarted runs DiscountSetup only while
                                                                                                                    // the lifecycle is at least STARTED. The block is
                                                                                                                    // suspended whenever the activity drops below that
                                                                                                                    // state.
                                                                                                                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new DiscountSetup(this, null));
                                                                                                                    homeBinding = this.binding;
                                                                                                                    if (homeBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // The listener is attached even when the banner was
                                                                                                                    // hidden above. A hidden view receives no clicks, so
                                                                                                                    // this acts only while the remote flag keeps the
                                                                                                                    // banner visible.
                                                                                                                    homeBinding.ivIxveLioBanner.root.setOnClickListener(new PopupClickListener(3, this));
                                                                                                                    HomeViewModel viewModel = this.getViewModel();
                                                                                                                    androidx.lifecycle.Lifecycle lifecycle = getLifecycle();
                                                                                                                    Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
                                                                                                                    // The subscription repository receives this
                                                                                                                    // activity's lifecycle events from now on. A
                                                                                                                    // lifecycle brings an observer added late up to its
                                                                                                                    // current state.
                                                                                                                    lifecycle.addObserver(viewModel.getSubscriptionRepository());
                                                                                                                    // Ads are loaded and data refreshed last, after
                                                                                                                    // every listener, the pendingAd subscription and the
                                                                                                                    // coroutines are in place.
                                                                                                                    this.getViewModel().loadAds();
                                                                                                                    this.getViewModel().refreshData();
                                                                                                                    return;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Reached only when a view from ivUnlockProBanner
                                                                            // through viewStubTutorial is null. Leaving the
                                                                            // block lets the final throw report missingId.
                                                                            break bindViews;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Names the first missing child of ivIxveLioBanner,
                                                            // resolved through that view's resources.
                                                            throw new NullPointerException("Missing required view with ID: "
                                                                    .concat(ivIxveLioBanner.getResources().getResourceName(missingIxveLioId)));
                                                        }
                                                    }
                                                }
                                            }
                                            // Reached only when imgLogo, ivProBadge,
                                            // ivProBadgeSetting or ivIxveLioBanner is null. The
                                            // final throw then names whichever id missingId was
                                            // last set to.
                                            break bindViews;
                                        }
                                    }
                                }
                            }
                            // Reached when one of the four imgBanner children is missing. For
                            // example, if containerAutomatic was found but containerFree was not,
                            // missingBannerId is R.id.containerFree and that name is resolved
                            // through imgBanner's resources.
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(imgBanner.getResources().getResourceName(missingBannerId)));
                        }
                    }
                }
            }
            // Final failure path, driven by missingId. For example, if ibMenu is null, missingId
            // was last set to R.id.ibMenu, and getResourceName turns it into that id's full
            // resource name for the message.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(missingId)));
        } catch (Throwable thrown) {
            // sneakyThrow never returns; it rethrows the original throwable itself, unwrapped, so
            // callers see the same exception type. The throw keyword here only satisfies the
            // compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hides the optional banner, if any, and then restores a transparent status bar.
     */
    public final void hideBannerView() {
        DialogButtonsBinding bannerBinding = this.bannerBinding;
        View bannerRoot;
        // A null bannerBinding leaves bannerRoot null, so no view is hidden.
        if (bannerBinding != null) {
            bannerRoot = bannerBinding.root;
        } else {
            bannerRoot = null;
        }

        if (bannerRoot != null) {
            bannerRoot.setVisibility(View.GONE);
        }

        // The status bar is reset through WindowColorUtil on every call, whether or not a banner
        // was hidden.
        WindowColorUtil.setStatusBarColor(this, android.R.color.transparent, true);
    }

    @Override
    public final void finishUnlessEditPhoto() {
        this.dismissAllDialogs();
        this.openEditPhoto();
    }

    @Override
    public final void finishUnlessEnhance() {
        // The base behaviour runs first, then open dialogs are dismissed, and only then does the
        // enhance screen open.
        super.finishUnlessEnhance();
        this.dismissAllDialogs();
        this.openEnhanceImage();
    }

    @Override
    public final void onLoadingFinished() {
        this.getViewModel().checkAndShowNextContent();
    }

    @Override
    public final void onPostSave() {
        this.showLoadingIfStarted("");
    }

    public final void requestStoragePermission(int type) {
        // Dexter asks for WRITE_EXTERNAL_STORAGE and reports the outcome later to
        // HomePermissionListener, which receives the caller's type and this activity. Nothing is
        // returned here, so any work that needs the permission has to continue from that listener.
        Dexter.withContext(this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener((new HomePermissionListener(type, this))).check();
    }

    @Override
    public final void onBackPressed() {
        IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0).getBoolean("submitted_rating", false);

        // The rating prompt is switched off here; the exit dialog is always shown.
        if (1 == 0) {
            this.dismissAllDialogs();
            int defaultValue = RatingDialog.DEFAULT_VALUE;
            RatingDialog ratingDialog = RatingDialog.Companion.newInstance(true);
            ratingDialog.onRateCallback = NoOpAction.INSTANCE;
            ratingDialog.onExitCallback = new ShowOnboardDialogAction(this);
            ratingDialog.show(this.getSupportFragmentManager(), "");
        } else {
            // Open dialogs are dismissed first, then a new ExitAppDialog is shown with
            // ShowOnboardAction as its exit callback. The callback is set before show, so it is
            // already in place when the dialog appears. The base onBackPressed is not called, so
            // back never finishes the activity directly.
            this.dismissAllDialogs();
            ExitAppDialog exitDialog = new ExitAppDialog();
            exitDialog.onExitCallback = new ShowOnboardAction(this);
            exitDialog.show(this.getSupportFragmentManager(), "");
        }
    }

    @Override
    public final void onDestroy() {
        // launchCount and shown are static, so they outlive this activity. Resetting them here
        // means the next HomeActivity starts from 0 and false.
        AdsService.launchCount = 0;
        SharePrompt.shown = false;
        // clear disposes the pendingAd subscription before the base onDestroy runs, so the ad
        // callback no longer runs against this screen.
        this.compositeDisposable.clear();
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // first_launch therefore reads false for the rest of the process.
        IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0).edit().putBoolean("first_launch", false).apply();
        super.onDestroy();
    }

    /**
     * Ends the home screen in one of two ways: through an interstitial ad, or by deleting
     * temporary files and finishing. On every path it then increments the stored exit counter.
     */
    public static final void exitWithAds(HomeActivity activity) {
        // config may be null. In that case enabled stays null and is still passed to
        // BoolUtils.isTrue, which decides the branch.
        InterstitialAdsConfig config = AppRemoteConfig.getInterstitialAdsConfig();
        Boolean enabled;
        byte adsLoaded;

        if (config != null) {
            enabled = config.getShowAdsExitAppEnabled();
        } else {
            enabled = null;
        }

        if (BoolUtils.isTrue(enabled)) {
            // adsLoaded is a byte flag: 1 when AdsService.onRemoveInterstitial holds a value, 0
            // otherwise. Only a 1 leads to showing the ad.
            if (AdsService.onRemoveInterstitial != null) {
                adsLoaded = 1;
            } else {
                adsLoaded = 0;
            }

            if (adsLoaded != 0) {
                // On this path the method neither finishes the activity nor deletes temp files. It
                // shows the interstitial at the ON_REMOVE position and hands ExitAppAction for
                // this activity to AdsService.
                AdsService.showInterstitial(activity, AdsService.AdsPosition.ON_REMOVE, new ExitAppAction(activity));
            } else {
                // With no interstitial ready, temporary files are deleted before finish. The same
                // pair runs when the remote flag does not pass.
                activity.getViewModel().deleteTempFiles();
                activity.finish();
            }
        } else {
            activity.getViewModel().deleteTempFiles();
            activity.finish();
        }

        // This runs on every path, including after finish(), because finish() does not stop this
        // method.
        // Each exit adds one to the stored count: a missing key reads as 0 and is stored as 1, and
        // a stored 2 becomes 3.
        int sessionCount = IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0)
                .getInt("HIDE_REFERRER_ADS_AFTER_SESSION", 0) + 1;
        // apply makes the new count visible to later reads in this process right away, while the
        // disk write happens in the background.
        IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0).edit()
                .putInt("HIDE_REFERRER_ADS_AFTER_SESSION", sessionCount).apply();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked at runtime and the original throwable propagates
        // as is, whether checked or not. The RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
