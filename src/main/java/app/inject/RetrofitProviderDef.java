package app.inject;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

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
import retrofit2.BuiltInConverters;
import retrofit2.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client when Koin resolves the Singleton Retrofit binding. Arity 2 matches
 * the (Scope, ParametersHolder) pair every definition body receives.
 */
public final class RetrofitProviderDef extends Lambda implements Function2 {
   public static final RetrofitProviderDef INSTANCE = new RetrofitProviderDef();

   public RetrofitProviderDef() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      ParametersHolder params = (ParametersHolder) o1;
      // Throws before any lookup if Koin passes a null scope or parameter holder. The labels name
      // the Kotlin receivers.
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      Context context = ya.a_2.b(scope);
      OkHttpClient okHttpClient = (OkHttpClient)scope.a(null, Reflection.getOrCreateKotlinClass(OkHttpClient.class), null);
      GsonConverterFactory gSonConverterFactory = (GsonConverterFactory)scope.a(null, Reflection.getOrCreateKotlinClass(GsonConverterFactory.class), null);
      CoroutineCallAdapterFactory coroutineCallAdapterFactory = (CoroutineCallAdapterFactory)scope.a(null, Reflection.getOrCreateKotlinClass(CoroutineCallAdapterFactory.class), null);
      // The value is not used; only the holder class is touched.
      Module appModule = AppModuleHolder.module;
      // These re-check the resolved values, so a null from the scope fails here with the
      // dependency's name.
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
      Intrinsics.checkNotNullParameter(gSonConverterFactory, "gSonConverterFactory");
      Intrinsics.checkNotNullParameter(coroutineCallAdapterFactory, "coroutineCallAdapterFactory");
      Platform platform = Platform.PLATFORM;
      List converterFactories = new ArrayList();
      List callAdapterFactories = new ArrayList();
      // The base URL comes from a string resource, so it can differ per build variant without a
      // code change.
      String baseUrl = context.getString(com.removebg.app.R.string.base_endpoint);
      Objects.requireNonNull(baseUrl, "baseUrl == null");
      // HttpUrl.get throws IllegalArgumentException for anything that is not a valid http or https
      // URL.
      HttpUrl httpUrl = HttpUrl.Companion.get(baseUrl);
      List<String> pathSegments = httpUrl.pathSegments;
      if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
         throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
      } else {
         converterFactories.add(gSonConverterFactory);
         // Added first, so Retrofit asks the coroutine adapter before the default adapters
         // appended below. Retrofit uses the first factory that returns an adapter.
         callAdapterFactories.add(coroutineCallAdapterFactory);
         Executor callbackExecutor = platform.defaultCallbackExecutor();
         List allCallAdapterFactories = new ArrayList(callAdapterFactories);
         DefaultCallAdapterFactory executorFactory = new DefaultCallAdapterFactory(callbackExecutor);
         allCallAdapterFactories.addAll(platform.hasJava8Types ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, executorFactory}) : Collections.singletonList(executorFactory));
         // The capacity is the user converters plus built-ins plus Optional. With Gson on a Java 8
         // platform that is 1 + 1 + 1 = 3.
         List allConverterFactories = new ArrayList(converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0));
         // Built-ins go first so ResponseBody, Void and Unit types are handled before Gson can
         // claim them.
         allConverterFactories.add(new BuiltInConverters());
         allConverterFactories.addAll(converterFactories);
         allConverterFactories.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
         // Both lists are wrapped as unmodifiable, so the factory order is fixed once Retrofit is
         // built.
         return new Retrofit(okHttpClient, httpUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(allCallAdapterFactories), callbackExecutor);
      }
   }
}
