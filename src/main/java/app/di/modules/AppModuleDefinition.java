/*
 * Registers the application's Context in the registry passed to b. One bean definition, with
 * AppContextProvider as its factory, is wrapped in a single ol.c_2 factory. That factory is stored
 * under a Context key and then again under an Application key, so both lookups share the same
 * source of the instance.
 */
package app.di.modules;

import aj.n_2;

import android.app.Application;
import android.content.Context;

import b1.z0_2;

import mj.e_2;
import mj.k_2;
import mj.l_2;
import mj.y_2;

import ml.c_2;

import ixvelio.app.remove.IxveLioApplication;

import zi.m_2;

public final class AppModuleDefinition extends l_2 implements lj.l_2 {
    public final Context context;

    public AppModuleDefinition(IxveLioApplication context) {
        super(1);
        this.context = context;
    }

    @Override
    public final Object b(Object module) {
        ql.a_2 factoryRegistry = (ql.a_2) module;
        k_2.f(factoryRegistry, "$this$module");
        AppContextProvider appContextProvider = new AppContextProvider(this.context);
        c_2 kind = c_2.Singleton;
        sl.b_2 qualifier = tl.a_2.c;
        ml.a_2 beanDefinition = new ml.a_2<>(qualifier, y_2.a(Context.class), appContextProvider, kind);
        String mappingIndex = z0_2.l(beanDefinition.b, null, qualifier);
        ol.c_2 singleInstanceFactory = new ol.c_2<>(beanDefinition);
        // The third argument is false here but true for the Application key registered below.
        factoryRegistry.a(mappingIndex, singleInstanceFactory, false);
        // When factoryRegistry.a is set, the factory is also kept in list b, and this happens
        // once, not again for the second key.
        if (factoryRegistry.a) {
            factoryRegistry.b.add(singleInstanceFactory);
        }
        // the context is also registered as Application
        e_2 orCreateKotlinClass = y_2.a(Application.class);
        beanDefinition.f = n_2.k0(orCreateKotlinClass, beanDefinition.f);
        factoryRegistry.a(z0_2.l(orCreateKotlinClass, null, beanDefinition.a_5), singleInstanceFactory, true);
        return m_2.a;
    }
}
