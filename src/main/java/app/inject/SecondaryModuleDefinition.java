/*
 * Fills a Koin module with seventeen view-model definitions, all of Factory kind, so each lookup
 * runs the provider lambda and returns a new instance. Every registration has two steps. First,
 * the target class and its provider lambda are wrapped in a BeanDefinition under the root scope
 * qualifier, with no name qualifier and no secondary types. Second, a FactoryInstanceFactory is
 * stored under the key derived from class and scope. Providers run only at lookup, so their
 * dependencies must be resolvable from the graph then. No entry is a singleton, so the
 * eager-instance list is never touched.
 */
package app.inject;

import anime.AnimeResultViewModel;
import app.anime.AnimeSelectorViewModel;
import org.koin.core.definition.BeanDefinitionKt;
import app.removebg.background.EditBackgroundViewModel;
import app.base.BaseViewModel;
import credits.CreditsViewModel;
import app.removebg.crop.CropImageViewModel;
import app.removebg.editor.RemoveBackgroundEditorViewModel;
import app.editor.EditPhotoViewModel;
import app.anime.effectselection.EffectSelectionViewModel;
import app.enhance.viewmodel.EnhanceImageViewModel;
import app.home.events.HomeViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import app.picker.ImageLoadCall;
import app.click.ProcessingViewModel;
import removebg.RemoveBackgroundViewModel;
import app.restyle.RestyleViewModel;
import ln.SplashScreenViewModel;
import premium.PremiumPlanViewModel;

public final class SecondaryModuleDefinition extends Lambda implements Function1 {
   public static final SecondaryModuleDefinition INSTANCE = new SecondaryModuleDefinition();

