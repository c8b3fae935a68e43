/*
 * One-argument callback that forwards a loaded native ad into the view model's pendingAd stream
 * and skips null values.
 */
package app.home.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.gms.ads.nativead.NativeAd;

public final class HomeViewModelObserver extends Lambda implements Function1 {
    public final HomeViewModel viewModel;

    public HomeViewModelObserver(HomeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast expects a NativeAd; a value of any other type throws ClassCastException.
        NativeAd nativeAdData = (NativeAd) value;
        if (nativeAdData != null) {
            viewModel.pendingAd.onNext(nativeAdData);
        }
        return Unit.INSTANCE;
    }
}
