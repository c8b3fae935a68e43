/*
 * Shows a rate-the-app popup with five selectable stars, an animated star, a rate button, an
 * optional exit button and an optional native ad. Factory.newInstance stores whether ads may be
 * shown. onCreate logs the launch event; onCreateView sets the rounded window background and
 * returns the lazily inflated root; onStart sizes the window. onViewCreated wires every button and
 * decides the visibility of the ad and the exit button. updateStars records selectedRating and
 * redraws the stars, swapping the animated star and the fifth star. onExitCallback must be set
 * before the view is created for the exit button to appear.
 */
package app.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.removebg.app.R;

import java.util.Iterator;
import java.util.List;

import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.repository.AdsService;

import app.binding.DialogRatingBinding;
import app.click.DispatchingClickListener;
import app.handlers.EditorActionClickListener;
import app.handlers.PremiumClickListener;
import app.handlers.MiscClickListener;
import app.handlers.TutorialClickListener;
import app.listeners.ButtonClickListener;
import app.listeners.ViewClickDispatcher;
import app.remote.AppRemoteConfig;
import util.BoolUtils;

public final class RatingDialog extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /** The name some callers use for DEFAULT_VALUE. */
    public static final int DEFAULT_ID = DEFAULT_VALUE;
    /** The name HomeActivity uses for Factory. */
    public static final Factory Companion = new Factory();

    /**
     * Last value passed to updateStars; it stays 0 until updateStars is first called.
     */
    public int selectedRating;

    public kotlin.jvm.functions.Function0<kotlin.Unit> onRateCallback;
    /**
     * Read once in N, where its presence decides whether the exit button is visible; setting it
     * later does not change the button.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onExitCallback;

    /**
     * Lazy binding; the layout is inflated on the first getValue, which happens in onCreateView.
     */
    public final kotlin.Lazy binding;

    public static final class Factory {
        /**
         * Stores showAds under BUNDLE_SHOW_ADS; N reads it back with false as the default.
         */
        public static RatingDialog newInstance(final boolean showAds) {
            final RatingDialog ratingDialog = new RatingDialog();
            final Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("BUNDLE_SHOW_ADS", showAds));
            ratingDialog.setArguments(bundle);
            return ratingDialog;
        }
    }

    public RatingDialog() {
        final class RatingBindingInflater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public RatingBindingInflater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return l();
            }

            public final Object l() {
                // Inflates without a parent, setting id2 before each lookup so the exception names
                // the first missing child. The cancel, confirm, body and title text views are
                // checked but not kept in the binding.
                View view = RatingDialog.this.getLayoutInflater().inflate(R.layout.dialog_rating, null, false);
                int id2 = R.id.btnClose;
                ImageButton btnClose = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnClose);
                if (btnClose != null) {
                    id2 = R.id.btnExit;
                    LinearLayout btnExit = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnExit);
                    if (btnExit != null) {
                        id2 = R.id.btnRate;
                        LinearLayout btnRate = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnRate);
                        if (btnRate != null) {
                            id2 = R.id.btnStar1;
                            ImageView btnStar1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnStar1);
                            if (btnStar1 != null) {
                                id2 = R.id.btnStar2;
                                ImageView btnStar2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnStar2);
                                if (btnStar2 != null) {
                                    id2 = R.id.btnStar3;
                                    ImageView btnStar3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnStar3);
                                    if (btnStar3 != null) {
                                        id2 = R.id.btnStar4;
                                        ImageView btnStar4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnStar4);
                                        if (btnStar4 != null) {
                                            id2 = R.id.btnStar5;
                                            ImageView btnStar5 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnStar5);
                                            if (btnStar5 != null) {
                                                id2 = R.id.lottieStar;
                                                LottieAnimationView lottieStar = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lottieStar);
                                                if (lottieStar != null) {
                                                    id2 = R.id.native_ad;
                                                    NativeAdView nativeAd = (NativeAdView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.native_ad);
                                                    if (nativeAd != null) {
                                                        id2 = R.id.tvCancel;
                                                        TextView tvCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvCancel);
                                                        if (tvCancel != null) {
                                                            id2 = R.id.tvConfirm;
                                                            TextView tvConfirm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvConfirm);
                                                            if (tvConfirm != null) {
                                                                id2 = R.id.tvRatingBody;
                                                                TextView tvRatingBody = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvRatingBody);
                                                                if (tvRatingBody != null) {
                                                                    id2 = R.id.tvRatingTitle;
                                                                    TextView tvRatingTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvRatingTitle);
                                                                    if (tvRatingTitle != null) {
                                                                        return new DialogRatingBinding((ConstraintLayout) view, btnClose, btnExit, btnRate, btnStar1, btnStar2, btnStar3, btnStar4, btnStar5, lottieStar, nativeAd);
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
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        RatingBindingInflater bindingInflater = new RatingBindingInflater();
        binding = kotlin.LazyKt.lazy(bindingInflater);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        A(savedInstanceState);
    }

    public final void A(Bundle savedInstanceState) {
        // super.onCreate runs first; requireContext succeeds because the fragment is already
        // attached by onCreate.
        super.onCreate(savedInstanceState);
        Bundle objectBundle = new Bundle();
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(requireContext()).logEvent("POPUP_RATE_APP_LAUNCH", objectBundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = this.getDialog();
        // The background is applied only if the dialog and its window already exist at this point;
        // otherwise the window keeps its default background.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        ConstraintLayout root = getBinding().root;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onStart() {
        L();
    }

    public final void L() {
        Window window;
        // super.onStart shows the dialog before its window is resized.
        super.onStart();
        // Example: a 1080 px wide screen with a 32 px margin gives 1080 - 64 = 1016 px. The height
        // -2 is WRAP_CONTENT.
        int marginWidth = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.margin_2) * 2;
        Dialog dialog = this.getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            window.setLayout(marginWidth, -2);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    public final void N(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        this.getBinding().btnClose.setOnClickListener(new MiscClickListener(3, this));

        LinearLayout btnExit = this.getBinding().btnExit;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btnExit, "binding.btnExit");
        // The exit button is only offered when an exit action was supplied
        btnExit.setVisibility(this.onExitCallback != null ? 0 : 8);
        this.getBinding().btnExit.setOnClickListener(new PremiumClickListener(3, this));

        this.getBinding().btnRate.setOnClickListener(new ButtonClickListener(2, this));
        this.getBinding().btnStar1.setOnClickListener(new TutorialClickListener(3, this));
        // Star 2 calls updateStars(2) directly; the other stars and the animated star use listener
        // classes that receive this dialog.
        this.getBinding().btnStar2.setOnClickListener(v -> updateStars(2));
        this.getBinding().btnStar3.setOnClickListener(new EditorActionClickListener(1, this));
        this.getBinding().btnStar4.setOnClickListener(new app.handlers.ActionClickListener(1, this));
        this.getBinding().btnStar5.setOnClickListener(new DispatchingClickListener(1, this));
        this.getBinding().lottieStar.setOnClickListener(new ViewClickDispatcher(2, this));

        // The native ad is shown only when requested, loaded and enabled remotely
        boolean showAd = true;
        // A missing arguments bundle passes null to the check, and an absent BUNDLE_SHOW_ADS key
        // reads as false. The ad also requires AdsService.nativeAdSecondary to be loaded and ads
        // to be enabled in remote config.
        if (!BoolUtils.isTrue(this.getArguments() != null ? Boolean.valueOf(this.getArguments().getBoolean("BUNDLE_SHOW_ADS", false)) : null)) {
            showAd = false;
        } else {
            if (AdsService.nativeAdSecondary == null) {
                showAd = false;
            } else {
                if (!AppRemoteConfig.isAdsEnabled()) {
                    showAd = false;
                }
            }
        }
        if (showAd) {
            // The view is made visible before binding. Any Throwable from binding is caught so the
            // dialog still opens, and the failure result is discarded.
            try {
                NativeAdView adView = this.getBinding().nativeAd;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adView, "binding.nativeAd");
                adView.setVisibility(0);
                NativeAdView nativeAdView = this.getBinding().nativeAd;
                com.google.android.gms.ads.nativead.NativeAd nativeAdData = AdsService.nativeAdSecondary;
                // The branch was entered only after the earlier check found this field non-null.
                kotlin.jvm.internal.Intrinsics.checkNotNull(nativeAdData);
                nativeAdView.bindNativeAd(nativeAdData);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
            } catch (Throwable th2) {
                kotlin.ResultKt.createFailure(th2);
            }
        } else {
            NativeAdView adView2 = this.getBinding().nativeAd;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adView2, "binding.nativeAd");
            // GONE (8) removes the ad's space from the layout entirely.
            adView2.setVisibility(8);
        }
    }

    public final DialogRatingBinding getBinding() {
        return (DialogRatingBinding) this.binding.getValue();
    }

    /** The names the star listeners use for updateStars. */
    public final void selectRating(int i) {
        // Both selectRating and submitRating only forward to updateStars and have the same effect.
        updateStars(i);
    }

    public final void submitRating(int i) {
        updateStars(i);
    }

    // Highlights the stars up to the given rating; the animated star replaces the fifth one until it is chosen
    public final void updateStars(int i) {
        // Stored before the redraw, even for values outside 1 to 5.
        this.selectedRating = i;
        List<ImageView> stars = kotlin.collections.CollectionsKt.listOf(new ImageView[]{getBinding().btnStar1, getBinding().btnStar2, getBinding().btnStar3, getBinding().btnStar4, getBinding().btnStar5});
        Iterator it = stars.iterator();

        // Example with i = 3: indices 0, 1 and 2 are below 3 and get the highlight, while indices
        // 3 and 4 get the normal star. An i of 0 or less leaves all five stars normal.
        int i2 = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i3 = i2 + 1;
            // The negative check only trips on int index overflow, which a list of five stars
            // cannot reach.
            if (i2 < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            } else if (i2 < i) {
                ((ImageView) next).setImageResource(R.drawable.ic_star_highlight);
                i2 = i3;
            } else {
                ((ImageView) next).setImageResource(R.drawable.ic_star_normal);
                i2 = i3;
            }
        }
        // Only a rating of exactly 5 hides the animation and shows the plain fifth star. INVISIBLE
        // (4) keeps the hidden view's space, so the row does not shift.
        if (i == 5) {
            LottieAnimationView lottieAnimationView = getBinding().lottieStar;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.lottieStar");
            lottieAnimationView.setVisibility(4);
            ImageView imageView = getBinding().btnStar5;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "binding.btnStar5");
            imageView.setVisibility(0);
            return;
        }
        // Any other rating, including values above 5, shows the animation and hides the fifth
        // star.
        LottieAnimationView lottieAnimationView2 = getBinding().lottieStar;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "binding.lottieStar");
        lottieAnimationView2.setVisibility(0);
        ImageView imageView2 = getBinding().btnStar5;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView2, "binding.btnStar5");
        imageView2.setVisibility(4);
    }
}
