package app.inject;

import anime.AnimeResultViewModel;
import app.anime.AnimeSelectorViewModel;
import b1.z0_2;
import background.EditBackgroundViewModel;
import base.BaseViewModel;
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

/**
 * Registers every view model and picker type as a Factory under the root qualifier. Each lookup
 * builds a new instance from shared scope dependencies.
 */
public final class SecondaryModuleDefinition extends Lambda implements Function1 {
   public static final SecondaryModuleDefinition INSTANCE = new SecondaryModuleDefinition();

   public SecondaryModuleDefinition() {
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      Module module = (Module) o;
      Intrinsics.checkNotNullParameter(module, "$this$module");
      BaseViewModelDef baseViewModelDef = BaseViewModelDef.INSTANCE;
      // All bindings share this qualifier, so the key is unique only through the primary type.
      // Registering two definitions for one class here throws because overriding is off.
      sl.b_2 rootQualifier = tl.a_2.c;
      // None of these use Singleton kind, so no instance is cached in this module.
      Kind factoryKind = Kind.Factory;
      // The false argument forbids overriding, so the same type may appear in only one module
      // loaded together with this one.
      BeanDefinition baseDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(BaseViewModel.class), baseViewModelDef, factoryKind);
      b1.g.j(baseDefinition, module, z0_2.l(baseDefinition.primaryType, null, rootQualifier), false);
      HomeViewModelDef homeViewModelDef = HomeViewModelDef.INSTANCE;
      BeanDefinition homeDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(HomeViewModel.class), homeViewModelDef, factoryKind);
      b1.g.j(homeDefinition, module, z0_2.l(homeDefinition.primaryType, null, rootQualifier), false);
      RemoveBgViewModelDef removeBgViewModelDef = RemoveBgViewModelDef.INSTANCE;
      // Several definition class names differ from the types they serve. Callers resolve by the
      // class passed to BeanDefinition, never by the definition name.
      BeanDefinition editPhotoDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(EditPhotoViewModel.class), removeBgViewModelDef, factoryKind);
      // RemoveBgViewModelDef is bound to EditPhotoViewModel, not to a remove-background type.
      b1.g.j(editPhotoDefinition, module, z0_2.l(editPhotoDefinition.primaryType, null, rootQualifier), false);
      SubscriptionViewModelDef subscriptionViewModelDef = SubscriptionViewModelDef.INSTANCE;
      BeanDefinition subscriptionDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PremiumPlanViewModel.class), subscriptionViewModelDef, factoryKind);
      b1.g.j(subscriptionDefinition, module, z0_2.l(subscriptionDefinition.primaryType, null, rootQualifier), false);
      ProfileViewModelDef profileViewModelDef = ProfileViewModelDef.INSTANCE;
      // ProfileViewModelDef is bound to ImageLoadCall.
      BeanDefinition imageLoadDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ImageLoadCall.class), profileViewModelDef, factoryKind);
      b1.g.j(imageLoadDefinition, module, z0_2.l(imageLoadDefinition.primaryType, null, rootQualifier), false);
      PaywallViewModelDef paywallViewModelDef = PaywallViewModelDef.INSTANCE;
      // PaywallViewModelDef is bound to EnhanceImageViewModel.
      BeanDefinition enhanceDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(EnhanceImageViewModel.class), paywallViewModelDef, factoryKind);
      b1.g.j(enhanceDefinition, module, z0_2.l(enhanceDefinition.primaryType, null, rootQualifier), false);
      EditorViewModelDef editorViewModelDef = EditorViewModelDef.INSTANCE;
      // EditorViewModelDef is bound to RestyleViewModel.
      BeanDefinition restyleDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RestyleViewModel.class), editorViewModelDef, factoryKind);
      b1.g.j(restyleDefinition, module, z0_2.l(restyleDefinition.primaryType, null, rootQualifier), false);
      CreditsViewModelDef creditsViewModelDef = CreditsViewModelDef.INSTANCE;
      BeanDefinition creditsDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CreditsViewModel.class), creditsViewModelDef, factoryKind);
      b1.g.j(creditsDefinition, module, z0_2.l(creditsDefinition.primaryType, null, rootQualifier), false);
      ExportViewModelDef exportViewModelDef = ExportViewModelDef.INSTANCE;
      // ExportViewModelDef is bound to ProcessingViewModel.
      BeanDefinition processingDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ProcessingViewModel.class), exportViewModelDef, factoryKind);
      b1.g.j(processingDefinition, module, z0_2.l(processingDefinition.primaryType, null, rootQualifier), false);
      SubscriptionViewModelDefinition animeResultViewModelDef = SubscriptionViewModelDefinition.INSTANCE;
      BeanDefinition animeResultDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AnimeResultViewModel.class), animeResultViewModelDef, factoryKind);
      b1.g.j(animeResultDefinition, module, z0_2.l(animeResultDefinition.primaryType, null, rootQualifier), false);
      EffectSelectionViewModelDef effectSelectionViewModelDef = EffectSelectionViewModelDef.INSTANCE;
      BeanDefinition effectSelectionDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(EffectSelectionViewModel.class), effectSelectionViewModelDef, factoryKind);
      b1.g.j(effectSelectionDefinition, module, z0_2.l(effectSelectionDefinition.primaryType, null, rootQualifier), false);
      AnimeSelectorViewModelDef animeSelectorViewModelDef = AnimeSelectorViewModelDef.INSTANCE;
      BeanDefinition animeSelectorDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AnimeSelectorViewModel.class), animeSelectorViewModelDef, factoryKind);
      b1.g.j(animeSelectorDefinition, module, z0_2.l(animeSelectorDefinition.primaryType, null, rootQualifier), false);
      SplashScreenViewModelDef splashScreenViewModelDef = SplashScreenViewModelDef.INSTANCE;
      BeanDefinition splashDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(SplashScreenViewModel.class), splashScreenViewModelDef, factoryKind);
      b1.g.j(splashDefinition, module, z0_2.l(splashDefinition.primaryType, null, rootQualifier), false);
      RemoveBackgroundEditorViewModelDef removeBackgroundEditorViewModelDef = RemoveBackgroundEditorViewModelDef.INSTANCE;
      BeanDefinition removeBackgroundEditorDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RemoveBackgroundEditorViewModel.class), removeBackgroundEditorViewModelDef, factoryKind);
      b1.g.j(removeBackgroundEditorDefinition, module, z0_2.l(removeBackgroundEditorDefinition.primaryType, null, rootQualifier), false);
      // EditPhotoViewModel, RemoveBackgroundEditorViewModel and RemoveBackgroundViewModel are
      // distinct classes, so their keys do not collide.
      RemoveBackgroundViewModelDef removeBackgroundViewModelDef = RemoveBackgroundViewModelDef.INSTANCE;
      BeanDefinition removeBackgroundDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RemoveBackgroundViewModel.class), removeBackgroundViewModelDef, factoryKind);
      b1.g.j(removeBackgroundDefinition, module, z0_2.l(removeBackgroundDefinition.primaryType, null, rootQualifier), false);
      EditBackgroundViewModelDef editBackgroundViewModelDef = EditBackgroundViewModelDef.INSTANCE;
      BeanDefinition editBackgroundDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(EditBackgroundViewModel.class), editBackgroundViewModelDef, factoryKind);
      b1.g.j(editBackgroundDefinition, module, z0_2.l(editBackgroundDefinition.primaryType, null, rootQualifier), false);
      CropImageViewModelDef cropImageViewModelDef = CropImageViewModelDef.INSTANCE;
      BeanDefinition cropImageDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CropImageViewModel.class), cropImageViewModelDef, factoryKind);
      b1.g.j(cropImageDefinition, module, z0_2.l(cropImageDefinition.primaryType, null, rootQualifier), false);
      // The return value is ignored by SecondaryModuleHolder. Only the mappings added to the
      // module matter.
      return Unit.INSTANCE;
   }
}
