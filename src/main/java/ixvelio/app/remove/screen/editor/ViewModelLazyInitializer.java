package ixvelio.app.remove.screen.editor;

import androidx.lifecycle.v0_2;

import editing.EditPhotoViewModel;

import functions.Function0;

import inject.ViewModelResolver;

import runtime.Lambda;
import runtime.Reflection;

/**
 * Supplies EditPhotoViewModel for the activity's lazy field by resolving it for owner through
 * ViewModelResolver.
 */
public final class ViewModelLazyInitializer extends Lambda implements Function0 {
    public final v0_2 owner;

    
    public ViewModelLazyInitializer(v0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ViewModelResolver.getViewModel(owner, null, Reflection.getOrCreateKotlinClass(EditPhotoViewModel.class), null);
    }


}
