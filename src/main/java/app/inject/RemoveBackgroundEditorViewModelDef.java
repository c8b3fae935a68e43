/*
 * Koin definition lambda that produces a fresh RemoveBackgroundEditorViewModel on each invoke. It
 * pulls four collaborators out of the given scope by class, with no qualifier or parameters, and
 * adds the Android context Koin was started with. It then hands the five to the constructor by
 * position. The parameters holder plays no part, and no null checks run on the arguments.
 */
package app.inject;

import android.content.Context;

import app.network.ApiService;
import app.remote.BitmapHandler;
import app.remote.RemoveBackgroundRepository;
import app.removebg.editor.RemoveBackgroundEditorViewModel;
import ixvelio.app.remove.repository.SubscriptionRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Creates the brush editor's view model from the scope's bitmap handler, subscription repository, context, API service
 * and remove-background repository.
 */
public final class RemoveBackgroundEditorViewModelDef extends Lambda<Object> implements Function2<Scope, ParametersHolder, Object> {
    /**
     * Holds no state, so this one instance can be shared.
     */
    public static final RemoveBackgroundEditorViewModelDef INSTANCE = new RemoveBackgroundEditorViewModelDef();

    public RemoveBackgroundEditorViewModelDef() {
        super(2);
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder params) {
        // Missing bindings make Koin's get throw, so the editor cannot be created until every one
        // of these types is registered.
        BitmapHandler bitmapHandler = (BitmapHandler) scope.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null);
        SubscriptionRepository subscriptionRepository = (SubscriptionRepository) scope.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null);
        // Throws if Koin was started without an Android context.
        Context context = ModuleExtKt.androidContext(scope);
        ApiService api = (ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
        RemoveBackgroundRepository repository = (RemoveBackgroundRepository) scope.get(Reflection.getOrCreateKotlinClass(RemoveBackgroundRepository.class), null, null);
        // Argument order must match the constructor's positional parameters.
        return new RemoveBackgroundEditorViewModel(bitmapHandler, subscriptionRepository, context, api, repository);
    }
}
