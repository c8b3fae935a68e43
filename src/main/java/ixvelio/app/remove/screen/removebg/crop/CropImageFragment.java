/*
 * A crop screen reads bitmap and mask paths from its navigation arguments, stores them in a
 * fragment-scoped crop view model, and seeds that model's image URI from the bitmap file.
 * onCreateView binds the layout, and onViewCreated wires the back and done buttons and the Epoxy
 * list of aspect ratios. It also launches three collectors tied to this fragment. The view models,
 * nav args and ratio controller are Lazy values, built on first access. The binding exists only
 * between onCreateView and onDestroyView, and N dereferences it directly, so it depends on
 * onCreateView having succeeded.
 */
package ixvelio.app.remove.screen.removebg.crop;

import androidx.viewbinding.ViewBindings;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import app.binding.CropBinding;
import app.handlers.ActionClickListener;
import app.handlers.EditorActionClickListener;
import app.remote.BitmapHandler;
import app.removebg.crop.CropErrorCollector;
import app.removebg.crop.CropErrorEvent;
import app.removebg.crop.CropImageArgs;
import app.removebg.crop.CropImageViewModel;
import app.removebg.crop.CropRatioCallbacks;
import app.removebg.crop.CropStateCollector;
import app.removebg.crop.CropUriCollector;
import app.removebg.crop.Ratio;

import app.util.CollectorLauncher;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import state.DialogResult;


import kotlinx.coroutines.flow.MutableStateFlow;

public final class CropImageFragment extends Fragment {

    public static final int ZERO = 0;

    /**
     * Set only after every required child view is found, and nulled in D so the fragment keeps no
     * reference to destroyed views.
     */
    public CropBinding binding;

    /**
     * Resolved on the first getImageViewModel call, with this fragment as the ViewModelStoreOwner.
     */
    public final Lazy imageViewModel$delegate = LazyKt.lazy(new ImageViewModelGetter(this));

    /**
     * Resolved with the host activity as owner rather than this fragment.
     */
    public final Lazy sharedViewModel = LazyKt.lazy(new SharedViewModelGetter(this));

    /**
     * Arguments are read on first getValue; a fragment without arguments makes ArgumentsGetter
     * throw at that point.
     */
    public final NavArgsLazy<CropImageArgs> navArgs =
            new NavArgsLazy<>(
                    Reflection.getOrCreateKotlinClass(CropImageArgs.class),
                    new ArgumentsGetter(this)
            );

