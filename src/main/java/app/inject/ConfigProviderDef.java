/*
 * Koin definition lambda that returns a new Gson each time it is invoked. The scope and parameters
 * are null-checked but otherwise unused, so no other binding is needed to build it.
 */
package app.inject;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the Gson used to read and write JSON (Factory kind). */
public final class ConfigProviderDef extends Lambda implements Function2 {
   public static final ConfigProviderDef INSTANCE = new ConfigProviderDef();

   public ConfigProviderDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      // Kotlin null checks on both arguments: a null scope or holder throws before any Gson is
      // made.
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(params, "it");
      return new com.google.gson.Gson();
   }
}
