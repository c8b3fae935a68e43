/*
 * Shows a bottom sheet offering a best-look and a fast-render anime quality option, and
 * Launcher.show decides whether the sheet is needed at all. Launcher reads the remote-config
 * render types: with two or more recognised entries it creates a sheet holding the caller's
 * callback, and otherwise it runs the callback at once. Once the sheet is shown, the framework
 * calls onCreate, onCreateView and onViewCreated, which delegate to A, B and N. A sends the launch
 * event name, B inflates and binds the views, and N styles and fills them and wires the clicks. N
 * and getBinding rely on the binding field that B sets.
 */
package app.anime;


import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import analytics.AnalyticsHolder;
import app.binding.BottomSheetRenderTypeSelectionBinding;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Iterator;

import app.click.ClickHandler;
import app.click.PickerActionClickListener;
import app.click.SheetActionClickListener;

import app.ext.AfterMeasuredListener;

import app.remote.AppRemoteConfig;
import app.remote.BitmapHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class QualitySelectorSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set by B only when every required child view is found, and read through getBinding, which
     * throws while it is still null.
     */
    public BottomSheetRenderTypeSelectionBinding binding;
    /**
     * Set by Launcher.show before the sheet is shown. It is the same Function0 that Launcher runs
     * directly when there is no choice to offer.
     */
    public Function0<Unit> callback;
    /**
     * Created on the first getValue under a lock, so ViewModelInitializer runs once even if
     * several threads ask at the same time. In this file the first reader is N.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this));
    @Override
    public final void onCreate(Bundle bundle) {
        A(bundle);
    }

    /**
     * Calls the framework's onCreate first, then hands the launch event name and an empty Bundle
     * to the shared AnalyticsHolder instance.
     */
    public final void A(Bundle bundle) {
        super.onCreate(bundle);
        AnalyticsHolder analyticsHolder = AnalyticsHolder.getInstance();
        analyticsHolder.a.b(null, "ANIME_QUALITY_SELECTOR_LAUNCH", new Bundle(), false);
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container, savedInstanceState);
    }

    /**
     * Inflates the layout without attaching it to the container, then looks up ten required
     * children in a fixed order. The binding is built only if all ten are present.
     */
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(com.removebg.app.R.layout.bottom_sheet_render_type_selection, container, false);
        int viewId = com.removebg.app.R.id.best_look;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.best_look);
        if (constraintLayout != null) {
            // Before each lookup, viewId is set to the id being looked up. When a lookup returns
            // null, control drops out of the nesting and the error names that view: a missing
            // close icon, for example, gives "Missing required view with ID: " followed by the
            // close view's resource name.
            viewId = com.removebg.app.R.id.best_look_ad;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.best_look_ad);
            if (textView != null) {
                viewId = com.removebg.app.R.id.close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.close);
                if (imageView != null) {
                    viewId = com.removebg.app.R.id.fast_render;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.fast_render);
                    if (constraintLayout2 != null) {
                        viewId = com.removebg.app.R.id.fast_render_ad;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.fast_render_ad);
                        if (textView2 != null) {
                            viewId = com.removebg.app.R.id.icon_best_look;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.icon_best_look);
                            if (imageView2 != null) {
                                viewId = com.removebg.app.R.id.icon_fast_render;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.icon_fast_render);
                                if (imageView3 != null) {
                                    viewId = com.removebg.app.R.id.image;
                                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.image);
                                    if (shapeableImageView != null) {
                                        viewId = com.removebg.app.R.id.title_best_look;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.title_best_look);
                                        if (textView3 != null) {
                                            viewId = com.removebg.app.R.id.title_fast_render;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.title_fast_render);
                                            if (textView4 != null) {
                                                this.binding = new BottomSheetRenderTypeSelectionBinding((ConstraintLayout) inflate, constraintLayout, textView, imageView, constraintLayout2, textView2, imageView2, imageView3, shapeableImageView, textView3, textView4);
                                                // The root is the inflated view itself, read back
                                                // from the binding and returned to the framework as
                                                // the sheet's content.
                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) getBinding().root;
                                                Intrinsics.checkNotNullExpressionValue(constraintLayout3, "binding.root");
                                                return constraintLayout3;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above came back null.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    /**
     * Runs after B has returned the view, so getBinding succeeds here.
     */
    public final void N(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The 12dp radius comes back as whole pixels and is widened to float for the shape
        // builder.
        float dimensionPixelSize = getResources().getDimensionPixelSize(com.removebg.app.R.dimen.radius_12dp);
        ShapeableImageView image = (ShapeableImageView) getBinding().image;
        // Starts from the image's current shape so that only the top corners are changed.
        ShapeAppearanceModel shapeAppearanceModel = ((ShapeableImageView) getBinding().image).getShapeAppearanceModel();
        // Rounds the two top corners with the 12dp radius.
        ShapeAppearanceModel.Builder builder = shapeAppearanceModel.toBuilder();
        builder.setTopRightCorner(CornerFamily.ROUNDED, dimensionPixelSize);
        builder.setTopLeftCorner(CornerFamily.ROUNDED, dimensionPixelSize);
        image.setShapeAppearanceModel(builder.build());
        // If nothing read the lazy view model earlier, this read creates it through
        // ViewModelInitializer.
        AnimeSelectorViewModel animeSelectorViewModel = (AnimeSelectorViewModel)viewModel.getValue();
        animeSelectorViewModel.getBitmapHandler().getClass();
        // The static sample URL is loaded into the rounded image by Coil. The request is only
        // queued, so the picture appears later and this method does not wait for it.
        String sampleUrl = BitmapHandler.getSampleUrl();
        ImageLoader imageLoader = Coil.imageLoader(image.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(image.getContext());
        requestBuilder.data(sampleUrl);
        requestBuilder.target(image);
        imageLoader.enqueue(requestBuilder.build());
        ((ImageView)getBinding().close).setOnClickListener(new SheetActionClickListener(3, this));
        ((ConstraintLayout)getBinding().bestLook).setOnClickListener(new ClickHandler(1, this));
        ((ConstraintLayout)getBinding().fastRender).setOnClickListener(new PickerActionClickListener(2, this));
        // Sizing waits for a layout pass, because BottomSheetSizer needs the root view's measured
        // height, which is not known before layout.
        BottomSheetSizer sheetSizeProvider = new BottomSheetSizer(this);
		view.getViewTreeObserver().addOnGlobalLayoutListener(new AfterMeasuredListener(view, sheetSizeProvider));
        AppRemoteConfig.INSTANCE.getClass();
        // With ads enabled, the subtitles use the super and simple strings; with ads disabled,
        // they use the matching _pro strings.
        boolean isAdsEnabled = AppRemoteConfig.isAdsEnabled();
        ((TextView)getBinding().bestLookAd).setText(isAdsEnabled ? getString(com.removebg.app.R.string.anime_subtitle_quality_super) : getString(com.removebg.app.R.string.anime_subtitle_quality_super_pro));
        ((TextView)getBinding().fastRenderAd).setText(isAdsEnabled ? getString(com.removebg.app.R.string.anime_subtitle_quality_simple) : getString(com.removebg.app.R.string.anime_subtitle_quality_simple_pro));
    }
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Supplies a BottomSheetDialog themed with ActionSheetStyle. BottomSheetSizer later finds
        // that dialog's design_bottom_sheet frame.
        return new BottomSheetDialog(requireContext(), com.removebg.app.R.style.ActionSheetStyle);
    }
    /**
     * Throws IllegalArgumentException if called before B has set the binding.
     */
    public final BottomSheetRenderTypeSelectionBinding getBinding() {
        BottomSheetRenderTypeSelectionBinding bottomSheetRenderTypeSelectionBinding = binding;
        if (bottomSheetRenderTypeSelectionBinding != null) {
            return bottomSheetRenderTypeSelectionBinding;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        // Called when the dialog is cancelled. It sends the back-click event name to
        // AnalyticsHolder and does not run callback.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        AnalyticsHolder analyticsHolder = AnalyticsHolder.getInstance();
        analyticsHolder.a.b(null, "ANIME_QUALITY_SELECTOR_CLICK_BACK", new Bundle(), false);
    }
    /**
     * Entry point for callers, which use it instead of creating the sheet themselves.
     */
    public static final class Launcher {
        // Shows the selector only when more than one render type is configured; otherwise runs the callback directly.
        public static void show(FragmentManager fragmentManager, Function0 callback) {
            RenderType renderType;
            AppRemoteConfig.INSTANCE.getClass();
            // Each configured string is compared, ignoring case, with every RenderType label.
            // Strings with no match are dropped and duplicates are kept, so ["super","SIMPLE","x"]
            // yields two types and shows the sheet.
            Iterable values = AppRemoteConfig.getAnimeTransformConfig().renderTypes;
            Iterator it = values.iterator();
            ArrayList supportedTypes = new ArrayList();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String value = (String) it.next();
                // A null entry in renderTypes fails here instead of being skipped.
                Intrinsics.checkNotNullParameter(value, "type");
                RenderType[] values2 = RenderType.values();
                int index = 0;
                while (true) {
                    if (index < values2.length) {
                        renderType = values2[index];
                        if (StringsKt.equals(renderType.label, value, true)) {
                            break;
                        } else {
                            index++;
                        }
                    } else {
                        // No label matched, so this string adds nothing to supportedTypes.
                        renderType = null;
                        break;
                    }
                }
                if (renderType != null) {
                    supportedTypes.add(renderType);
                }
            }
            // An empty list or a single match runs callback immediately. Duplicates count, so
            // ["super","super"] gives size 2 and still shows the sheet.
            if (supportedTypes.size() <= 1) {
                callback.invoke();
                return;
            }
            // Each call builds a new sheet and shows it with a null tag.
            QualitySelectorSheet qualitySelectorSheet = new QualitySelectorSheet();
            qualitySelectorSheet.callback = callback;
            qualitySelectorSheet.show(fragmentManager, null);
        }
    }
}
