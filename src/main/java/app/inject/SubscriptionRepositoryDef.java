/*
 * Koin provider lambda that builds a SubscriptionRepository from a Context, the AppRemoteConfig
 * and an ApiService resolved from the calling scope.
 */
package app.inject;

import android.content.Context;

import app.remote.AppRemoteConfig;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.network.ApiService;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SubscriptionRepositoryDef extends Lambda implements Function2 {
   public static final SubscriptionRepositoryDef INSTANCE = new SubscriptionRepositoryDef();

   public SubscriptionRepositoryDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // The three lookups run left to right in constructor order. A missing binding makes get
      // throw before the repository is constructed, after the earlier lookups have already run.
      return new SubscriptionRepository((Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AppRemoteConfig)scope.get(Reflection.getOrCreateKotlinClass(AppRemoteConfig.class), null, null), (ApiService)scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
   }
}
