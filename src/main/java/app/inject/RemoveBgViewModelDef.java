/*
 * Koin view-model provider that resolves a BitmapHandler, a SubscriptionRepository, the Android
 * Context and an ApiService and passes them to a new EditPhotoViewModel. SecondaryModuleDefinition
 * registers it as the Factory for EditPhotoViewModel.
 */
package app.inject;

import android.content.Context;

import app.remote.BitmapHandler;
import app.editor.EditPhotoViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.network.ApiService;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class RemoveBgViewModelDef extends Lambda implements Function2 {
    public static final RemoveBgViewModelDef INSTANCE = new RemoveBgViewModelDef();

   public RemoveBgViewModelDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(params, "it");
      // The four lookups run top to bottom; a missing definition makes get throw partway, after
      // the earlier providers have run.
      BitmapHandler resultHandler = (BitmapHandler)scope.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null);
      SubscriptionRepository subscriptionManager = (SubscriptionRepository)scope.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null);
      // The Context comes through Koin's androidContext helper, which reads the Context bound when
      // the Android app started Koin.
      Context context = ModuleExtKt.androidContext(scope);
      ApiService api = (ApiService)scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
      // Arguments are reordered for the constructor: context, api, handler, then the subscription
      // repository.
      return new EditPhotoViewModel(context, api, resultHandler, subscriptionManager);
   }
}
