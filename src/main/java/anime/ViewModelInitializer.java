/*
 * Lazy initializer used for AnimeResultFragment's view model: on first access it resolves
 * AnimeResultViewModel through ViewModelResolver using the fragment's host activity.
 * requireActivity throws if the fragment is not attached at that moment.
 */
package anime;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import viewmodel.ViewModelResolver;

public final class ViewModelInitializer extends Lambda implements Function0 {

   public final Fragment fragment;

   public ViewModelInitializer(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
       return l();
   }

   public final Object l() {
      return ViewModelResolver.resolve(fragment.requireActivity(), null, Reflection.getOrCreateKotlinClass(AnimeResultViewModel.class), null);
   }
}
