/*
 * Fills a Koin module with the networking definitions. Gson, GsonConverterFactory and
 * CoroutineCallAdapterFactory are Factory entries, so they produce a new object on every lookup.
 * Retrofit and KronosClock are Singleton entries, so each is built once and then reused. Each
 * entry pairs a class with a provider lambda in a BeanDefinition, derives an index key from class,
 * no name qualifier and the root scope qualifier, and stores an instance factory under that key.
 * Nothing is constructed here; providers run only when the graph is asked for their type.
 */
package app.inject;

import org.koin.core.definition.BeanDefinitionKt;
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

public final class AppModuleDefinition extends Lambda implements Function1 {
   public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

   public AppModuleDefinition() {
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      Module module = (Module) o;
      // Precondition: Koin hands in the module being defined; a null one fails here before
      // anything is registered.
      Intrinsics.checkNotNullParameter(module, "$this$module");
      ConfigProviderDef configProviderDef = ConfigProviderDef.INSTANCE;
      // All five entries use the root scope qualifier, so they resolve from the root scope and
      // their keys differ only by class.
      org.koin.core.qualifier.StringQualifier rootQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      Kind factoryKind = Kind.Factory;
      // ConfigProviderDef is the provider for Gson. The empty list binds no secondary types, so
      // only a lookup of Gson itself reaches it.
      BeanDefinition configDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(com.google.gson.Gson.class), null, configProviderDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      // With allowOverride false, a second mapping under the same key in this module is refused
      // with an exception rather than silently replacing the first.
      module.saveMapping(BeanDefinitionKt.indexKey(configDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(configDefinition), false);
      GsonConverterFactoryDef gsonConverterFactoryDef = GsonConverterFactoryDef.INSTANCE;
      BeanDefinition gsonDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(GsonConverterFactory.class), null, gsonConverterFactoryDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(gsonDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(gsonDefinition), false);
      CoroutineCallAdapterFactoryDef coroutineCallAdapterFactoryDef = CoroutineCallAdapterFactoryDef.INSTANCE;
      BeanDefinition coroutineDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CoroutineCallAdapterFactory.class), null, coroutineCallAdapterFactoryDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(coroutineDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(coroutineDefinition), false);
      RetrofitProviderDef retrofitProviderDef = RetrofitProviderDef.INSTANCE;
      Kind singletonKind = Kind.Singleton;
      // RetrofitProviderDef pulls in the two factory entries above; because the singleton builds
      // only once, each of those factories is created once for Retrofit and then held by it.
      BeanDefinition retrofitDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), null, retrofitProviderDef, singletonKind, kotlin.collections.CollectionsKt.emptyList());
      String retrofitKey = BeanDefinitionKt.indexKey(retrofitDefinition.getPrimaryType(), null, rootQualifier);
      // SingleInstanceFactory caches the first result, so every later lookup of Retrofit returns
      // that same object.
      SingleInstanceFactory retrofitFactory = new SingleInstanceFactory(retrofitDefinition);
      module.saveMapping(retrofitKey, retrofitFactory, false);
      // Eager instances are built when the module loads instead of on first lookup; with the
      // Module(false) made by AppModuleHolder, this branch is skipped.
      if (module.get_createdAtStart()) {
         module.getEagerInstances().add(retrofitFactory);
      }
      ApiCallAdapterFactoryDef apiCallAdapterFactoryDef = ApiCallAdapterFactoryDef.INSTANCE;
      // The ApiCallAdapterFactoryDef lambda is bound as the singleton provider for the KronosClock
      // class, so lookups of KronosClock go to it.
      BeanDefinition apiCallAdapterDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(com.lyft.kronos.KronosClock.class), null, apiCallAdapterFactoryDef, singletonKind, kotlin.collections.CollectionsKt.emptyList());
      String apiCallAdapterKey = BeanDefinitionKt.indexKey(apiCallAdapterDefinition.getPrimaryType(), null, rootQualifier);
      SingleInstanceFactory apiCallAdapterFactory = new SingleInstanceFactory(apiCallAdapterDefinition);
      module.saveMapping(apiCallAdapterKey, apiCallAdapterFactory, false);
      if (module.get_createdAtStart()) {
         module.getEagerInstances().add(apiCallAdapterFactory);
      }
      // The module is changed in place; Unit only satisfies the Function1 return type.
      return Unit.INSTANCE;
   }
}
