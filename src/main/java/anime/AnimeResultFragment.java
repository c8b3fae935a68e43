package anime;

import aa.a0_2;
import aa.z_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.binding.ImageOverlayBinding;
import app.coroutines.FragmentCoroutines;
import app.listeners.ActionClickListener;
import app.listeners.ScreenClickListener;

import com.otaliastudios.zoom.ZoomImageView;
import com.removebg.app.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class AnimeResultFragment extends Fragment {

   public ImageOverlayBinding binding;

   public final zi.f_2 viewModel;

   public AnimeResultFragment() {
      super(R.layout.fragment_anime_image_result);
      viewModel = z_2.t(3, new ViewModelInitializer(this));
   }


   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View rootView = super.onCreateView(inflater, container, savedInstanceState);
      // id always holds the view looked up last, so the error below names the first one that is
      // missing.
      int id = R.id.btnCompare;
      if (rootView != null) {
         ImageButton btnCompare = (ImageButton) a0_2.e(rootView, id);
         if (btnCompare != null) {
            id = R.id.btnRedo;
            ImageButton btnRedo = (ImageButton) a0_2.e(rootView, id);
            if (btnRedo != null) {
               id = R.id.btnUndo;
               ImageButton btnUndo = (ImageButton) a0_2.e(rootView, id);
               if (btnUndo != null) {
                  id = R.id.vSnapPad;
                  ZoomImageView vSnapPad = (ZoomImageView) a0_2.e(rootView, id);
                  if (vSnapPad != null) {
                     // The root is cast to ConstraintLayout, so the layout's root must be one.
                     this.binding = new ImageOverlayBinding((ConstraintLayout) rootView, btnCompare, btnRedo, btnUndo, vSnapPad);
                     return rootView;
                  }
               }
            }
         }

         String name = rootView.getResources().getResourceName(id);
         // A missing required view fails at once rather than leaving a partial binding.
         throw new NullPointerException("Missing required view with ID: ".concat(name));
      }
      // No binding is set when the superclass creates no view.
      return null;
   }


   @Override
   public final void D() {
      d0 = true;
      this.binding = null;
   }

   @Override
   public final void N(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      ((ImageButton) requireBinding().primaryImage).setOnTouchListener(new PreviewTouchListener(this));
      ((ImageButton) requireBinding().divider).setOnClickListener(new ActionClickListener(4, this));
      ((ImageButton) requireBinding().secondaryImage).setOnClickListener(new ScreenClickListener(4, this));
      // Starts observing the UI state from a coroutine tied to this fragment.
      FragmentCoroutines.launch(this, new ObserveUiStateAction(this, null));
   }

   /**
    * Throws IllegalArgumentException when called while no binding is held.
    */
   public final ImageOverlayBinding requireBinding() {
      ImageOverlayBinding binding = this.binding;
      if (binding == null) {
         throw new IllegalArgumentException("Required value was null.".toString());
      }
      return binding;
   }

   public static final int ZERO_INDEX = 0;

   /**
    * Loads the image file at [source] into the overlay view with a freshly built image loader.
    */
   public final void loadImage(String source) {
      final ZoomImageView overlay = (ZoomImageView) requireBinding().overlay;
      overlay.getEngine().c();
      File file = new File(source);
      final o4.f_2.a_2 loaderBuilder = a0_2.i(X()).a();
      loaderBuilder.b();
      final o4.h_2 imageLoader = loaderBuilder.a();
      y4.g.a_2 requestBuilder = new y4.g.a_2(overlay.getContext());
      requestBuilder.c = file;
      requestBuilder.b(overlay);
      imageLoader.b(requestBuilder.a());
   }
}
