/*
 * Koin provider lambda that constructs a BitmapHandler with no dependencies.
 */
package app.inject;

import app.remote.BitmapHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PreferencesDef extends Lambda implements Function2 {
   public static final PreferencesDef INSTANCE = new PreferencesDef();

   public PreferencesDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // Each call constructs a fresh BitmapHandler; consumers share one instance only if this
      // lambda is registered with a singleton kind.
      return new BitmapHandler();
   }
}
