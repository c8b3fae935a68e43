/*
 * Non-cancelable popup that reports an error and offers one button that closes it. errorType
 * chooses the content: 2 swaps in a connectivity icon and the unknown-error title and body, and
 * other values keep what the layout defines. onCreate sets the centered dialog style, and
 * onCreateView sets a rounded background and returns the lazily inflated binding root.
 * onViewCreated applies the content and wires the button to ActionClickListener case 0, which
 * dismisses the popup.
 */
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

public final class ErrorPopupDialog extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_REQUEST = 0;
    /**
     * Defaults to 1, and only 2 changes the content; it is read once in onViewCreated, so it must
     * be set before the view is created.
     */
    public int errorType = 1;
    /**
     * Lazy binding, cached for the life of this instance, so every getBinding call returns the
     * same views.
     */
    public final kotlin.Lazy bindingLazy;

    public ErrorPopupDialog() {
        // Inflates the popup layout and binds its views on first access.
        final class BindingInflater extends kotlin.jvm.internal.Lambda<ErrorPopupBinding> implements kotlin.jvm.functions.Function0<ErrorPopupBinding> {
            BindingInflater() {
                super(0);
            }

            @Override
            public final ErrorPopupBinding invoke() {
                return l();
            }

            public final ErrorPopupBinding l() {
                // Inflated with no parent; onCreateView hands the root back for the fragment to
                // attach.
                View inflate = ErrorPopupDialog.this.getLayoutInflater().inflate(R.layout.error_popup, null, false);
                // i holds the id being checked, so the exception names the view that is missing
                // from error_popup.
                int i = R.id.imgMain;
                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.imgMain);
                if (imageView != null) {
                    i = R.id.tvContent;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvContent);
                    if (textView != null) {
                        i = R.id.tvTitle;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                        if (textView2 != null) {
                            i = R.id.vGoSetting;
                            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.vGoSetting);
                            if (linearLayout != null) {
                                return new ErrorPopupBinding((ConstraintLayout) inflate, imageView, textView, textView2, linearLayout);
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.bindingLazy = kotlin.LazyKt.lazy(new BindingInflater());
    }

    public final ErrorPopupBinding getBinding() {
        Object value;
        value = this.bindingLazy.getValue();
        return (ErrorPopupBinding) value;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        A(bundle);
    }

    public final void A(Bundle bundle) {
        super.onCreate(bundle);
        // Must run in onCreate: DialogFragment applies the style when it builds the dialog, which
        // happens after this.
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return B(layoutInflater, viewGroup, bundle);
    }

    public final View B(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // DialogFragment builds the dialog before onCreateView; the null checks only skip the
        // background when there is no dialog or window.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        // Back presses and outside touches do not close the popup; the button wired in
        // onViewCreated is the way this code offers to close it.
        setCancelable(false);
        ConstraintLayout root = getBinding().rootView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    public final void N(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Any errorType other than 2 leaves the layout's own image and text.
        if (this.errorType == 2) {
            getBinding().imgMain.setImageResource(R.drawable.ic_connectivity_error);
            getBinding().tvTitle.setText(getString(R.string.popup_error_unknown_title));
            getBinding().tvContent.setText(getString(R.string.popup_error_unknown_body));
        }
        // ActionClickListener case 0 casts the target back to ErrorPopupDialog and dismisses it.
        getBinding().vGoSetting.setOnClickListener(new ActionClickListener(0, this));
    }
}
