/*
 * Shows a non-cancelable loading dialog with an endlessly spinning image and an optional caption.
 * The caption comes from the dialog_title fragment argument, read in onCreate. The lazily inflated
 * binding is shared by onCreateView and onViewCreated. onStart removes the window's dimming so the
 * screen behind stays at full brightness, and onViewCreated shows the caption only when it is
 * non-empty, then starts the rotation.
 */
package app.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TextImageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends androidx.fragment.app.DialogFragment {
    /**
     * Stays empty when there are no arguments or no dialog_title key.
     */
    public String dialogTitle = "";
    public final kotlin.Lazy binding;

    public LoadingDialog() {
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
                // Inflated with no parent; vContent and vSpinner are both required, and the
                // exception names whichever is found missing first.
                View inflate = LoadingDialog.this.getLayoutInflater().inflate(com.removebg.app.R.layout.loading_dialog, null, false);
                int missingId = com.removebg.app.R.id.vContent;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.vContent);
                if (textView != null) {
                    missingId = com.removebg.app.R.id.vSpinner;
                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.vSpinner);
                    if (imageView != null) {
                        return new TextImageBinding((ConstraintLayout) inflate, textView, imageView);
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
        // Set before the dialog is built so that LoadingDialogStyle applies to it.
        setStyle(STYLE_NORMAL, com.removebg.app.R.style.LoadingDialogStyle);
        Bundle bundle = getArguments();
        String string = bundle != null ? bundle.getString("dialog_title", "") : null;
        this.dialogTitle = string != null ? string : "";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container, savedInstanceState);
    }

    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Back press cannot close the dialog; the caller must dismiss it when loading ends.
        setCancelable(false);
        ConstraintLayout constraintLayout = ((TextImageBinding) binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public final void onStart() {
        L();
    }

    public final void L() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 2 is FLAG_DIM_BEHIND; clearing it in onStart, once the window exists, stops the
                // background from being dimmed.
                window.clearFlags(2);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    public final void N(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // With an empty title, the caption view keeps whatever visibility the layout gives it.
        if (this.dialogTitle.length() > 0) {
            ((TextImageBinding) binding.getValue()).title.setText(this.dialogTitle);
            ((TextImageBinding) binding.getValue()).title.setVisibility(0);
        }
        View view2 = ((TextImageBinding) binding.getValue()).image;
        // Type 1 is RELATIVE_TO_SELF with pivots of 0.5, so the image turns about its own centre
        // from 0 to 360 degrees.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // -1 is INFINITE; with the linear interpolator and 700 ms per turn, the spin runs at
        // constant speed until the view goes away.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(700L);
        view2.startAnimation(rotateAnimation);
    }
}
