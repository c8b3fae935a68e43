/*
 * Koin definition lambda that ignores its parameters and builds a Kronos clock from the Android
 * context Koin was started with. Its single INSTANCE is the definition.
 */
package app.inject;

import com.lyft.kronos.AndroidClockFactory;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** The network-time clock (KronosClock) the JWT expiry is read from (Singleton). */
public final class ApiCallAdapterFactoryDef extends Lambda implements Function2 {
   public static final ApiCallAdapterFactoryDef INSTANCE = new ApiCallAdapterFactoryDef();

   public ApiCallAdapterFactoryDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // androidContext throws when Koin was started without an Android context, so this can only
      // resolve after that setup.
      return AndroidClockFactory.createKronosClock(ModuleExtKt.androidContext(scope));
   }
}
