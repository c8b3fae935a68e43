package ixvelio.app.remove.screen.removebg.crop;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import lj.a_2;

import mj.l_2;

/**
 * Supplies the fragment's arguments for navArgs.
 */
public final class ArgumentsGetter extends l_2 implements a_2 {

    public final Fragment fragment;

    public ArgumentsGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object l() {
        // If G is null, CropImageArgs cannot be built, so this throws IllegalStateException naming
        // the fragment.
        Bundle result = fragment.G;
        if (result != null) {
            return result;
        } else {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
    }
}
