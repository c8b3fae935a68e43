/*
 * Bottom sheet that shows a chosen image and offers a free and a pro enhance option. Its view
 * binding is inflated lazily on the first getBinding call, and onCreateView returns that binding's
 * root. onViewCreated expands the sheet, reads the image Uri and sample flag from the fragment
 * arguments, loads the image with Coil, and wires the three buttons to click listeners. Arguments
 * holding a Uri under IMAGE_URI must be set before the view is created, or setup throws.
 */
package app.click;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.removebg.app.R;

import app.binding.EnhanceModeBinding;
import util.BoolUtils;

/**
 * IS_SAMPLE in the arguments is optional; a missing key reads as false through Bundle.getBoolean.
 */
public final class EnhanceModeBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public static final int DEFAULT_REQUEST = 0;
    /**
     * kotlin.lazy with no mode is synchronized, so the layout is inflated once per instance; the
     * cached binding is never reset, so a later onCreateView returns the same root.
     */
    public final kotlin.Lazy bindingLazy;

    public EnhanceModeBottomSheet() {
        // Inflates the dialog layout and binds its views on first access.
        final class BindingInflater extends kotlin.jvm.internal.Lambda<EnhanceModeBinding> implements kotlin.jvm.functions.Function0<EnhanceModeBinding> {
            BindingInflater() {
                super(0);
            }

            @Override
            public final EnhanceModeBinding invoke() {
                return l();
            }

            public final EnhanceModeBinding l() {
                // Inflated with no parent and not attached; the fragment attaches the root that
                // onCreateView returns.
                View inflate = EnhanceModeBottomSheet.this.getLayoutInflater().inflate(R.layout.action_select_enhance_mode_dialog, null, false);
                // i tracks the id being checked, so the failure message names the first view that
                // was not found.
                int i = R.id.ibClose;
                ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ibClose);
                if (imageButton != null) {
                    i = R.id.ivSelectedImage;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivSelectedImage);
                    if (appCompatImageView != null) {
                        i = R.id.layoutFree;
                        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutFree);
                        if (linearLayout != null) {
                            i = R.id.layoutPro;
                            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutPro);
                            if (constraintLayout != null) {
                                i = R.id.tvProSubtitle;
                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvProSubtitle);
                                if (textView != null) {
                                    i = R.id.tvProTitle;
                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvProTitle);
                                    // All six child views must exist in the layout, though only
                                    // the root and four of them are passed to the binding.
                                    if (textView2 != null) {
                                        return new EnhanceModeBinding((ScrollView) inflate, imageButton, appCompatImageView, linearLayout, constraintLayout);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id into its
                // resource name for the message.
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.bindingLazy = kotlin.LazyKt.lazy(new BindingInflater());
    }

    public final EnhanceModeBinding getBinding() {
        Object value;
        // The first call runs BindingInflater; later calls return the cached binding.
        value = this.bindingLazy.getValue();
        return (EnhanceModeBinding) value;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return B(layoutInflater, viewGroup, bundle);
    }

    public final View B(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflater and container are not used, because the view comes from the lazy binding,
        // which inflates with the fragment's own inflater.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ScrollView scrollView = getBinding().rootView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scrollView, "binding.root");
        return scrollView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    public final void N(View view) {
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = this.getDialog();
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = null;
        // getDialog is null when the fragment is not shown as a dialog; then no sheet behavior is
        // found and the expand step is skipped.
        if (dialog instanceof com.google.android.material.bottomsheet.BottomSheetDialog) {
            bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialog;
        }
        if (bottomSheetDialog == null) {
            bottomSheetBehavior = null;
        } else {
            if (bottomSheetDialog.getBehavior() == null) {
                bottomSheetDialog.getBehavior();
            }
            bottomSheetBehavior = bottomSheetDialog.getBehavior();
        }
        if (bottomSheetBehavior != null) {
            // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of at its
            // peek height.
            bottomSheetBehavior.setState(3);
        }
        Bundle bundle = this.getArguments();
        // A missing bundle and a missing key both end in the exception below, before the image is
        // loaded or any listener is attached.
        Uri uri = bundle == null ? null : (Uri) bundle.getParcelable("IMAGE_URI");
        if (uri == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        Bundle bundle2 = this.getArguments();
        boolean isSample = BoolUtils.isTrue(bundle2 != null ? Boolean.valueOf(bundle2.getBoolean("IS_SAMPLE")) : null);
        AppCompatImageView appCompatImageView = getBinding().ivSelectedImage;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivSelectedImage");
        // enqueue returns at once and Coil fills the image view when loading finishes, so the
        // buttons work before the image appears.
        coil.ImageLoader loader = coil.Coil.imageLoader(appCompatImageView.getContext());
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(appCompatImageView.getContext());
        builder.data(uri);
        builder.target(appCompatImageView);
        loader.enqueue(builder.build());
        // The free option gets the Uri and sample flag; the pro option and the close button only
        // get the sheet. Close maps to ClickListenerTwo case 0, which dismisses the sheet.
        getBinding().layoutFree.setOnClickListener(new ImageSelectionClickListener(this, uri, isSample));
        getBinding().layoutPro.setOnClickListener(new PickerActionClickListener(0, this));
        getBinding().ibClose.setOnClickListener(new ClickListenerTwo(0, this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // onViewCreated relies on this being a BottomSheetDialog to reach the sheet behavior and
        // expand it.
        return new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }
}
