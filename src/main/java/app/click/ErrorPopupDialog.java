package app.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.removebg.app.R;

import app.binding.ErrorPopupBinding;

/**
 * Centered error popup. An errorType of 2 swaps in the connectivity image and the unknown-error
 * texts; any other value keeps the layout's own content.
 */
public final class ErrorPopupDialog extends androidx.fragment.app.m_2 {
    public static final int DEFAULT_REQUEST = 0;
    /**
     * The default 1 keeps the layout content. N reads this once, so it must be set before the view
     * is created.
     */
    public int errorType = 1;
    public final zi.j_2 bindingLazy;

    public ErrorPopupDialog() {
        // Inflates the popup layout and binds its views on first access.
        final class BindingInflater extends mj.l_2 implements lj.a_2<ErrorPopupBinding> {
            BindingInflater() {
                super(0);
            }

            @Override
            public final ErrorPopupBinding l() {
                View inflate = ErrorPopupDialog.this.k().inflate(R.layout.error_popup, null, false);
                int i = R.id.imgMain;
                ImageView imageView = (ImageView) aa.a0_2.e(inflate, R.id.imgMain);
                if (imageView != null) {
                    i = R.id.tvContent;
                    TextView textView = (TextView) aa.a0_2.e(inflate, R.id.tvContent);
                    if (textView != null) {
                        i = R.id.tvTitle;
                        TextView textView2 = (TextView) aa.a0_2.e(inflate, R.id.tvTitle);
                        if (textView2 != null) {
                            i = R.id.vGoSetting;
                            LinearLayout linearLayout = (LinearLayout) aa.a0_2.e(inflate, R.id.vGoSetting);
                            if (linearLayout != null) {
                                // Only the views the binding needs are checked; a missing one
                                // throws with its resource name.
                                return new ErrorPopupBinding((ConstraintLayout) inflate, imageView, textView, textView2, linearLayout);
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.bindingLazy = new zi.j_2<>(new BindingInflater());
    }

    public final ErrorPopupBinding getBinding() {
        Object value;
        value = this.bindingLazy.getValue();
        return (ErrorPopupBinding) value;
    }

    @Override
    public final void A(Bundle bundle) {
        super.A(bundle);
        j0(R.style.CenterDialog);
    }

    @Override
    public final View B(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mj.k_2.f(layoutInflater, "inflater");
        // The dialog or its window may be absent, and the rounded background is then skipped.
        Dialog dialog = this.G0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        i0(false);
        ConstraintLayout root = getBinding().rootView;
        mj.k_2.e(root, "binding.root");
        return root;
    }

    @Override
    public final void N(View view) {
        mj.k_2.f(view, "view");
        if (this.errorType == 2) {
            getBinding().imgMain.setImageResource(R.drawable.ic_connectivity_error);
            getBinding().tvTitle.setText(s(R.string.popup_error_unknown_title));
            getBinding().tvContent.setText(s(R.string.popup_error_unknown_body));
        }
        // vGoSetting runs ActionClickListener action 0, which calls f0(false, false) on this
        // popup.
        getBinding().vGoSetting.setOnClickListener(new ActionClickListener(0, this));
    }
}
