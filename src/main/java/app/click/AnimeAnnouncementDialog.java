/*
 * Shows a cancelable announcement popup with a Lottie animation view and a subtitle in which a
 * marker substring is drawn as an inline icon. The view binding is built lazily on first access,
 * so onCreateView, onViewCreated and onStart all share one inflated layout. onStart sizes the
 * window to the screen width minus a margin on each side and makes the window frame transparent.
 * onViewCreated wires the close button and the root click, clips the animation view, and builds
 * the spanned subtitle. Cancelling the dialog, from the close button or back press, ends in
 * onCancel, which runs onCancelListener if one is set.
 */
package app.click;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.AnimeAnnouncementDialogBinding;


import app.listeners.ScreenClickListener;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeAnnouncementDialog extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Invoked from onCancel with no arguments; when null, cancelling does nothing beyond closing
     * the dialog.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onCancelListener;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onPrimaryListener;
    /**
     * Lazy holder of the AnimeAnnouncementDialogBinding: the first getValue inflates the layout,
     * and later calls return that same binding for the life of the fragment.
     */
    public final kotlin.Lazy binding;

    public AnimeAnnouncementDialog() {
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
                // Inflated with no parent, so the root's layout params are not applied; the window
                // size is set in L instead.
                View inflate = AnimeAnnouncementDialog.this.getLayoutInflater().inflate(com.removebg.app.R.layout.anime_announcement_dialog, null, false);
                // missingId is updated before each lookup, so the exception at the end names the
                // first view that was not found; arrow and vPrimary are only checked for presence
                // and are not kept in the binding.
                int missingId = com.removebg.app.R.id.arrow;
                if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.arrow)) != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    missingId = com.removebg.app.R.id.ibClose;
                    ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.ibClose);
                    if (imageButton != null) {
                        missingId = com.removebg.app.R.id.layoutImage;
                        LottieAnimationView animationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.layoutImage);
                        if (animationView != null) {
                            missingId = com.removebg.app.R.id.tvMessage;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.tvMessage);
                            if (textView != null) {
                                missingId = com.removebg.app.R.id.vPrimary;
                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.vPrimary)) != null) {
                                    // The root ConstraintLayout is passed twice, as both root and
                                    // container, so the container click listener set in N covers
                                    // the whole layout.
                                    return new AnimeAnnouncementDialogBinding(constraintLayout, constraintLayout, imageButton, animationView, textView);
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
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container, savedInstanceState);
    }

    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Cancelable, so back press cancels the dialog and reaches onCancel.
        setCancelable(true);
        // If nothing has read the binding yet, this access triggers the lazy inflation.
        ConstraintLayout constraintLayout = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public final void onStart() {
        L();
    }

    public final void L() {
        super.onStart();
        int dimensionPixelSize = getResources().getDimensionPixelSize(com.removebg.app.R.dimen.margin_2);
        // Width is the screen width minus the margin_2 dimension on each side; for example, 1080
        // px with a 32 px margin gives 1016 px.
        int dialogWidth = getResources().getDisplayMetrics().widthPixels - (dimensionPixelSize * 2);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -2 is WRAP_CONTENT, so the height follows the content.
                window.setLayout(dialogWidth, -2);
            }
        }
        Dialog dialog2 = this.getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                View decorView = window2.getDecorView();
                if (decorView != null) {
                    // A transparent decor view lets only the layout's own background show, without
                    // the default window frame.
                    decorView.setBackgroundColor(0);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    public final void N(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Calling cancel rather than dismiss routes through DialogFragment.onCancel, so
        // onCancelListener also fires from the close button.
        getBinding().ibClose.setOnClickListener(v -> { Dialog d = getDialog(); if (d != null) d.cancel(); });
        getBinding().container.setOnClickListener(new ScreenClickListener(1, this));
        // Clips the animation view to the outline from RoundedOutlineProvider; the outline only
        // clips once setClipToOutline(true) is also set.
        getBinding().layoutImage.setOutlineProvider(new homescreen.RoundedOutlineProvider(requireContext()));
        getBinding().layoutImage.setClipToOutline(true);
        TextView textView = getBinding().tvMessage;
        int lineHeight = getBinding().tvMessage.getLineHeight();
        String textRes = getString(com.removebg.app.R.string.popup_new_anime_subtitle_create_avatar);
        Intrinsics.checkNotNullExpressionValue(textRes, "getString(textRes)");
        String string = getString(com.removebg.app.R.string.ai_logo);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ai_logo)");
        // The length of the text before the first occurrence of the marker gives the span start.
        // For a marker of length 2 found after 12 characters, the span covers 12 to 14. If the
        // marker is absent, split returns the whole text, so the start equals the text length, the
        // end lies past it, and setSpan throws.
        int length = ((String) kotlin.text.StringsKt.split(textRes, new String[]{string}, false, 0).get(0)).length();
        int length2 = string.length() + length;
        SpannableString spannableString = new SpannableString(textRes);
        Context contexts = requireContext();
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(contexts, com.removebg.app.R.drawable.ic_ai);

        Intrinsics.checkNotNull(drawable);
        // Square bounds of one line height keep the icon the same height as the surrounding text.
        drawable.setBounds(0, 0, lineHeight, lineHeight);
        try {
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not extend the
            // image span.
            spannableString.setSpan(new ImageSpan(drawable), length, length2, 33);
        } catch (Throwable error) {
            // A failed setSpan is wrapped and discarded, so the text is still set, just without
            // the icon.
            kotlin.ResultKt.createFailure(error);
        }
        textView.setText(spannableString);
    }

    public final AnimeAnnouncementDialogBinding getBinding() {
        return (AnimeAnnouncementDialogBinding) binding.getValue();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        kotlin.jvm.functions.Function0<kotlin.Unit> listener = this.onCancelListener;
        if (listener != null) {
            listener.invoke();
        }
    }
}
