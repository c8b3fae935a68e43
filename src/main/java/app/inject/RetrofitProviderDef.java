/*
 * Builds the app's Retrofit client. It resolves the Application, an OkHttpClient, the Gson
 * converter factory and the coroutine call adapter factory from the scope, picks the base URL,
 * checks that the URL ends in a slash, and assembles the client. AppModuleDefinition registers it
 * as the Singleton provider for Retrofit, so it runs once and the result is reused. Before
 * building, it reads AppModuleHolder.module, which forces that holder's static initialiser to run
 * if it has not yet.
 */
package app.inject;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProviderDef extends Lambda implements Function2 {
   public static final RetrofitProviderDef INSTANCE = new RetrofitProviderDef();

   public RetrofitProviderDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      Context context = ModuleExtKt.androidApplication(scope);
      OkHttpClient okHttpClient = (OkHttpClient)scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null);
      // Both factories are Factory entries in AppModuleDefinition, so these calls create new
      // instances that only this Retrofit keeps.
      GsonConverterFactory gSonConverterFactory = (GsonConverterFactory)scope.get(Reflection.getOrCreateKotlinClass(GsonConverterFactory.class), null, null);
      CoroutineCallAdapterFactory coroutineCallAdapterFactory = (CoroutineCallAdapterFactory)scope.get(Reflection.getOrCreateKotlinClass(CoroutineCallAdapterFactory.class), null, null);
      // The value is not used; only the holder class is touched.
      Module appModule = AppModuleHolder.module;
      // These checks repeat on values just resolved; a null from the scope fails here with the
      // local's name instead of deeper inside Retrofit.
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
      Intrinsics.checkNotNullParameter(gSonConverterFactory, "gSonConverterFactory");
      Intrinsics.checkNotNullParameter(coroutineCallAdapterFactory, "coroutineCallAdapterFactory");
      List converterFactories = new ArrayList();
      List callAdapterFactories = new ArrayList();
      // A JVM system property named base_endpoint overrides the string resource; getProperty
      // returns the resource value when the property is unset.
      String baseUrl = System.getProperty("base_endpoint", context.getString(com.removebg.app.R.string.base_endpoint));
      Objects.requireNonNull(baseUrl, "baseUrl == null");
      // HttpUrl.get throws IllegalArgumentException for text that is not a valid http or https
      // URL, so a bad endpoint fails here.
      HttpUrl httpUrl = HttpUrl.Companion.get(baseUrl);
      List<String> pathSegments = httpUrl.pathSegments();
      // A base path of /v1/ yields segments [v1, ""] and passes, and a root path / yields [""] and
      // passes. A base path of /v1 yields [v1] and throws, because relative endpoint paths resolve
      // against the base and would replace its last segment.
      if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
         throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
      } else {
         converterFactories.add(gSonConverterFactory);
         callAdapterFactories.add(coroutineCallAdapterFactory);
         Retrofit.Builder builder = new Retrofit.Builder().client(okHttpClient).baseUrl(httpUrl);
         // Factories are added in list order, which is the order Retrofit tries them when choosing
         // a converter or call adapter.
         for (Object factory : converterFactories) builder.addConverterFactory((Converter.Factory) factory);
         for (Object factory : callAdapterFactories) builder.addCallAdapterFactory((CallAdapter.Factory) factory);
         // build needs a base URL, which was set above, and uses the resolved OkHttpClient for all
         // calls.
         return builder.build();
      }
   }
}
