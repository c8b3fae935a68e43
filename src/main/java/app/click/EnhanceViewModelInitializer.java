/*
 * Supplies the lazy initializer that resolves the ProcessingViewModel for a given
 * ViewModelStoreOwner, so the model is looked up only when it is first read.
 */
package app.click;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import viewmodel.ViewModelResolver;

public final class EnhanceViewModelInitializer extends Lambda<Object> implements Function0<Object> {
    public final ViewModelStoreOwner owner;

    public EnhanceViewModelInitializer(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return l();
    }

    /**
     * Passes null for the two other resolver arguments and the Kotlin class of ProcessingViewModel
     * as the type to fetch.
     */
    public final Object l() {
        return ViewModelResolver.getViewModel(owner, null, Reflection.getOrCreateKotlinClass(ProcessingViewModel.class), null);
    }
}
