package ixvelio.app.remove.screen.removebg.crop;

import a0.b_2;

import androidx.lifecycle.v0_2;

import app.removebg.crop.CropImageViewModel;

import lj.a_2;

import mj.l_2;
import mj.y_2;

/**
 * Gives CropImageFragment its CropImageViewModel for the given owner. CropImageFragment passes
 * itself as the owner.
 */
public final class ImageViewModelGetter extends l_2 implements a_2 {

    public final v0_2 owner;

    public ImageViewModelGetter(v0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object l() {
        return b_2.b(owner, null, y_2.a(CropImageViewModel.class), null);
    }
}
