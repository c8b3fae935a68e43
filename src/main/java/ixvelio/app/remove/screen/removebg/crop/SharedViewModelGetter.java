/*
 * Initializer for the crop fragment's shared Lazy view model. It resolves
 * RemoveBackgroundViewModel with the host activity as owner, so it is scoped to the activity
 * rather than the fragment. requireActivity throws IllegalStateException if the fragment is not
 * attached on first use.
 */
package ixvelio.app.remove.screen.removebg.crop;

import androidx.fragment.app.Fragment;
import viewmodel.ViewModelResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import removebg.RemoveBackgroundViewModel;

public final class SharedViewModelGetter extends Lambda<Object> implements Function0<Object> {

    public final Fragment fragment;

    public SharedViewModelGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return l();
    }

    public final Object l() {
        return ViewModelResolver.getViewModel(fragment.requireActivity(), null, Reflection.getOrCreateKotlinClass(RemoveBackgroundViewModel.class), null);
    }
}
