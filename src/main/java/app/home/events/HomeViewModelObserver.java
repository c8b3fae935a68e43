package app.home.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nativeads.NativeAdData;

public final class HomeViewModelObserver extends Lambda implements Function1 {
    public final HomeViewModel viewModel;

    public HomeViewModelObserver(HomeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        NativeAdData nativeAdData = (NativeAdData) value;
        // On null values this observer leaves pendingAd untouched. Only real ad data is passed on.
        if (nativeAdData != null) {
            viewModel.pendingAd.d(nativeAdData);
        }
        return Unit.INSTANCE;
    }
}
