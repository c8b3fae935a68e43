package app.inject;

import app.remote.BitmapHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.network.ApiService;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import ixvelio.app.remove.repository.SubscriptionRepository;
import premium.PremiumPlanViewModel;

/**
 * Creates the plans screen's PremiumPlanViewModel on every lookup (Factory kind).
 */
public final class SubscriptionViewModelDef extends Lambda implements Function2 {
   public static final SubscriptionViewModelDef INSTANCE = new SubscriptionViewModelDef();

   public SubscriptionViewModelDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(params, "it");
      BitmapHandler resultHandler = (BitmapHandler)scope.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null);
      SubscriptionRepository subscriptionRepository = (SubscriptionRepository)scope.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null);
      // Java evaluates the arguments left to right, so the scope Context and ApiService are
      // fetched after the two values above. The order must follow the PremiumPlanViewModel
      // constructor.
      return new PremiumPlanViewModel(resultHandler, subscriptionRepository, ModuleExtKt.androidApplication(scope), (ApiService)scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
   }
}
