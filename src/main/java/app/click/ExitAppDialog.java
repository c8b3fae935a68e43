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

/**
 * Exit confirmation popup with an optional native ad. It logs POPUP_RATE_APP_LAUNCH when created.
 */
public final class ExitAppDialog extends androidx.fragment.app.m_2 {
    public static final int DEFAULT_REQUEST = 0;
    public lj.a_2<zi.m_2> onExitCallback;
    public final zi.j_2 bindingLazy;

    public ExitAppDialog() {
        // Inflates the dialog layout and binds its views on first access.
        final class BindingInflater extends mj.l_2 implements lj.a_2<ExitAppBinding> {
            BindingInflater() {
                super(0);
            }

            @Override
            public final ExitAppBinding l() {
                View inflate = ExitAppDialog.this.k().inflate(R.layout.dialog_exit_app, null, false);
                int i = R.id.btnCancel;
                LinearLayout linearLayout = (LinearLayout) aa.a0_2.e(inflate, R.id.btnCancel);
                if (linearLayout != null) {
                    i = R.id.btnClose;
                    ImageButton imageButton = (ImageButton) aa.a0_2.e(inflate, R.id.btnClose);
                    if (imageButton != null) {
                        i = R.id.btnExit;
                        LinearLayout linearLayout2 = (LinearLayout) aa.a0_2.e(inflate, R.id.btnExit);
                        if (linearLayout2 != null) {
                            i = R.id.native_ad;
                            NativeAdView nativeAdView = (NativeAdView) aa.a0_2.e(inflate, R.id.native_ad);
                            if (nativeAdView != null) {
                                i = R.id.title;
                                TextView textView = (TextView) aa.a0_2.e(inflate, R.id.title);
                                if (textView != null) {
                                    i = R.id.tvCancel;
                                    TextView textView2 = (TextView) aa.a0_2.e(inflate, R.id.tvCancel);
                                    if (textView2 != null) {
                                        i = R.id.tvConfirm;
                                        TextView textView3 = (TextView) aa.a0_2.e(inflate, R.id.tvConfirm);
                                        if (textView3 != null) {
                                            // title, tvCancel and tvConfirm are checked for
                                            // presence, but the binding does not keep them.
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
        this.bindingLazy = new zi.j_2<>(new BindingInflater());
    }

    public final ExitAppBinding getBinding() {
        Object value;
        value = this.bindingLazy.getValue();
        return (ExitAppBinding) value;
    }

    @Override
    public final void A(Bundle bundle) {
        super.A(bundle);
        Bundle bundle2 = new Bundle();
        qd.a_2.a().a.b(null, "POPUP_RATE_APP_LAUNCH", bundle2, false);
    }

    @Override
    public final View B(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mj.k_2.f(layoutInflater, "inflater");
        // With no dialog or window, the rounded background is skipped.
        Dialog dialog = this.G0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        ConstraintLayout root = getBinding().rootView;
        mj.k_2.e(root, "binding.root");
        return root;
    }

    @Override
    public final void L() {
        super.L();
        // Screen width minus a margin on each side.
        int width = p().getDisplayMetrics().widthPixels - p().getDimensionPixelSize(R.dimen.margin_2) * 2;
        Dialog dialog = this.G0;
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        window.setLayout(width, -2);
    }

    @Override
    public final void N(View view) {
        mj.k_2.f(view, "view");
        // Close, exit and cancel each use a different shared listener class, and the int picks the
        // action inside that class.
        getBinding().btnClose.setOnClickListener(new PopupClickListener(0, this));
        getBinding().btnExit.setOnClickListener(new NavigationClickListener(1, this));
        getBinding().btnCancel.setOnClickListener(new DialogClickListener(1, this));
        AdsService adsService = AdsService.INSTANCE;
        // The ad shows only when a secondary native ad is loaded and remote config enables ads;
        // every other path hides it.
        if (AdsService.nativeAdSecondary != null) {
            AppRemoteConfig appRemoteConfig = AppRemoteConfig.INSTANCE;
            if (AppRemoteConfig.isAdsEnabled()) {
                try {
                    NativeAdView nativeAdView = getBinding().nativeAd;
                    mj.k_2.e(nativeAdView, "binding.nativeAd");
                    // 0 is View.VISIBLE. It is set before binding, so the view stays visible even
                    // if binding fails.
                    nativeAdView.setVisibility(0);
                    NativeAdView adView = getBinding().nativeAd;
                    ga.b_2 nativeAd = AdsService.nativeAdSecondary;
                    // This reads the static field a second time, after the null check above.
                    mj.k_2.c(nativeAd);
                    adView.bindNativeAd(nativeAd);
                    return;
                } catch (Throwable th) {
                    a0.a_2.i(th);
                    return;
                }
            }
        }
        // 8 is View.GONE, so the ad takes no space.
        NativeAdView nativeAdView2 = getBinding().nativeAd;
        mj.k_2.e(nativeAdView2, "binding.nativeAd");
        nativeAdView2.setVisibility(8);
    }
}
