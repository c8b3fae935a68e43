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

import app.listeners.DialogClickListener;

import app.listeners.ScreenClickListener;

import com.airbnb.lottie.LottieAnimationView;

import mj.k_2;

public final class AnimeAnnouncementDialog extends androidx.fragment.app.m_2 {
    public static final int DEFAULT_FLAGS = 0;
    public lj.a_2<zi.m_2> onCancelListener;
    public lj.a_2<zi.m_2> onPrimaryListener;
    public final zi.j_2 binding;

    public AnimeAnnouncementDialog() {
        // Inflates the dialog layout on first access of the binding.
        final class BindingInitializer extends mj.l_2 implements lj.a_2 {
            public BindingInitializer() {
                super(0);
            }

            @Override
            public final Object l() {
                // Inflated with a null parent and attach set to false, so the root's own layout
                // params are not applied. The window width is set later in L instead.
                View inflate = AnimeAnnouncementDialog.this.k().inflate(com.removebg.app.R.layout.anime_announcement_dialog, null, false);
                int missingId = com.removebg.app.R.id.arrow;
                if (((ImageView) aa.a0_2.e(inflate, com.removebg.app.R.id.arrow)) != null) {
                    // The inflated root is cast to ConstraintLayout and given to the binding
                    // twice, because it serves as both root and container.
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    missingId = com.removebg.app.R.id.ibClose;
                    ImageButton imageButton = (ImageButton) aa.a0_2.e(inflate, com.removebg.app.R.id.ibClose);
                    if (imageButton != null) {
                        missingId = com.removebg.app.R.id.layoutImage;
                        LottieAnimationView animationView = (LottieAnimationView) aa.a0_2.e(inflate, com.removebg.app.R.id.layoutImage);
                        if (animationView != null) {
                            missingId = com.removebg.app.R.id.tvMessage;
                            TextView textView = (TextView) aa.a0_2.e(inflate, com.removebg.app.R.id.tvMessage);
                            if (textView != null) {
                                missingId = com.removebg.app.R.id.vPrimary;
                                if (((TextView) aa.a0_2.e(inflate, com.removebg.app.R.id.vPrimary)) != null) {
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
        binding = new zi.j_2<>(initializer);
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k_2.f(inflater, "inflater");
        i0(true);
        ConstraintLayout constraintLayout = getBinding().root;
        k_2.e(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public final void L() {
        super.L();
        // The dialog is as wide as the screen minus margin_2 on each side. For example, 1080 px
        // with a 32 px margin gives 1016 px. The height passed is -2, WRAP_CONTENT.
        int dimensionPixelSize = p().getDimensionPixelSize(com.removebg.app.R.dimen.margin_2);
        int dialogWidth = p().getDisplayMetrics().widthPixels - (dimensionPixelSize * 2);
        // Each window step is skipped when G0 or its window is null.
        Dialog dialog = this.G0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(dialogWidth, -2);
            }
        }
        Dialog dialog2 = this.G0;
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                View decorView = window2.getDecorView();
                if (decorView != null) {
                    // A color of 0 is fully transparent, so only the layout's own background shows
                    // around the content.
                    decorView.setBackgroundColor(0);
                }
            }
        }
    }

    @Override
    public final void N(View view) {
        k_2.f(view, "view");
        getBinding().ibClose.setOnClickListener(new DialogClickListener(1, this));
        getBinding().container.setOnClickListener(new ScreenClickListener(1, this));
        // The outline provider and clipToOutline go together; without the clip, the animation is
        // drawn outside the outline.
        getBinding().layoutImage.setOutlineProvider(new AnnouncementOutlineProvider(this));
        getBinding().layoutImage.setClipToOutline(true);
        TextView textView = getBinding().tvMessage;
        int lineHeight = getBinding().tvMessage.getLineHeight();
        String textRes = s(com.removebg.app.R.string.popup_new_anime_subtitle_create_avatar);
        k_2.e(textRes, "getString(textRes)");
        String string = s(com.removebg.app.R.string.ai_logo);
        k_2.e(string, "getString(R.string.ai_logo)");
        // The span starts at length and ends length2, the logo string's length further on. For
        // example, a start of 4 with a two-character logo gives the span 4..6.
        int length = ((String) uj.m_2.Z(textRes, new String[]{string}, 0, 6).get(0)).length();
        int length2 = string.length() + length;
        SpannableString spannableString = new SpannableString(textRes);
        Context contexts = X();
        Object ignored = e0.a_2.a;
        Drawable drawable = e0.a_2.c_2.b(contexts, com.removebg.app.R.drawable.ic_ai);

        // The drawable must be non-null before its bounds are set.
        k_2.c(drawable);
        // The icon is a square one text line high, so it sits inline with the text.
        drawable.setBounds(0, 0, lineHeight, lineHeight);
        try {
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays outside
            // the image. If the bounds fall outside the text, setSpan throws, the error is passed
            // on, and the plain text is still shown.
            spannableString.setSpan(new ImageSpan(drawable), length, length2, 33);
        } catch (Throwable error) {
            a0.a_2.i(error);
        }
        textView.setText(spannableString);
    }

    public final AnimeAnnouncementDialogBinding getBinding() {
        return (AnimeAnnouncementDialogBinding) binding.getValue();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        k_2.f(dialog, "dialog");
        lj.a_2<zi.m_2> listener = this.onCancelListener;
        // The listener is optional; with none set, a cancel does nothing further here.
        if (listener != null) {
            listener.l();
        }
    }
}
