/*
 * Resolves EditBackgroundViewModel for the given ViewModelStoreOwner through ViewModelResolver,
 * passing the class as a Kotlin class reference. EditBackgroundFragment uses it as a lazy
 * initializer, so resolution happens only when the view model is first needed.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import viewmodel.ViewModelResolver;

import androidx.lifecycle.ViewModelStoreOwner;

import app.removebg.background.EditBackgroundViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelLookup extends Lambda<Object> implements Function0<Object> {
   public final ViewModelStoreOwner owner;

   public ViewModelLookup(ViewModelStoreOwner owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
       return l();
   }

   public final Object l() {
      ViewModelStoreOwner viewModelOwner = this.owner;
      return ViewModelResolver.getViewModel(viewModelOwner, null, Reflection.getOrCreateKotlinClass(EditBackgroundViewModel.class), null);
   }
}