    /**
     * The shared factory builds one controller for this fragment on first access, and later calls
     * reuse it.
     */
    public final Lazy ratioController =
            LazyKt.lazy(RatioControllerFactory.INSTANCE);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        A(savedInstanceState);
    }

    public final void A(Bundle savedInstanceState) {
        // The paths are written again on every creation. The URI is seeded only while it is still
        // null, so a value the view model already holds is kept.
        super.onCreate(savedInstanceState);

        var viewModel = getImageViewModel();
        var bitmapPath = navArgs.getValue().getBitmapPath();

        var maskPath = navArgs.getValue().getMaskPath();

        viewModel.maskPath = maskPath;
        viewModel.bitmapPath = bitmapPath;
        if (viewModel.imageUri.getValue() == null) {
            MutableStateFlow imageUri = viewModel.imageUri;
            Object current;
            // Retry until the empty value is atomically replaced by the bitmap's file URI
            do {
                current = imageUri.getValue();
            } while (!imageUri.compareAndSet(current, Uri.fromFile(new File(bitmapPath))));
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(com.removebg.app.R.layout.fragment_crop, container, false);
        // Bind the required child views; the id of the first missing one is reported
        int missingId = com.removebg.app.R.id.back;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, com.removebg.app.R.id.back);
        if (backButton != null) {
            // missingId is set before each lookup. If back is found but bottom_layout is not, for
            // example, the exception names bottom_layout.
            missingId = com.removebg.app.R.id.bottom_layout;
            // bottom_layout, title and toolbar are only checked for presence and are not kept in
            // the binding.
            if (ViewBindings.findChildViewById(view, com.removebg.app.R.id.bottom_layout) != null) {
                missingId = com.removebg.app.R.id.crop_image_view;
                CropImageView cropView = (CropImageView) ViewBindings.findChildViewById(view, com.removebg.app.R.id.crop_image_view);
                if (cropView != null) {
                    missingId = com.removebg.app.R.id.done;
                    MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(view, com.removebg.app.R.id.done);
                    if (saveButton != null) {
                        missingId = com.removebg.app.R.id.rv_shapes;
                        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, com.removebg.app.R.id.rv_shapes);
                        if (recyclerView != null) {
                            missingId = com.removebg.app.R.id.title;
                            if (ViewBindings.findChildViewById(view, com.removebg.app.R.id.title) != null) {
                                missingId = com.removebg.app.R.id.toolbar;
                                if (ViewBindings.findChildViewById(view, com.removebg.app.R.id.toolbar) != null) {
                                    // The cast assumes the inflated root is a ConstraintLayout.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    this.binding = new CropBinding(root, backButton, cropView, saveButton, recyclerView);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the chain fails, with missingId still holding the id of the
        // view that failed.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        D();
    }

    public final void D() {
        super.onDestroyView();
        // Cleared after the base call so no later code sees a binding to a view hierarchy that is
        // gone.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    public final void N(View view) {
        binding.backButton.setOnClickListener(new ActionClickListener(5, this));
        // Configure epoxy recycler view
        ((RatioEpoxyController) ratioController.getValue()).setCallbacks(new CropRatioCallbacks(this));
        RatioEpoxyController controller = (RatioEpoxyController) ratioController.getValue();
        Ratio.Free free = Ratio.Free.INSTANCE;
        controller.setSelectedRatio(free);
        // Free is marked in the list and applied to the crop view, so the highlighted item and the
        // crop window start out matching.
        applyRatio(free);

        EpoxyRecyclerView recyclerView = binding.recyclerView;
        recyclerView.setItemSpacingDp(8);
        recyclerView.setController((RatioEpoxyController) ratioController.getValue());
        binding.saveButton.setOnClickListener(new EditorActionClickListener(6, this));

        // Launched only after the buttons and list are wired, so anything the collectors touch
        // through the binding already exists.
        CollectorLauncher.launch(this, new CropUriCollector(this, null));
        CollectorLauncher.launch(this, new CropStateCollector(this, null));
        CollectorLauncher.launch(this, new CropErrorCollector(this, null));
    }

    public final CropImageViewModel getImageViewModel() {
        return (CropImageViewModel) imageViewModel$delegate.getValue();
    }

    /**
     * Original reads the source bitmap's size; a 1080×1920 image, for example, gives a 1080:1920
     * window. If there is no path or no size, cropping falls back to free. Free unlocks the ratio,
     * and Custom uses its width and height. Any other Ratio leaves the crop view unchanged.
     * CropImageView.setAspectRatio also locks the window to that ratio.
     */
    public final void applyRatio(Ratio ratio) {
        if (Ratio.Original.INSTANCE.equals(ratio)) {
            var viewModel = getImageViewModel();
            String bitmapPath = viewModel.bitmapPath;
            Pair size;
            if (bitmapPath != null) {
                size = BitmapHandler.getImageSize(bitmapPath);
            } else {
                size = null;
            }

            if (size != null) {
                CropImageView cropView = binding.cropView;
                int width = ((Number) size.getFirst()).intValue();
                int height = ((Number) size.getSecond()).intValue();
                cropView.setAspectRatio(width, height);
            } else {
                binding.cropView.setFixedAspectRatio(false);
            }
        } else if (Ratio.Free.INSTANCE.equals(ratio)) {
            binding.cropView.setFixedAspectRatio(false);
        } else if (ratio instanceof Ratio.Custom) {
            CropImageView cropView = binding.cropView;
            Ratio.Custom custom = (Ratio.Custom) ratio;
            cropView.setAspectRatio(custom.width, custom.height);
        }
    }



    public final CropImageViewModel getViewModel() {
        return getImageViewModel();
    }

    /** The crop error dialog's retry: the same crop again. */
    public final Function0<Unit> errorDismissAction(DialogResult.Error error) {
        return () -> {
            // The retry uses the rect carried by a CropErrorEvent. For any other event, crop
            // receives null.
            Rect rect = error.getEvent() instanceof CropErrorEvent ? ((CropErrorEvent) error.getEvent()).getRect() : null;
            getImageViewModel().crop(rect);
            return Unit.INSTANCE;
        };
    }
}
