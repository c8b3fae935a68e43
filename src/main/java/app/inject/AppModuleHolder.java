/*
 * Builds the networking module once, at class initialisation, by running AppModuleDefinition on a
 * new non-eager Module.
 */
package app.inject;

import org.koin.core.module.Module;

public final class AppModuleHolder {
   public static final Module module;

   static {
      AppModuleDefinition definition = AppModuleDefinition.INSTANCE;
      Module newModule = new Module(false);
      definition.invoke(newModule);
      module = newModule;
   }
}
