/*
 * Initializer for the crop fragment's Lazy view model. invoke forwards to l, which asks
 * ViewModelResolver for a CropImageViewModel with the stored owner, passing null for the other two
 * arguments, so the model is scoped to that owner.
 */
package ixvelio.app.remove.screen.removebg.crop;

import viewmodel.ViewModelResolver;

import androidx.lifecycle.ViewModelStoreOwner;

import app.removebg.crop.CropImageViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ImageViewModelGetter extends Lambda<Object> implements Function0<Object> {

    public final ViewModelStoreOwner owner;

    public ImageViewModelGetter(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return l();
    }

    public final Object l() {
        return ViewModelResolver.getViewModel(owner, null, Reflection.getOrCreateKotlinClass(CropImageViewModel.class), null);
    }
}
