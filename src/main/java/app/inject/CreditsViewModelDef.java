/*
 * Koin view-model provider that resolves a BitmapHandler, a SubscriptionRepository, the Android
 * Context and an ApiService from the calling scope and passes them to a new CreditsViewModel.
 */
package app.inject;

import android.content.Context;

import credits.CreditsViewModel;
import app.remote.BitmapHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.network.ApiService;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class CreditsViewModelDef extends Lambda implements Function2 {
   public static final CreditsViewModelDef INSTANCE = new CreditsViewModelDef();

   public CreditsViewModelDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(params, "it");
      // Lookups run in source order. If a later one has no definition, get throws after the
      // earlier providers have already run, and no view model is returned.
      BitmapHandler resultHandler = (BitmapHandler)scope.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null);
      SubscriptionRepository subscriptionManager = (SubscriptionRepository)scope.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null);
      // The Context comes through Koin's androidContext helper, which reads the Context bound when
      // the Android app started Koin.
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      ApiService api = (ApiService)scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
      // Constructor order differs from lookup order: context, api, handler, then the subscription
      // repository.
      return new CreditsViewModel(context, api, resultHandler, subscriptionManager);
   }
}
