/*
 * Koin view-model provider that builds an EnhanceImageViewModel from a BitmapHandler, a
 * SubscriptionRepository, a Context, an ApiService and a coil ImageLoader, all resolved from the
 * calling scope.
 */
package app.inject;

import android.content.Context;

import app.remote.BitmapHandler;
import app.enhance.viewmodel.EnhanceImageViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.network.ApiService;
import coil.ImageLoader;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class PaywallViewModelDef extends Lambda implements Function2 {
   public static final PaywallViewModelDef INSTANCE = new PaywallViewModelDef();

   public PaywallViewModelDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      // Precondition checks only; the parameters holder is never read, so call-site parameters
      // have no effect on what is built.
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(params, "it");
      // Unlike the credits, restyle and export providers, this constructor takes the handler first
      // and the Context third, and it also needs an ImageLoader binding; without that binding the
      // last lookup throws after the first four have run.
      BitmapHandler resultHandler = (BitmapHandler)scope.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null);
      // All five dependencies are resolved inline, left to right, with ImageLoader last. Their order
      // must follow the EnhanceImageViewModel constructor.
      return new EnhanceImageViewModel(resultHandler, (SubscriptionRepository)scope.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null), (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (ApiService)scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (ImageLoader)scope.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null));
   }
}
