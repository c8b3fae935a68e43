package ixvelio.app.remove.screen.removebg.crop;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.s0_2;

import lj.a_2;

import mj.l_2;
import mj.y_2;

import removebg.RemoveBackgroundViewModel;

/**
 * Gives CropImageFragment.sharedViewModel its RemoveBackgroundViewModel for the wrapped fragment,
 * on first access.
 */
public final class SharedViewModelGetter extends l_2 implements a_2 {

    public final Fragment fragment;

    public SharedViewModelGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object l() {
        return s0_2.h(fragment, y_2.a(RemoveBackgroundViewModel.class));
    }
}
