/*
 * Builds an AnimeResultViewModel for the container. It checks the scope and parameters first, then
 * resolves four container dependencies plus the Android context from the same scope. The
 * constructor order is BitmapHandler, SubscriptionRepository, context, ApiService,
 * ImageRepository. The parameters holder passed in is not forwarded.
 */
package app.inject;

import anime.AnimeResultViewModel;

import app.network.ApiService;
import app.remote.BitmapHandler;
import app.remote.ImageRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SubscriptionViewModelDefinition extends Lambda implements Function2 {
    public static final SubscriptionViewModelDefinition INSTANCE = new SubscriptionViewModelDefinition();

    public SubscriptionViewModelDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        BitmapHandler bitmapHandler = (BitmapHandler) viewModel.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null);
        Object subscriptionRepository = viewModel.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null);
        // BitmapHandler, SubscriptionRepository and ImageRepository are root singletons from
        // AppModulesConfig, and ApiService is the one from RemoteModules, so every view model
        // built here shares those instances.
        return new AnimeResultViewModel(bitmapHandler, (SubscriptionRepository) subscriptionRepository, ModuleExtKt.androidContext(viewModel), (ApiService) viewModel.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (ImageRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ImageRepository.class), null, null));
    }
}
