package ixvelio.app.remove.screen.removebg.editbackground;

import a0.b_2;

import androidx.lifecycle.v0_2;

import app.removebg.background.EditBackgroundViewModel;

import lj.a_2;

import mj.l_2;
import mj.y_2;

/**
 * Resolves EditBackgroundViewModel against the owner passed in; EditBackgroundFragment passes
 * itself.
 */
public final class ViewModelLookup extends l_2 implements a_2 {
   public final v0_2 owner;

   public ViewModelLookup(v0_2 owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object l() {
      v0_2 viewModelOwner = this.owner;
      return b_2.b(viewModelOwner, null, y_2.a(EditBackgroundViewModel.class), null);
   }
}
