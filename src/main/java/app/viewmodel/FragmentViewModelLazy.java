/*
 * Function0 that, on each invoke, asks the object returned by owner.W() for its ViewModelStore and
 * wraps it in a new StoreHolder.
 */
package app.viewmodel;

import androidx.fragment.app.o_2;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import viewmodel.StoreHolder;

public final class FragmentViewModelLazy extends Lambda implements Function0 {
    public final o_2 owner;

    public FragmentViewModelLazy(o_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        o_2 storeOwner = this.owner;
        ViewModelStore store = storeOwner.W().getViewModelStore();
        // Throws when the store is null rather than wrapping a null.
        Intrinsics.checkNotNullExpressionValue(store, "storeOwner.viewModelStore");
        return new StoreHolder(store);
    }
}
