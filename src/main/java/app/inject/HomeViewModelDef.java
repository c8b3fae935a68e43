/*
 * Koin definition lambda that null-checks its two arguments, gathers four collaborators and
 * constructs a HomeViewModel from them. The context comes from Koin's Android context and the rest
 * from class lookups in the scope. Nothing in the parameters holder is used.
 */
package app.inject;

import android.content.Context;

import app.network.ApiService;
import app.remote.BitmapHandler;
import ixvelio.app.remove.repository.SubscriptionRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Creates a HomeViewModel on every lookup (Factory kind) from the context, ApiService, BitmapHandler and SubscriptionRepository. */
public final class HomeViewModelDef extends Lambda implements Function2 {
   public static final HomeViewModelDef INSTANCE = new HomeViewModelDef();

   public HomeViewModelDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      // Throws on a null scope or holder before anything is resolved.
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(params, "it");
      // Fails when Koin was started without an Android context.
      Context context = ModuleExtKt.androidContext(scope);
      ApiService api = (ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
      BitmapHandler bitmapHandler = (BitmapHandler) scope.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null);
      SubscriptionRepository subscriptionRepository = (SubscriptionRepository) scope.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null);
      // Context goes first here, unlike the editor view models, which take the bitmap handler
      // first.
      return new app.home.events.HomeViewModel(context, api, bitmapHandler, subscriptionRepository);
   }
}
