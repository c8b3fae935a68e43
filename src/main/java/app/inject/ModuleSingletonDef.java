/*
 * Koin provider lambda that returns the object stored in AppModules.scopeRegistry instead of
 * building a new one.
 */
package app.inject;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ModuleSingletonDef extends Lambda implements Function2 {
   public static final ModuleSingletonDef INSTANCE = new ModuleSingletonDef();

   public ModuleSingletonDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // The field is read at call time, so the result is whatever it holds then; all consumers
      // share that one object, and the parameters are only null-checked.
      return AppModules.scopeRegistry;
   }
}
