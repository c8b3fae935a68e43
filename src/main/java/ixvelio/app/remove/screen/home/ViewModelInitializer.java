/*
 * Supplies the Lazy view model for HomeActivity: invoke asks ViewModelResolver for a HomeViewModel
 * for the stored ViewModelStoreOwner, passing null for the other two arguments.
 */
package ixvelio.app.remove.screen.home;


import androidx.lifecycle.ViewModelStoreOwner;

import app.home.events.HomeViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import viewmodel.ViewModelResolver;

public final class ViewModelInitializer extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;

    public ViewModelInitializer(ViewModelStoreOwner owner) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ViewModelResolver.getViewModel(this.owner, null, Reflection.getOrCreateKotlinClass(HomeViewModel.class), null);
    }
}
