/*
 * Shows a centred, non-cancelable confirmation dialog whose title, message and two button labels
 * come from public string fields that the caller assigns before showing it. The binding is
 * inflated lazily on first access and reused by onCreateView and onViewCreated. onCreate picks the
 * CenterDialog style. onCreateView gives the window the bg_rounded_action_sheet background and
 * blocks back-press dismissal. onViewCreated copies the strings into the views and attaches one
 * click listener class to each of the two button layouts.
 */
package app.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DialogConfirmBinding;

import app.handlers.MiscClickListener;

import app.listeners.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_FLAGS = 0;
    public final kotlin.Lazy binding;
    /**
     * The text fields default to empty strings. They are plain fields, not fragment arguments, so
     * a recreated instance shows empty text unless they are set again.
     */
    public String cancelText = "";
    public kotlin.jvm.functions.Function0<kotlin.Unit> closeListener;
    public kotlin.jvm.functions.Function0<kotlin.Unit> confirmListener;
    public String confirmText = "";
    public String content = "";
    public String title = "";

    public ConfirmDialog() {
        // Inflates the dialog layout on first access of the binding.
        final class BindingInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public BindingInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return l();
            }

            public final Object l() {
                View inflate = ConfirmDialog.this.getLayoutInflater().inflate(com.removebg.app.R.layout.dialog_confirm, null, false);
                // missingId follows each lookup so the exception names the first view that was not
                // found; all six views are required, and all of them are kept in the binding.
                int missingId = com.removebg.app.R.id.tvCancel;
                TextView cancelView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.tvCancel);
                if (cancelView != null) {
                    missingId = com.removebg.app.R.id.tvConfirm;
                    TextView confirmView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.tvConfirm);
                    if (confirmView != null) {
                        missingId = com.removebg.app.R.id.tvContent;
                        TextView contentView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.tvContent);
                        if (contentView != null) {
                            missingId = com.removebg.app.R.id.tvTitle;
                            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.tvTitle);
                            if (titleView != null) {
                                missingId = com.removebg.app.R.id.vCancel;
                                LinearLayout cancelLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.vCancel);
                                if (cancelLayout != null) {
                                    missingId = com.removebg.app.R.id.vConfirm;
                                    LinearLayout confirmLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.vConfirm);
                                    if (confirmLayout != null) {
                                        return new DialogConfirmBinding((LinearLayout) inflate, cancelView, confirmView, contentView, titleView, cancelLayout, confirmLayout);
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
        }
        BindingInitializer initializer = new BindingInitializer();
        binding = kotlin.LazyKt.lazy(initializer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        A(savedInstanceState);
    }

    public final void A(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is built in onCreateDialog, or the style is not applied to
        // it.
        setStyle(STYLE_NORMAL, com.removebg.app.R.style.CenterDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container, savedInstanceState);
    }

    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The dialog normally exists here because DialogFragment builds it before onCreateView
        // while preparing the layout inflater; the null checks skip the background when there is
        // no dialog or window.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(com.removebg.app.R.drawable.bg_rounded_action_sheet);
            }
        }
        // Not cancelable, so back press does not close the dialog; leaving depends on the handlers
        // attached to vCancel and vConfirm.
        setCancelable(false);
        LinearLayout linearLayout = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
        return linearLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    public final void N(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // An empty title string hides tvTitle with 8, GONE, so it takes no space in the layout.
        if (this.title.length() > 0) {
            getBinding().tvTitle.setText(this.title);
        } else {
            getBinding().tvTitle.setVisibility(8);
        }
        // Unlike the title, the content and both labels are set even when they are empty.
        getBinding().tvContent.setText(this.content);
        getBinding().tvCancel.setText(this.cancelText);
        getBinding().tvConfirm.setText(this.confirmText);
        // Each layout's click behaviour lives in its listener class, which receives this dialog
        // along with the integer given here.
        getBinding().vCancel.setOnClickListener(new ActionClickListener(1, this));
        getBinding().vConfirm.setOnClickListener(new MiscClickListener(2, this));
    }

    public final DialogConfirmBinding getBinding() {
        return (DialogConfirmBinding) binding.getValue();
    }

    @Override
    public final void onDestroy() {
        x();
    }

    public final void x() {
        super.onDestroy();
    }
}
