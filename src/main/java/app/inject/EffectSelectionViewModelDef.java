/*
 * Koin definition lambda that null-checks its scope and parameters, then resolves five
 * dependencies from the scope and passes them in order to a new EffectSelectionViewModel. Unlike
 * the other view-model definitions here, it fetches the context as an ordinary Context binding
 * through get. The fifth argument is whatever the scope binds to ImageRepository. The parameters
 * holder is checked but never read.
 */
package app.inject;

import android.content.Context;

import app.network.ApiService;
import app.remote.BitmapHandler;
import app.remote.ImageRepository;
import app.anime.effectselection.EffectSelectionViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Builds EffectSelectionViewModel; SecondaryModuleDefinition registers it as a factory. The image repository is
 * the anime repository (it holds the chosen style).
 */
public final class EffectSelectionViewModelDef extends Lambda implements Function2 {
   public static final EffectSelectionViewModelDef INSTANCE = new EffectSelectionViewModelDef();

   public EffectSelectionViewModelDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      // Both checks throw on null before any lookup happens.
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(params, "it");
      BitmapHandler bitmapHandler = (BitmapHandler) scope.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null);
      SubscriptionRepository subscriptionRepository = (SubscriptionRepository) scope.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null);
      // Looked up by the Context class, so a Context binding must be resolvable from this scope.
      Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      ApiService api = (ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
      ImageRepository imageRepository = (ImageRepository) scope.get(Reflection.getOrCreateKotlinClass(ImageRepository.class), null, null);
      // Positional order: bitmap handler, subscriptions, context, API, images.
      return new EffectSelectionViewModel(bitmapHandler, subscriptionRepository, context, api, imageRepository);
   }
}
