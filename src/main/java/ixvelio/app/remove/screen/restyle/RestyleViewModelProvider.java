/*
 * Supplies the restyle view model lazily. The activity wraps this Function0 in a lazy value, and
 * the first getValue calls invoke, which resolves RestyleViewModel for the stored owner through
 * ViewModelResolver.
 */
package ixvelio.app.remove.screen.restyle;

import viewmodel.ViewModelResolver;

import androidx.lifecycle.ViewModelStoreOwner;

import app.restyle.RestyleViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

public final class RestyleViewModelProvider extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;

    public RestyleViewModelProvider(ViewModelStoreOwner owner) {
        super(0);

        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ViewModelResolver.resolve(owner, null, Reflection.getOrCreateKotlinClass(RestyleViewModel.class), null);
    }
}
