/*
 * Builds the view-model module once, at class initialisation, by running SecondaryModuleDefinition
 * on a new non-eager Module.
 */
package app.inject;

import org.koin.core.module.Module;

public final class SecondaryModuleHolder {
   public static final Module module;

   static {
      SecondaryModuleDefinition definition = SecondaryModuleDefinition.INSTANCE;
      Module newModule = new Module(false);
      definition.invoke(newModule);
      module = newModule;
   }
}
