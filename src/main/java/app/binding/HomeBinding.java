/*
 * Keeps the views of the home screen in final fields set once by the constructor. These are menu
 * and add-photo buttons, a logo and pro badges, a banner container, and two banner rows, for
 * object removal and for restyle, each with a Lottie animation and text. There are also an
 * unlock-pro banner, a native ad and a tutorial stub. Two fields, imgBanner and ivIxveLioBanner,
 * hold binding objects rather than views, so their inner views are reached through them.
 */
package app.binding;

import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.customview.UnlockProBannerView;

/** View binding of activity_home (HomeActivity binds it by hand). */
public final class HomeBinding {
    public final ConstraintLayout root;
    public final FrameLayout containerBanner;
    public final ImageButton ibMenu;
    public final RootBinding imgBanner;
    /**
     * imgLogo, ivProBadge and ivProBadgeSetting are TextViews, so they offer setText and compound
     * drawables but no setImageResource.
     */
    public final TextView imgLogo;
    public final TextView ivProBadge;
    public final TextView ivProBadgeSetting;
    public final ImageOverlayBinding ivIxveLioBanner;
    public final UnlockProBannerView ivUnlockProBanner;
    public final ConstraintLayout layoutBannerRemoveObject;
    public final ConstraintLayout layoutBannerRestyle;
    public final LottieAnimationView lottieBanner;
    public final LottieAnimationView lottieBannerRestyle;
    public final NativeAdView nativeAdView;
    public final TextView txtCleanFirst;
    public final TextView txtCleanFirstRestyle;
    public final MaterialButton vAddPhoto;
    /**
     * A ViewStub is replaced by its layout when inflated, after which this field still points to
     * the detached stub.
     */
    public final ViewStub tutorialStub;

    /**
     * Eighteen arguments arrive in field order, and each is stored unchecked.
     */
    public HomeBinding(ConstraintLayout root, FrameLayout containerBanner, ImageButton ibMenu, RootBinding imgBanner,
                       TextView imgLogo, TextView ivProBadge, TextView ivProBadgeSetting, ImageOverlayBinding ivIxveLioBanner,
                       UnlockProBannerView ivUnlockProBanner, ConstraintLayout layoutBannerRemoveObject,
                       ConstraintLayout layoutBannerRestyle, LottieAnimationView lottieBanner,
                       LottieAnimationView lottieBannerRestyle, NativeAdView nativeAdView, TextView txtCleanFirst,
                       TextView txtCleanFirstRestyle, MaterialButton vAddPhoto, ViewStub tutorialStub) {
        this.root = root;
        this.containerBanner = containerBanner;
        this.ibMenu = ibMenu;
        this.imgBanner = imgBanner;
        this.imgLogo = imgLogo;
        this.ivProBadge = ivProBadge;
        this.ivProBadgeSetting = ivProBadgeSetting;
        this.ivIxveLioBanner = ivIxveLioBanner;
        this.ivUnlockProBanner = ivUnlockProBanner;
        this.layoutBannerRemoveObject = layoutBannerRemoveObject;
        this.layoutBannerRestyle = layoutBannerRestyle;
        this.lottieBanner = lottieBanner;
        this.lottieBannerRestyle = lottieBannerRestyle;
        this.nativeAdView = nativeAdView;
        this.txtCleanFirst = txtCleanFirst;
        this.txtCleanFirstRestyle = txtCleanFirstRestyle;
        this.vAddPhoto = vAddPhoto;
        this.tutorialStub = tutorialStub;
    }
}
