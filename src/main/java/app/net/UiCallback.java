/*
 * Holds a single target and uses it in three callbacks. a forwards a picked color from a fragment
 * result to a handler. accept shows native ad data on the home screen, and b hands a stored list
 * to a listener.
 */
package app.net;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import ads.NativeAdData;
import app.binding.HomeBinding;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class UiCallback implements n1.l_2.a_2, p1.g.a_2, androidx.fragment.app.g0_2, pi.b_2 {

    public final Object target;

    public UiCallback(Object target) {
        this.target = target;
    }

    public final void a(Bundle bundle, String requestKey) {
        lj.l_2 onColorSelected = (lj.l_2) this.target;
        mj.k_2.f(onColorSelected, "$onColorSelected");
        mj.k_2.f(requestKey, "requestKey");
        // Both the hash check and the equals check must pass, and the bundle must hold a non-null
        // bundle_color string, before the handler is called; any other key or a missing color is
        // ignored.
        if (requestKey.hashCode() == -1974513430 && requestKey.equals("color_picker")) {
            String string = bundle.getString("bundle_color");
            if (string != null) {
                onColorSelected.b(string);
            }
        }
    }

    public final void accept(Object obj) {
        HomeActivity activity = (HomeActivity) this.target;
        NativeAdData nativeAdData = (NativeAdData) obj;
        int ignored = HomeActivity.ZERO_VALUE;
        mj.k_2.f(activity, "this$0");
        // binding is checked again before each use; when it is null, mj.k_2.l is called and a
        // NullPointerException follows from throwing null.
        HomeBinding homeBinding = activity.binding;
        if (homeBinding == null) {
            mj.k_2.l("binding");
            throw null;
        }
        NativeAdView nativeAdView = homeBinding.nativeAdView;
        mj.k_2.e(nativeAdData, "it");
        nativeAdView.bindNativeAd(nativeAdData);
        HomeBinding homeBinding2 = activity.binding;
        if (homeBinding2 == null) {
            mj.k_2.l("binding");
            throw null;
        }
        View nativeAdView2 = homeBinding2.nativeAdView;
        mj.k_2.e(nativeAdView2, "binding.nativeAdView");
        // The ad view is shown with 0 (View.VISIBLE) once bound, and the banner root is hidden
        // with 8 (View.GONE), so only one of the two is visible.
        nativeAdView2.setVisibility(0);
        HomeBinding homeBinding3 = activity.binding;
        if (homeBinding3 == null) {
            mj.k_2.l("binding");
            throw null;
        }
        View bannerRoot = homeBinding3.imgBanner.root;
        mj.k_2.e(bannerRoot, "binding.imgBanner.root");
        bannerRoot.setVisibility(8);
    }

    public final void b(Object obj) {
        // The target is taken as the list to deliver, and the listener's y receives it unchanged.
        List newItems = (List) this.target;
        ((l1.m0_2.c_2) obj).y(newItems);
    }
}
