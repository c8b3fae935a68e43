/*
 * Acts as the lazy factory for QualitySelectorSheet's view model. On invoke it asks
 * ViewModelResolver for an AnimeSelectorViewModel tied to the stored ViewModelStoreOwner, passing
 * null for the other two arguments.
 */
package app.anime;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import viewmodel.ViewModelResolver;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    public ViewModelInitializer(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }
    @Override
    public final Object invoke() {
        return ViewModelResolver.resolve(owner, null, Reflection.getOrCreateKotlinClass(AnimeSelectorViewModel.class), null);
    }
}
