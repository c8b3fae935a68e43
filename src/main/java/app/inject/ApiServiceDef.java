/*
 * Koin provider lambda that builds a RemoveBackgroundRepository from the scope's Android
 * Application and the BitmapHandler resolved from the same scope.
 */
package app.inject;

import android.content.Context;

import app.remote.BitmapHandler;
import app.remote.RemoveBackgroundRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ApiServiceDef extends Lambda implements Function2 {
   /**
    * The lambda keeps no fields, so this one shared object can serve every definition that refers
    * to it.
    */
   public static final ApiServiceDef INSTANCE = new ApiServiceDef();

   public ApiServiceDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      // Both checks throw before any lookup runs if Koin passes a null scope or parameter holder;
      // the parameters themselves are never read.
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope);
      // Resolved with no qualifier and no parameters, so it takes the graph's plain BitmapHandler
      // binding; if none exists, get throws and no repository is built.
      BitmapHandler resultHandler = (BitmapHandler)scope.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null);
      return new RemoveBackgroundRepository((android.app.Application) context, resultHandler);
   }
}
