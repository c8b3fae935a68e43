package app.inject;

import b1.z0_2;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fills the app module with three Factory bindings and two Singleton bindings, all under the root
 * qualifier.
 */
public final class AppModuleDefinition extends Lambda implements Function1 {
   public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

   public AppModuleDefinition() {
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      Module module = (Module) o;
      Intrinsics.checkNotNullParameter(module, "$this$module");
      ConfigProviderDef configProviderDef = ConfigProviderDef.INSTANCE;
      sl.b_2 rootQualifier = tl.a_2.c;
      Kind factoryKind = Kind.Factory;
      // Factory kind: every lookup of this type runs its definition body again.
      BeanDefinition configDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(kg.i.class), configProviderDef, factoryKind);
      // Each binding's key comes from its primary type and qualifier, so two definitions of one
      // type under the root qualifier collide.
      b1.g.j(configDefinition, module, z0_2.l(configDefinition.primaryType, null, rootQualifier), false);
      GsonConverterFactoryDef gsonConverterFactoryDef = GsonConverterFactoryDef.INSTANCE;
      BeanDefinition gsonDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(GsonConverterFactory.class), gsonConverterFactoryDef, factoryKind);
      b1.g.j(gsonDefinition, module, z0_2.l(gsonDefinition.primaryType, null, rootQualifier), false);
      CoroutineCallAdapterFactoryDef coroutineCallAdapterFactoryDef = CoroutineCallAdapterFactoryDef.INSTANCE;
      BeanDefinition coroutineDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CoroutineCallAdapterFactory.class), coroutineCallAdapterFactoryDef, factoryKind);
      b1.g.j(coroutineDefinition, module, z0_2.l(coroutineDefinition.primaryType, null, rootQualifier), false);
      RetrofitProviderDef retrofitProviderDef = RetrofitProviderDef.INSTANCE;
      Kind singletonKind = Kind.Singleton;
      BeanDefinition retrofitDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), retrofitProviderDef, singletonKind);
      String retrofitKey = z0_2.l(retrofitDefinition.primaryType, null, rootQualifier);
      // SingleInstanceFactory keeps the first built Retrofit and hands it to every later lookup.
      // Its provider body then runs at most once.
      SingleInstanceFactory retrofitFactory = new SingleInstanceFactory(retrofitDefinition);
      // With allowOverride false, saving a second mapping under the same key throws instead of
      // replacing the first.
      module.saveMapping(retrofitKey, retrofitFactory, false);
      // Only modules created at start queue the singleton for eager creation. AppModuleHolder
      // passes false, so this branch is skipped there.
      if (module._createdAtStart) {
         module.eagerInstances.add(retrofitFactory);
      }
      ApiCallAdapterFactoryDef apiCallAdapterFactoryDef = ApiCallAdapterFactoryDef.INSTANCE;
      // Uses the same single-instance, no-override pattern as Retrofit, keyed by its own type.
      BeanDefinition apiCallAdapterDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(xg.c_2.class), apiCallAdapterFactoryDef, singletonKind);
      String apiCallAdapterKey = z0_2.l(apiCallAdapterDefinition.primaryType, null, rootQualifier);
      SingleInstanceFactory apiCallAdapterFactory = new SingleInstanceFactory(apiCallAdapterDefinition);
      module.saveMapping(apiCallAdapterKey, apiCallAdapterFactory, false);
      if (module._createdAtStart) {
         module.eagerInstances.add(apiCallAdapterFactory);
      }
      return Unit.INSTANCE;
   }
}
