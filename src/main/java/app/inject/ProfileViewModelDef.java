/*
 * Koin view-model provider that builds an ImageLoadCall from an ImageRepository, a
 * SubscriptionRepository, a BitmapHandler, a Context and an ApiService resolved from the calling
 * scope.
 */
package app.inject;

import android.content.Context;

import app.remote.BitmapHandler;
import app.remote.ImageRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.network.ApiService;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.picker.ImageLoadCall;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class ProfileViewModelDef extends Lambda implements Function2 {
   public static final ProfileViewModelDef INSTANCE = new ProfileViewModelDef();

   public ProfileViewModelDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(params, "it");
      // Among these providers, this is the one that also needs an ImageRepository binding; without
      // it, the first lookup throws and nothing else is resolved.
      ImageRepository config = (ImageRepository)scope.get(Reflection.getOrCreateKotlinClass(ImageRepository.class), null, null);
      SubscriptionRepository subscriptionManager = (SubscriptionRepository)scope.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null);
      BitmapHandler resultHandler = (BitmapHandler)scope.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null);
      // The Context is fetched with a plain scope.get of Context, not the androidContext helper.
      Context context = (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      ApiService api = (ApiService)scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
      // Here lookup order and constructor order match exactly, so reordering the locals does not
      // change the arguments as long as the call is left as is.
      return new ImageLoadCall(config, subscriptionManager, resultHandler, context, api);
   }
}
