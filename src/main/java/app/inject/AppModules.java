/*
 * Builds the app-level dependency module once, when the class is initialised. A fresh module that
 * is not created at start is filled by AppModulesConfig and then published as module.
 */
package app.inject;

import app.state.AppState;

import org.koin.core.module.Module;

public final class AppModules {

    public static final AppState scopeRegistry = new AppState();

    public static final Module module;

    static {
        AppModulesConfig appModulesConfig = AppModulesConfig.INSTANCE;
        Module newModule = new Module(false);
        appModulesConfig.invoke(newModule);
        module = newModule;
    }
}
