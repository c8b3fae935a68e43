package anime;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.s0_2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelInitializer extends Lambda implements Function0 {

   public final Fragment fragment;

   public ViewModelInitializer(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // Supplies the AnimeResultViewModel bound to [fragment] each time l() is called.
      return s0_2.h(fragment, mj.y_2.a(AnimeResultViewModel.class));
   }
}
