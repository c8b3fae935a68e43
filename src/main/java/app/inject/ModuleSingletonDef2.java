/*
 * Koin provider lambda that returns the object stored in AppModules.scopeRegistry, the same value
 * ModuleSingletonDef returns.
 */
package app.inject;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ModuleSingletonDef2 extends Lambda implements Function2 {
   public static final ModuleSingletonDef2 INSTANCE = new ModuleSingletonDef2();

   public ModuleSingletonDef2() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // The field is read at call time and no new object is made, so resolving through this lambda
      // or ModuleSingletonDef gives the same shared object.
      return AppModules.scopeRegistry;
   }
}
