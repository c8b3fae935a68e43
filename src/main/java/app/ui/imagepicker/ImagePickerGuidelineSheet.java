/*
 * Shows a bottom sheet built from a layout of image views, icons and an OK button, and counts in
 * the snap_edit shared preferences how many times the sheet is created. onCreate bumps that
 * counter. onCreateView inflates the layout and checks that every expected view is present.
 * onViewCreated then wires the button through the binding. The binding exists only from
 * onCreateView until onDestroyView clears it.
 */
package app.ui.imagepicker;

import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.binding.ButtonBarBinding;

import app.click.PopupActionListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.removebg.app.R;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.IxveLioApplication;

public final class ImagePickerGuidelineSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set only when every required view was found, and reset to null once the view is destroyed.
     */
    public ButtonBarBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        // The lifecycle overrides only delegate to A, D and N, which do the actual work.
        A(bundle);
    }

    /**
     * Calls the parent onCreate first and then adds one to the stored counter, so the count also
     * grows each time the fragment is recreated.
     */
    public final void A(Bundle bundle) {
        super.onCreate(bundle);
        IxveLioApplication application = IxveLioApplication.instance;
        String key = "SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER";
        // Counts how often this guideline sheet has been created
        int counter = IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0)
                .getInt(key, 0);
        // getInt yields 0 when the key is absent, so the first creation stores 1; apply makes the
        // new value visible in memory at once and writes it to disk in the background.
        IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0).edit()
                .putInt(key, counter + 1).apply();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_image_picker_guideline, viewGroup, false);

        // Every view of the layout must be present; the first missing one is reported
        int id = R.id.bad_img1;
        if ((ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.bad_img1) != null) {
            id = R.id.bad_img2;
            if ((ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.bad_img2) != null) {
                id = R.id.bad_img3;
                if ((ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.bad_img3) != null) {
                    id = R.id.bad_img4;
                    if ((ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.bad_img4) != null) {
                        id = R.id.btnOk;
                        // The OK button is the only looked-up view that is kept; the image and
                        // icon lookups only confirm that those views exist.
                        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btnOk);
                        if (appCompatButton != null) {
                            id = R.id.good_img1;
                            if ((ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.good_img1) != null) {
                                id = R.id.good_img2;
                                if ((ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.good_img2) != null) {
                                    id = R.id.good_img3;
                                    if ((ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.good_img3) != null) {
                                        id = R.id.good_img4;
                                        if ((ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.good_img4) != null) {
                                            id = R.id.icon_checked_img1;
                                            if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_checked_img1) != null) {
                                                id = R.id.icon_checked_img2;
                                                if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_checked_img2) != null) {
                                                    id = R.id.icon_checked_img3;
                                                    if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_checked_img3) != null) {
                                                        id = R.id.icon_checked_img4;
                                                        if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_checked_img4) != null) {
                                                            id = R.id.icon_warning_img1;
                                                            if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_warning_img1) != null) {
                                                                id = R.id.icon_warning_img2;
                                                                if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_warning_img2) != null) {
                                                                    id = R.id.icon_warning_img3;
                                                                    if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_warning_img3) != null) {
                                                                        id = R.id.icon_warning_img4;
                                                                        if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_warning_img4) != null) {
                                                                            // The layout root must be a LinearLayout because it
                                                                            // is cast to one here; the binding pairs that root
                                                                            // with the OK button.
                                                                            this.binding = new ButtonBarBinding((LinearLayout) inflate, appCompatButton);
                                                                            Intrinsics.checkNotNullExpressionValue((LinearLayout) inflate, "binding.root");
                                                                            LinearLayout linearLayout = (LinearLayout) inflate;
                                                                            return linearLayout;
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        D();
    }

    public final void D() {
        super.onDestroyView();
        // Dropping the binding after the view is gone keeps the fragment from holding the old view
        // tree while it lives on without a view.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    public final void N(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // onViewCreated runs after onCreateView, so the binding is normally set here; if it is
        // null, the call fails with IllegalArgumentException.
        ButtonBarBinding buttonBarBinding = this.binding;
        if (buttonBarBinding != null) {

            AppCompatButton appCompatButton = buttonBarBinding.button;
            int kind = 2;
            // The click handler is built from the int 2 and this sheet, so what a tap on OK does
            // is decided inside PopupActionListener.
            appCompatButton.setOnClickListener(new PopupActionListener(kind, this));
        } else {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Replaces the default dialog with a BottomSheetDialog themed by ActionSheetStyle;
        // requireContext throws if the fragment is not attached.
        return new BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }
}
