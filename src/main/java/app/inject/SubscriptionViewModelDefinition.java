package app.inject;

import anime.AnimeResultViewModel;

import app.network.ApiService;
import app.remote.BitmapHandler;
import app.remote.ImageRepository;

import lj.Function2;

import mj.Intrinsics;
import mj.Lambda;
import mj.Reflection;

import definition.ParametersHolder;

import ixvelio.app.remove.repository.SubscriptionRepository;

import ul.Scope;

import ya.ModuleExtKt;

/**
 * ViewModel definition that returns an AnimeResultViewModel. The supplied parameters are
 * null-checked but never read.
 */
public final class SubscriptionViewModelDefinition extends Lambda implements Function2 {
    public static final SubscriptionViewModelDefinition INSTANCE = new SubscriptionViewModelDefinition();

    public SubscriptionViewModelDefinition() {
        super(2);
    }

    @Override // lj.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        BitmapHandler bitmapHandler = (BitmapHandler) viewModel.a(null, Reflection.getOrCreateKotlinClass(BitmapHandler.class), null);
        Object subscriptionRepository = viewModel.a(null, Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null);
        // Arguments resolve left to right: BitmapHandler, SubscriptionRepository, context,
        // ApiService, ImageRepository. ApiService comes from RemoteModules, and the two
        // repositories and BitmapHandler come from AppModulesConfig.
        return new AnimeResultViewModel(bitmapHandler, (SubscriptionRepository) subscriptionRepository, ModuleExtKt.androidContext(viewModel), (ApiService) viewModel.a(null, Reflection.getOrCreateKotlinClass(ApiService.class), null), (ImageRepository) viewModel.a(null, Reflection.getOrCreateKotlinClass(ImageRepository.class), null));
    }
}
