/*
 * Shows a centered alert-style dialog with an optional title, message, icon and up to two buttons,
 * set up through the nested Builder before the dialog is shown. The Builder writes straight into
 * the public fields of a CommonDialog it creates up front. The fragment reads those fields once,
 * in onViewCreated via N, to fill and wire the views. Views come from a lazily inflated binding,
 * first touched in onCreateView, which also sets the window background and makes the dialog
 * non-cancelable. onCreateDialog sizes the window, and onDismiss runs the optional onDismissed
 * callback after the fragment's own dismissal handling.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.removebg.app.R;

import app.binding.DialogCommonBinding;
import app.listeners.ButtonClickListener;
import app.listeners.ScreenClickListener;
import util.BoolUtils;
import kotlin.jvm.functions.Function0;
import util.ViewBindingHelper;
import kotlin.Lazy;
import kotlin.Unit;

public final class CommonDialog extends DialogFragment {
    /**
     * Empty by default; N hides the title view whenever this has length 0.
     */
    public String title;
    public Function0<Unit> onDismissed;
    public CharSequence message;
    public DialogButton positiveButton;
    public DialogButton secondaryButton;
    public int gravity;
    /**
     * Null means no icon: N skips setImageResource and sets ivIcon to GONE.
     */
    public Integer iconResId;
    /**
     * Holds a DialogCommonBinding, built by the constructor's lambda on the first getValue and
     * cached after that.
     */
    public final Lazy binding;
    public static final int ZERO_FLAG;

    static {
        ZERO_FLAG = 0;
    }

    public CommonDialog() {
        this.title = "";
        this.message = "";
        // 17 is Gravity.CENTER; N applies this gravity to both the title and the message text.
        this.gravity = 17;
        // Inflates dialog_common without a parent and looks up each required child in turn. idRes
        // always holds the id just searched, so when a lookup returns null the code drops to the
        // throw below with that id. For example, if tvTitle is absent, idRes is R.id.tvTitle and
        // the exception message names that resource.
        this.binding = kotlin.LazyKt.lazy(() -> {
            LayoutInflater inflaterManager = getLayoutInflater();
            int layoutId = R.layout.dialog_common;
            View selectedView = inflaterManager.inflate(layoutId, null, false);
            int idRes = R.id.ivIcon;
            ImageView icon1View = (ImageView) ViewBindingHelper.findChildViewById(selectedView, idRes);
            if (icon1View != null) {
                idRes = R.id.tvContent;
                TextView descTextView = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                if (descTextView != null) {
                    idRes = R.id.tvTitle;
                    TextView titleTextView = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                    if (titleTextView != null) {
                        idRes = R.id.vPrimary;
                        AppCompatButton vPrimary = (AppCompatButton) ViewBindingHelper.findChildViewById(selectedView, idRes);
                        if (vPrimary != null) {
                            idRes = R.id.vSecondary;
                            AppCompatButton vSecondary = (AppCompatButton) ViewBindingHelper.findChildViewById(selectedView, idRes);
                            if (vSecondary != null) {
                                DialogCommonBinding newBinding = new DialogCommonBinding((LinearLayout) selectedView, icon1View, descTextView, titleTextView, vPrimary, vSecondary);
                                return newBinding;
                            }
                        }
                    }
                }
            }
            String resourceName = selectedView.getResources().getResourceName(idRes);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        });
    }

    public final DialogCommonBinding getBinding() {
        return (DialogCommonBinding) this.binding.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Both the dialog and its window are null-checked, and the rounded background is applied
        // only when both exist.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                int backgroundRes = R.drawable.bg_rounded_action_sheet;
                window.setBackgroundDrawableResource(backgroundRes);
            }
        }
        // Runs each time the view is created, after any setCancelable from Builder.build, so back
        // presses and outside taps cannot cancel the dialog.
        this.setCancelable(false);
        LinearLayout will = getBinding().root;
        return (View) will;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    /**
     * Copies the configured fields into the views and wires the clicks; field changes made after
     * this call do not reach the views until the view is created again.
     */
    public final void N(View view) {
        TextView descTextView = getBinding().tvTitle;
        // The title is VISIBLE (0) only when it is non-empty, otherwise GONE (8).
        boolean hasTitle = this.title.length() > 0;
        int visibilityFlag = 0;
        if (!hasTitle) {
            visibilityFlag = 8;
        }
        descTextView.setVisibility(visibilityFlag);
        getBinding().tvTitle.setText(this.title);
        getBinding().tvContent.setText(this.message);
        AppCompatButton secBtn = getBinding().vSecondary;
        DialogButton secondaryButton = this.secondaryButton;
        boolean showSecondary = false;
        // The secondary button stays GONE when unset. When it is set, its visibility follows
        // BoolUtils.isTrue applied to whether the label has length 0, with null passed for a null
        // label.
        if (secondaryButton != null) {
            CharSequence charSequence = secondaryButton.getLabel();
            if (!BoolUtils.isTrue(charSequence != null ? Boolean.valueOf(charSequence.length() == 0) : null)) {
                showSecondary = true;
            }
        }
        int i2 = 8;
        secBtn.setVisibility(showSecondary ? 0 : 8);
        AppCompatButton btn2 = getBinding().vPrimary;
        // The primary button is VISIBLE exactly when positiveButton is set, whatever its label.
        if (this.positiveButton != null) {
            i2 = 0;
        }
        btn2.setVisibility(i2);
        // A missing button passes null, which leaves that button's text empty.
        getBinding().vSecondary.setText(secondaryButton != null ? secondaryButton.getLabel() : null);
        DialogButton positiveButton = this.positiveButton;
        getBinding().vPrimary.setText(positiveButton != null ? positiveButton.getLabel() : null);
        Integer child = this.iconResId;
        if (child != null) {
            getBinding().ivIcon.setImageResource(child);
        }
        ImageView iconView = getBinding().ivIcon;
        iconView.setVisibility(this.iconResId == null ? 8 : 0);
        getBinding().tvTitle.setGravity(this.gravity);
        getBinding().tvContent.setGravity(this.gravity);
        // The lambda captures the local secondaryButton read above, so a click calls onAction on
        // the button that was set when N ran, passing the current Dialog.
        getBinding().vSecondary.setOnClickListener(v -> { if (secondaryButton != null) secondaryButton.onAction(getDialog()); });
        getBinding().vPrimary.setOnClickListener(new ScreenClickListener(3, this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            // Window width is 80% of the display width, truncated, and height is WRAP_CONTENT
            // (-2); a 1080 px wide display gives (int)(1080 * 0.8) = 864 px.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
            int i = -2;
            window.setLayout(width, i);
        }
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The dismiss callback runs after the framework's dismissal handling; a null onDismissed
        // is skipped.
        super.onDismiss(dialog);
        Function0<Unit> function0 = this.onDismissed;
        if (function0 != null) {
            function0.invoke();
        }
    }

    /** Sets up a CommonDialog: title, message, icon, gravity, buttons, cancelable and a dismiss action. */
    public static final class Builder {
        /**
         * Created together with the Builder, so every setter writes into the same instance that
         * build returns.
         */
        private final CommonDialog dialog = new CommonDialog();
        /**
         * Defaults to true and is applied to the dialog only in build.
         */
        private boolean cancelable = true;

        public final Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public final Builder setContent(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public final Builder setIconRes(int iconRes) {
            // Boxed into iconResId, which makes it non-null, so N shows the icon.
            dialog.iconResId = iconRes;
            return this;
        }

        public final Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public final Builder setPositiveButton(DialogButton button) {
            dialog.positiveButton = button;
            return this;
        }

        public final Builder setSecondaryButton(DialogButton button) {
            dialog.secondaryButton = button;
            return this;
        }

        public final Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public final Builder setOnDismissed(Function0<Unit> onDismissed) {
            dialog.onDismissed = onDismissed;
            return this;
        }

        public final CommonDialog build() {
            // Applies the stored cancelable flag; calling build again returns the same dialog
            // instance.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
