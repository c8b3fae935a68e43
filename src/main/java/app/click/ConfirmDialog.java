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

import mj.k_2;

public final class ConfirmDialog extends androidx.fragment.app.m_2 {
    public static final int DEFAULT_FLAGS = 0;
    public final zi.j_2 binding;
    /**
     * All texts default to empty strings rather than null, so the length checks in N need no null
     * guard.
     */
    public String cancelText = "";
    public lj.a_2<zi.m_2> closeListener;
    public lj.a_2<zi.m_2> confirmListener;
    public String confirmText = "";
    public String content = "";
    public String title = "";

    public ConfirmDialog() {
        // Inflates the dialog layout on first access of the binding.
        final class BindingInitializer extends mj.l_2 implements lj.a_2 {
            public BindingInitializer() {
                super(0);
            }

            @Override
            public final Object l() {
                View inflate = ConfirmDialog.this.k().inflate(com.removebg.app.R.layout.dialog_confirm, null, false);
                int missingId = com.removebg.app.R.id.tvCancel;
                TextView cancelView = (TextView) aa.a0_2.e(inflate, com.removebg.app.R.id.tvCancel);
                if (cancelView != null) {
                    missingId = com.removebg.app.R.id.tvConfirm;
                    TextView confirmView = (TextView) aa.a0_2.e(inflate, com.removebg.app.R.id.tvConfirm);
                    if (confirmView != null) {
                        missingId = com.removebg.app.R.id.tvContent;
                        TextView contentView = (TextView) aa.a0_2.e(inflate, com.removebg.app.R.id.tvContent);
                        if (contentView != null) {
                            missingId = com.removebg.app.R.id.tvTitle;
                            TextView titleView = (TextView) aa.a0_2.e(inflate, com.removebg.app.R.id.tvTitle);
                            if (titleView != null) {
                                missingId = com.removebg.app.R.id.vCancel;
                                LinearLayout cancelLayout = (LinearLayout) aa.a0_2.e(inflate, com.removebg.app.R.id.vCancel);
                                if (cancelLayout != null) {
                                    missingId = com.removebg.app.R.id.vConfirm;
                                    LinearLayout confirmLayout = (LinearLayout) aa.a0_2.e(inflate, com.removebg.app.R.id.vConfirm);
                                    if (confirmLayout != null) {
                                        // The root must be a LinearLayout; all six child views
                                        // found are kept in the binding.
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
        // When G0 or its window is null, the rounded background is skipped and the layout still
        // inflates.
        Dialog dialog = this.G0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(com.removebg.app.R.drawable.bg_rounded_action_sheet);
            }
        }
        i0(false);
        LinearLayout linearLayout = getBinding().root;
        k_2.e(linearLayout, "binding.root");
        return linearLayout;
    }

    @Override
    public final void N(View view) {
        k_2.f(view, "view");
        // An empty content string hides tvTitle with 8, GONE, so it takes no space in the layout.
        if (this.content.length() > 0) {
            getBinding().tvTitle.setText(this.content);
        } else {
            getBinding().tvTitle.setVisibility(8);
        }
        getBinding().tvContent.setText(this.title);
        getBinding().tvCancel.setText(this.confirmText);
        getBinding().tvConfirm.setText(this.cancelText);
        // Each button layout gets its own listener class, with this dialog and a selector number.
        getBinding().vCancel.setOnClickListener(new ActionClickListener(1, this));
        getBinding().vConfirm.setOnClickListener(new MiscClickListener(2, this));
    }

    public final DialogConfirmBinding getBinding() {
        return (DialogConfirmBinding) binding.getValue();
    }

    @Override
    public final void x() {
        d0 = true;
    }
}
