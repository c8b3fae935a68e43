/*
 * Koin definition lambda that returns a freshly created CoroutineCallAdapterFactory on every
 * invoke. After null-checking its scope and parameters, it reads nothing from either.
 */
package app.inject;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** The call adapter that turns ApiService calls into Deferred responses. */
public final class CoroutineCallAdapterFactoryDef extends Lambda implements Function2 {
   public static final CoroutineCallAdapterFactoryDef INSTANCE = new CoroutineCallAdapterFactoryDef();

   public CoroutineCallAdapterFactoryDef() {
      // Arity 2 matches the scope and parameters holder that Koin passes to each definition.
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(params, "it");
      // Depends on no other binding, so it can be resolved before anything else in the scope is
      // defined.
      return CoroutineCallAdapterFactory.create();
   }
}
