package ixvelio.app.remove.screen.removebg.editbackground;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import lj.a_2;

import mj.l_2;

/**
 * Returns the fragment's Bundle for NavArgsLazy, or throws IllegalStateException naming the
 * fragment when it is null.
 */
public final class Arguments extends l_2 implements a_2 {
   public final Fragment fragment;

   public Arguments(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object l() {
      Bundle bundle = this.fragment.G;
      if (bundle == null) {
         StringBuilder message = android.support.v4.media.a_2.b("Fragment ");
         message.append(this.fragment);
         message.append(" has null arguments");
         throw new IllegalStateException(message.toString());
      } else {
         return bundle;
      }
   }
}
