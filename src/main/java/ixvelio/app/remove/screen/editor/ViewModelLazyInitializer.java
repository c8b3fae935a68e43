/*
 * Supplies the editor's view model lazily: on the first read of the activity's Lazy, invoke asks
 * ViewModelResolver for an EditPhotoViewModel scoped to the stored owner, with null for two
 * parameters.
 */
package ixvelio.app.remove.screen.editor;

import androidx.lifecycle.ViewModelStoreOwner;

import app.editor.EditPhotoViewModel;

import kotlin.jvm.functions.Function0;

import viewmodel.ViewModelResolver;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelLazyInitializer extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    
    public ViewModelLazyInitializer(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ViewModelResolver.getViewModel(owner, null, Reflection.getOrCreateKotlinClass(EditPhotoViewModel.class), null);
    }


}
