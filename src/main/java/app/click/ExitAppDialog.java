/*
 * Confirmation dialog for leaving the app, with close, exit and cancel buttons and an optional
 * native ad. onCreate logs an analytics event, and onCreateView sets a rounded background and
 * returns the lazily inflated binding root. onStart sizes the window to the screen width less two
 * margins. onViewCreated wires the buttons, and shows the ad only when a secondary native ad is
 * loaded and remote config enables ads.
 */
package app.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.removebg.app.R;

import app.binding.ExitAppBinding;
import app.handlers.DialogClickListener;
import app.handlers.NavigationClickListener;
import app.remote.AppRemoteConfig;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.repository.AdsService;

public final class ExitAppDialog extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_REQUEST = 0;
    /**
     * Public slot for a callback; no method of this class reads or calls it.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onExitCallback;
    /**
     * Lazy binding, cached for the life of this instance.
     */
    public final kotlin.Lazy bindingLazy;

    public ExitAppDialog() {
        // Inflates the dialog layout and binds its views on first access.
        final class BindingInflater extends kotlin.jvm.internal.Lambda<ExitAppBinding> implements kotlin.jvm.functions.Function0<ExitAppBinding> {
            BindingInflater() {
                super(0);
            }

            @Override
            public final ExitAppBinding invoke() {
                return l();
            }

            public final ExitAppBinding l() {
                // Inflated with no parent; the fragment attaches the root that onCreateView
                // returns.
                View inflate = ExitAppDialog.this.getLayoutInflater().inflate(R.layout.dialog_exit_app, null, false);
                // i follows the id being checked, so the thrown message can name the view that is
                // missing.
                int i = R.id.btnCancel;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnCancel);
                if (linearLayout != null) {
                    i = R.id.btnClose;
                    ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnClose);
                    if (imageButton != null) {
                        i = R.id.btnExit;
                        LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnExit);
                        if (linearLayout2 != null) {
                            i = R.id.native_ad;
                            NativeAdView nativeAdView = (NativeAdView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.native_ad);
                            if (nativeAdView != null) {
                                i = R.id.title;
                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.title);
                                if (textView != null) {
                                    i = R.id.tvCancel;
                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvCancel);
                                    if (textView2 != null) {
                                        i = R.id.tvConfirm;
                                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvConfirm);
                                        // All seven child views must exist, though title, tvCancel
                                        // and tvConfirm are only checked and are not kept in the
                                        // binding.
                                        if (textView3 != null) {
                                            return new ExitAppBinding((ConstraintLayout) inflate, linearLayout, imageButton, linearLayout2, nativeAdView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.bindingLazy = kotlin.LazyKt.lazy(new BindingInflater());
    }

    public final ExitAppBinding getBinding() {
        Object value;
        value = this.bindingLazy.getValue();
        return (ExitAppBinding) value;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        A(bundle);
    }

    public final void A(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = new Bundle();
        // Logged in onCreate, so every creation of the fragment, a recreated one included, sends
        // the event again.
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(requireContext()).logEvent("POPUP_RATE_APP_LAUNCH", bundle2);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return B(layoutInflater, viewGroup, bundle);
    }

    public final View B(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The dialog is already built at this point; the null checks only skip styling when there
        // is no dialog or window.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        ConstraintLayout root = getBinding().rootView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onStart() {
        L();
    }

    public final void L() {
        // super.onStart shows the dialog, so the size below is applied to a window that is already
        // showing.
        super.onStart();
        // Screen width minus a margin on each side.
        int width = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.margin_2) * 2;
        Dialog dialog = this.getDialog();
        // Without a dialog or window there is nothing to size, so the method returns quietly.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // -2 is WRAP_CONTENT for the height. With a 1080 px wide screen and a margin_2 of 48 px,
        // the window is 1080 - 96 = 984 px wide.
        window.setLayout(width, -2);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    public final void N(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Close maps to PopupClickListener case 0, which dismisses this dialog; the exit and
        // cancel handlers also receive this dialog as their target.
        getBinding().btnClose.setOnClickListener(new PopupClickListener(0, this));
        getBinding().btnExit.setOnClickListener(new NavigationClickListener(1, this));
        getBinding().btnCancel.setOnClickListener(new DialogClickListener(1, this));
        AdsService adsService = AdsService.INSTANCE;
        // Both conditions must hold: a loaded secondary ad and ads enabled in remote config. If
        // either fails, the code falls through and hides the ad view.
        if (AdsService.nativeAdSecondary != null) {
            AppRemoteConfig appRemoteConfig = AppRemoteConfig.INSTANCE;
            if (AppRemoteConfig.isAdsEnabled()) {
                try {
                    NativeAdView nativeAdView = getBinding().nativeAd;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nativeAdView, "binding.nativeAd");
                    // 0 is View.VISIBLE; the view is shown before the ad is bound.
                    nativeAdView.setVisibility(0);
                    NativeAdView adView = getBinding().nativeAd;
                    com.google.android.gms.ads.nativead.NativeAd nativeAd = AdsService.nativeAdSecondary;
                    // The static field is read again after the check above, and checkNotNull
                    // throws if it has become null in between.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(nativeAd);
                    adView.bindNativeAd(nativeAd);
                    return;
                } catch (Throwable th) {
                    // Any throw from the steps above is wrapped and discarded, and the method
                    // returns with the ad view's visibility as last set.
                    kotlin.ResultKt.createFailure(th);
                    return;
                }
            }
        }
        NativeAdView nativeAdView2 = getBinding().nativeAd;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nativeAdView2, "binding.nativeAd");
        // 8 is View.GONE, so the ad slot takes no space in the layout.
        nativeAdView2.setVisibility(8);
    }
}