   public SecondaryModuleDefinition() {
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      Module module = (Module) o;
      // Precondition: Koin hands in the module being defined; a null one fails here before
      // anything is registered.
      Intrinsics.checkNotNullParameter(module, "$this$module");
      BaseViewModelDef baseViewModelDef = BaseViewModelDef.INSTANCE;
      // One root scope qualifier serves every entry, so keys differ only by class; two providers
      // for the same class would produce the same key.
      org.koin.core.qualifier.StringQualifier rootQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      // Factory kind throughout means nothing is cached by these entries: two lookups of the same
      // view model class give two separate objects.
      Kind factoryKind = Kind.Factory;
      // BaseViewModelDef supplies BaseViewModel. The empty secondary-type list means a lookup by a
      // supertype or interface of a view model does not find any of these entries.
      BeanDefinition baseDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(BaseViewModel.class), null, baseViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      // With allowOverride false, a second mapping under an existing key in this module is refused
      // with an exception rather than replacing the first.
      module.saveMapping(BeanDefinitionKt.indexKey(baseDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(baseDefinition), false);
      HomeViewModelDef homeViewModelDef = HomeViewModelDef.INSTANCE;
      // HomeViewModelDef supplies HomeViewModel.
      BeanDefinition homeDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, homeViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(homeDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(homeDefinition), false);
      RemoveBgViewModelDef removeBgViewModelDef = RemoveBgViewModelDef.INSTANCE;
      // RemoveBgViewModelDef supplies EditPhotoViewModel, built from the Context, ApiService,
      // BitmapHandler and SubscriptionRepository resolved at lookup.
      BeanDefinition editPhotoDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(EditPhotoViewModel.class), null, removeBgViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(editPhotoDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(editPhotoDefinition), false);
      SubscriptionViewModelDef subscriptionViewModelDef = SubscriptionViewModelDef.INSTANCE;
      // SubscriptionViewModelDef supplies PremiumPlanViewModel; its provider passes the
      // Application from androidApplication instead of a plain Context.
      BeanDefinition subscriptionDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PremiumPlanViewModel.class), null, subscriptionViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(subscriptionDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(subscriptionDefinition), false);
      ProfileViewModelDef profileViewModelDef = ProfileViewModelDef.INSTANCE;
      // ProfileViewModelDef supplies ImageLoadCall, so an ImageRepository binding must also exist
      // when it is looked up.
      BeanDefinition imageLoadDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ImageLoadCall.class), null, profileViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(imageLoadDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(imageLoadDefinition), false);
      PaywallViewModelDef paywallViewModelDef = PaywallViewModelDef.INSTANCE;
      // PaywallViewModelDef supplies EnhanceImageViewModel, which additionally needs a coil
      // ImageLoader binding at lookup.
      BeanDefinition enhanceDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(EnhanceImageViewModel.class), null, paywallViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(enhanceDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(enhanceDefinition), false);
      EditorViewModelDef editorViewModelDef = EditorViewModelDef.INSTANCE;
      // EditorViewModelDef supplies RestyleViewModel.
      BeanDefinition restyleDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RestyleViewModel.class), null, editorViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(restyleDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(restyleDefinition), false);
      CreditsViewModelDef creditsViewModelDef = CreditsViewModelDef.INSTANCE;
      // CreditsViewModelDef supplies CreditsViewModel.
      BeanDefinition creditsDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CreditsViewModel.class), null, creditsViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(creditsDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(creditsDefinition), false);
      ExportViewModelDef exportViewModelDef = ExportViewModelDef.INSTANCE;
      // ExportViewModelDef supplies ProcessingViewModel.
      BeanDefinition processingDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ProcessingViewModel.class), null, exportViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(processingDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(processingDefinition), false);
      SubscriptionViewModelDefinition animeResultViewModelDef = SubscriptionViewModelDefinition.INSTANCE;
      // The lambda named SubscriptionViewModelDefinition is bound to AnimeResultViewModel; it is a
      // different class from the SubscriptionViewModelDef used for PremiumPlanViewModel above.
      BeanDefinition animeResultDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AnimeResultViewModel.class), null, animeResultViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(animeResultDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(animeResultDefinition), false);
      // From here to the end, each view model class is paired with the provider lambda of matching
      // name, using the same two-step pattern.
      EffectSelectionViewModelDef effectSelectionViewModelDef = EffectSelectionViewModelDef.INSTANCE;
      BeanDefinition effectSelectionDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(EffectSelectionViewModel.class), null, effectSelectionViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(effectSelectionDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(effectSelectionDefinition), false);
      AnimeSelectorViewModelDef animeSelectorViewModelDef = AnimeSelectorViewModelDef.INSTANCE;
      BeanDefinition animeSelectorDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AnimeSelectorViewModel.class), null, animeSelectorViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(animeSelectorDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(animeSelectorDefinition), false);
      SplashScreenViewModelDef splashScreenViewModelDef = SplashScreenViewModelDef.INSTANCE;
      BeanDefinition splashDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(SplashScreenViewModel.class), null, splashScreenViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(splashDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(splashDefinition), false);
      RemoveBackgroundEditorViewModelDef removeBackgroundEditorViewModelDef = RemoveBackgroundEditorViewModelDef.INSTANCE;
      BeanDefinition removeBackgroundEditorDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RemoveBackgroundEditorViewModel.class), null, removeBackgroundEditorViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(removeBackgroundEditorDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(removeBackgroundEditorDefinition), false);
      // Registration order does not affect lookup, since entries are found by key; it only decides
      // which of two same-key mappings would be refused.
      RemoveBackgroundViewModelDef removeBackgroundViewModelDef = RemoveBackgroundViewModelDef.INSTANCE;
      BeanDefinition removeBackgroundDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RemoveBackgroundViewModel.class), null, removeBackgroundViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(removeBackgroundDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(removeBackgroundDefinition), false);
      EditBackgroundViewModelDef editBackgroundViewModelDef = EditBackgroundViewModelDef.INSTANCE;
      BeanDefinition editBackgroundDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(EditBackgroundViewModel.class), null, editBackgroundViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(editBackgroundDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(editBackgroundDefinition), false);
      CropImageViewModelDef cropImageViewModelDef = CropImageViewModelDef.INSTANCE;
      BeanDefinition cropImageDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CropImageViewModel.class), null, cropImageViewModelDef, factoryKind, kotlin.collections.CollectionsKt.emptyList());
      module.saveMapping(BeanDefinitionKt.indexKey(cropImageDefinition.getPrimaryType(), null, rootQualifier), new org.koin.core.instance.FactoryInstanceFactory(cropImageDefinition), false);
      // The module is changed in place; Unit only satisfies the Function1 return type.
      return Unit.INSTANCE;
   }
}
