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

import mj.k_2;

public final class PermissionDialog extends androidx.fragment.app.m_2 {
    public static final int DEFAULT_FLAGS = 0;
    public lj.a_2<zi.m_2> cancelListener;
    public final zi.j_2 binding;

    public PermissionDialog() {
        // Inflates the dialog layout on first access of the binding.
        final class BindingInitializer extends mj.l_2 implements lj.a_2 {
            public BindingInitializer() {
                super(0);
            }

            @Override
            public final Object l() {
                View inflate = PermissionDialog.this.k().inflate(com.removebg.app.R.layout.dialog_permission, null, false);
                int missingId = com.removebg.app.R.id.imgPermission;
                // The image and text are only checked for presence; the binding keeps the root and
                // the two button layouts, passed in the order vCancel, vGoSetting.
                if (((ImageView) aa.a0_2.e(inflate, com.removebg.app.R.id.imgPermission)) != null) {
                    missingId = com.removebg.app.R.id.tvPermission;
                    if (((TextView) aa.a0_2.e(inflate, com.removebg.app.R.id.tvPermission)) != null) {
                        missingId = com.removebg.app.R.id.vCancel;
                        LinearLayout linearLayout = (LinearLayout) aa.a0_2.e(inflate, com.removebg.app.R.id.vCancel);
                        if (linearLayout != null) {
                            missingId = com.removebg.app.R.id.vGoSetting;
                            LinearLayout linearLayout2 = (LinearLayout) aa.a0_2.e(inflate, com.removebg.app.R.id.vGoSetting);
                            if (linearLayout2 != null) {
                                // The inflated root must be a ConstraintLayout, or the cast fails
                                // after all the lookups have passed.
                                return new ColumnsBinding((ConstraintLayout) inflate, linearLayout, linearLayout2);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
        }
        BindingInitializer initializer = new BindingInitializer();
        binding = new zi.j_2<>(initializer);
    }

    @Override
    public final void A(Bundle savedInstanceState) {
        super.A(savedInstanceState);
        j0(com.removebg.app.R.style.CenterDialog);
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k_2.f(inflater, "inflater");
        // When G0 or its window is null, the rounded background is not applied and the view is
        // still returned.
        Dialog dialog = this.G0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(com.removebg.app.R.drawable.bg_rounded_action_sheet);
            }
        }
        i0(false);
        ConstraintLayout constraintLayout = ((ColumnsBinding) binding.getValue()).root;
        k_2.e(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public final void N(View view) {
        k_2.f(view, "view");
        ((ColumnsBinding) binding.getValue()).left.setOnClickListener(new ScreenClickListener(2, this));
        ((ColumnsBinding) binding.getValue()).right.setOnClickListener(new ActionClickListener(2, this));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        k_2.f(dialog, "dialog");
        super.onDismiss(dialog);
    }
}
