/*
 * Shows a centred, non-cancelable dialog with two actions, bound as left for vCancel and right for
 * vGoSetting. The binding is inflated lazily on first access and reused across onCreateView and
 * onViewCreated. onCreate sets the CenterDialog style before the dialog is built. onCreateView
 * applies the bg_rounded_action_sheet window background and blocks back-press dismissal.
 * onViewCreated attaches one click listener class to each action.
 */
package app.click;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ColumnsBinding;

import app.listeners.ActionClickListener;

import app.listeners.ScreenClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialog extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_FLAGS = 0;
    public kotlin.jvm.functions.Function0<kotlin.Unit> cancelListener;
    public final kotlin.Lazy binding;

    public PermissionDialog() {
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
                View inflate = PermissionDialog.this.getLayoutInflater().inflate(com.removebg.app.R.layout.dialog_permission, null, false);
                // imgPermission and tvPermission are only checked for presence; missingId makes
                // the exception name the first view not found.
                int missingId = com.removebg.app.R.id.imgPermission;
                if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.imgPermission)) != null) {
                    missingId = com.removebg.app.R.id.tvPermission;
                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.tvPermission)) != null) {
                        missingId = com.removebg.app.R.id.vCancel;
                        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.vCancel);
                        if (linearLayout != null) {
                            missingId = com.removebg.app.R.id.vGoSetting;
                            LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.vGoSetting);
                            if (linearLayout2 != null) {
                                // ColumnsBinding receives vCancel as left and vGoSetting as right,
                                // and N relies on that order.
                                return new ColumnsBinding((ConstraintLayout) inflate, linearLayout, linearLayout2);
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
        setStyle(STYLE_NORMAL, com.removebg.app.R.style.CenterDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container, savedInstanceState);
    }

    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The dialog normally exists by onCreateView, so the background applies before the first
        // draw; the null checks skip it when there is no dialog or window.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(com.removebg.app.R.drawable.bg_rounded_action_sheet);
            }
        }
        // Not cancelable, so back press does not close the dialog; the two action layouts are the
        // only controls wired here.
        setCancelable(false);
        ConstraintLayout constraintLayout = ((ColumnsBinding) binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    /**
     * Wires vCancel to ScreenClickListener and vGoSetting to ActionClickListener, each given this
     * dialog; the click behaviour lives in those classes.
     */
    public final void N(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((ColumnsBinding) binding.getValue()).left.setOnClickListener(new ScreenClickListener(2, this));
        ((ColumnsBinding) binding.getValue()).right.setOnClickListener(new ActionClickListener(2, this));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Only forwards to super, which does the standard DialogFragment dismissal handling.
        super.onDismiss(dialog);
    }
}
