/*
 * Fragment that shows a result image and lets the user compare it with the original, step back
 * through earlier results, or move forward. onCreateView inflates the layout given to the super
 * constructor and binds its views; onViewCreated then wires the touch and click listeners and
 * starts observing UI state while the view lifecycle is started. The view model is created lazily
 * from the host activity on first use, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package anime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.binding.ImageOverlayBinding;
import app.listeners.ScreenClickListener;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.otaliastudios.zoom.ZoomImageView;
import com.removebg.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import utils.LifecycleHelper;

import java.io.File;

public final class AnimeResultFragment extends Fragment {

   /**
    * Set in onCreateView and cleared in onDestroyView; requireBinding throws when it is read
    * outside that window.
    */
   public ImageOverlayBinding binding;

   /**
    * Created with LazyThreadSafetyMode.NONE, which does no locking, so the first access must not
    * race across threads.
    */
   public final Lazy viewModel;

   public AnimeResultFragment() {
      // Passing the layout id lets super.onCreateView inflate the view that onCreateView then
      // binds.
      super(R.layout.fragment_anime_image_result);
      viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this));
   }


   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View rootView = super.onCreateView(inflater, container, savedInstanceState);
      // id always holds the last id looked up, so when a lookup fails the exception below names
      // the exact missing view.
      int id = R.id.btnCompare;
      if (rootView != null) {
         ImageButton btnCompare = (ImageButton) ViewBindings.findChildViewById(rootView, id);
         if (btnCompare != null) {
            id = R.id.btnRedo;
            ImageButton btnRedo = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnRedo != null) {
               id = R.id.btnUndo;
               ImageButton btnUndo = (ImageButton) ViewBindings.findChildViewById(rootView, id);
               if (btnUndo != null) {
                  id = R.id.vSnapPad;
                  ZoomImageView vSnapPad = (ZoomImageView) ViewBindings.findChildViewById(rootView, id);
                  if (vSnapPad != null) {
                     this.binding = new ImageOverlayBinding((ConstraintLayout) rootView, btnCompare, btnRedo, btnUndo, vSnapPad);
                     return rootView;
                  }
               }
            }
         }

         String name = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(name));
      }
      // Reached only when the superclass inflated no view; no binding is created and later
      // requireBinding calls will throw.
      return null;
   }


   @Override
   public final void onDestroyView() {
       D();
   }

   public final void D() {
      super.onDestroyView();
      // Dropping the binding after the view is destroyed stops the fragment from holding the old
      // view hierarchy.
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
       N(view);
   }

   public final void N(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      ((ImageButton) requireBinding().primaryImage).setOnTouchListener(new PreviewTouchListener(this));
      ((ImageButton) requireBinding().divider).setOnClickListener(v -> showPreviousResult());
      ((ImageButton) requireBinding().secondaryImage).setOnClickListener(new ScreenClickListener(4, this));
      // The state observer runs only while the view lifecycle is at least started.
      LifecycleHelper.repeatOnStarted(getViewLifecycleOwner(), new ObserveUiStateAction(this, null));
   }

   public final ImageOverlayBinding requireBinding() {
      ImageOverlayBinding binding = this.binding;
      if (binding == null) {
         throw new IllegalArgumentException("Required value was null.".toString());
      }
      return binding;
   }

   public static final int ZERO_INDEX = 0;

   /**
    * Resets the zoom engine so the new image is not shown under the previous image's zoom and pan,
    * then loads the file asynchronously into the overlay with a crossfade.
    */
   public final void loadImage(String source) {
      final ZoomImageView overlay = (ZoomImageView) requireBinding().overlay;
      overlay.getEngine().clear();
      File file = new File(source);
      // Builds a derived loader from the app-wide Coil loader, so crossfade applies only to this
      // request.
      final ImageLoader.Builder loaderBuilder = Coil.imageLoader(requireContext()).newBuilder();
      loaderBuilder.crossfade(true);
      final ImageLoader imageLoader = loaderBuilder.build();
      ImageRequest.Builder requestBuilder = new ImageRequest.Builder(overlay.getContext());
      requestBuilder.data(file);
      requestBuilder.target(overlay);
      imageLoader.enqueue(requestBuilder.build());
   }

   /**
    * Undo: selects the variant before the shown one (the redo button's ScreenClickListener selects
    * the one after it).
    */
   private void showPreviousResult() {
      AnimeResultViewModel model = (AnimeResultViewModel) viewModel.getValue();
      AnimeResultUiModel state = model.uiState.getValue();
      // indexOf returns -1 when the selected result is not in the list; the index > 0 test then
      // leaves the state untouched, as it does on the first item. Example: results [a, b, c] with
      // c selected gives index 2 and selects b.
      int index = state.results.indexOf(state.selectedResult);
      if (index > 0) {
         AnimeMediaResult previous = state.results.get(index - 1);
         model.uiState.setValue(AnimeResultUiModel.copy(state, null, previous, null, null, null, false, false, 0, false, false, false, null, 4093));
      }
   }
}
