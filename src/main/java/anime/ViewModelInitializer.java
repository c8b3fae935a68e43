package anime;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.s0_2;

import mj.l_2;
import lj.a_2;

public final class ViewModelInitializer extends l_2 implements a_2 {

   public final Fragment fragment;

   public ViewModelInitializer(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object l() {
      // Supplies the AnimeResultViewModel bound to [fragment] each time l() is called.
      return s0_2.h(fragment, mj.y_2.a(AnimeResultViewModel.class));
   }
}
