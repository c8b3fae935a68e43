/*
 * Supplies the host fragment's arguments Bundle on demand as the argument source for NavArgsLazy.
 * A fragment with no arguments makes invoke throw an IllegalStateException naming the fragment
 * instead of returning null.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class Arguments extends Lambda<Bundle> implements Function0<Bundle> {
   public final Fragment fragment;

   public Arguments(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Bundle invoke() {
      Bundle bundle = this.fragment.getArguments();
      if (bundle == null) {
         StringBuilder message = new StringBuilder("Fragment ");
         message.append(this.fragment);
         message.append(" has null arguments");
         throw new IllegalStateException(message.toString());
      } else {
         return bundle;
      }
   }
}
