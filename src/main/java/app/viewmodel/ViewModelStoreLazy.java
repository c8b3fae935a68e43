/*
 * Function0 that reads the ViewModelStore of the owner given at construction each time it is
 * invoked and wraps it in a fresh StoreHolder.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import viewmodel.StoreHolder;

public final class ViewModelStoreLazy extends Lambda implements Function0 {
    public final ViewModelStoreOwner storeOwner;
    public ViewModelStoreLazy(ViewModelStoreOwner storeOwner) {
        super(0);
        this.storeOwner = storeOwner;
    }
    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = this.storeOwner;
        // A null storeOwner fails here on invoke, not at construction.
        Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
        // Read on every call rather than cached, so it reflects the owner's store at that moment.
        ViewModelStore store = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "storeOwner.viewModelStore");
        return new StoreHolder(store);
    }
}
