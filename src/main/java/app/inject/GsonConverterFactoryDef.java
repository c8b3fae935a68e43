/*
 * Koin definition lambda that takes the Gson bound in its scope and wraps it in Retrofit's
 * GsonConverterFactory. Requests and replies are then converted with that shared configuration
 * rather than a default Gson.
 */
package app.inject;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Retrofit's Gson converter over the app's Gson. */
public final class GsonConverterFactoryDef extends Lambda implements Function2 {
   public static final GsonConverterFactoryDef INSTANCE = new GsonConverterFactoryDef();

   public GsonConverterFactoryDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(params, "it");
      // A new converter is built per call; Koin's get fails here if no Gson is bound.
      return retrofit2.converter.gson.GsonConverterFactory.create((com.google.gson.Gson) scope.get(Reflection.getOrCreateKotlinClass(com.google.gson.Gson.class), null, null));
   }
}
