/*
 * Koin provider lambda that hands back the AppRemoteConfig singleton object.
 */
package app.inject;

import app.remote.AppRemoteConfig;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ConfigSingletonDef extends Lambda implements Function2 {
   public static final ConfigSingletonDef INSTANCE = new ConfigSingletonDef();

   public ConfigSingletonDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // The same INSTANCE comes back on every call, so even a Factory registration would give all
      // consumers one shared AppRemoteConfig; the parameters are only null-checked.
      return AppRemoteConfig.INSTANCE;
   }
}
