/*
 * A centered DialogFragment shows an enhance-image announcement with a close button and a primary
 * button. Its view comes from a lazily inflated binding, so onCreateView and the click wiring in N
 * work on the same views, and onCreateDialog sizes the window to 80% of the screen width. The
 * close button cancels the dialog, which reaches onCancel and onCancelCallback. The primary button
 * runs onCloseCallback and then dismisses without reaching onCancel. A null callback is skipped.
 */
package app.click;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.removebg.app.R;

import androidx.viewbinding.ViewBindings;
import app.binding.ActionButtonsBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EnhanceAnnouncementDialog extends DialogFragment {

    public static final int DEFAULT_ID = 0;

    
    /**
     * Holds an ActionButtonsBinding built on the first getValue and cached for this fragment
     * instance.
     */
    public final kotlin.Lazy binding;

    /**
     * Run from onCancel, which the close button or a back press reaches; null means nothing extra
     * runs.
     */
    public Function0<Unit> onCancelCallback;
    /**
     * Run by the primary button just before dismiss; onCancel is not reached on that path.
     */
    public Function0<Unit> onCloseCallback;

    public EnhanceAnnouncementDialog() {
        final class AnnouncementBindingInflater extends Lambda implements Function0 {

            public AnnouncementBindingInflater() {
                super(0);
            }

            @Override
            public final ActionButtonsBinding invoke() {
                return l();
            }

            public final ActionButtonsBinding l() {
                // Inflates with no parent and attachToRoot false, then checks each required child
                // in turn. resId is set before every lookup, so the exception below names the
                // first missing view.
                LayoutInflater inflater = EnhanceAnnouncementDialog.this.getLayoutInflater();
                View view = inflater.inflate(R.layout.enhance_image_announcement_dialog, null, false);
                int resId = R.id.ibClose;
                ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibClose);
                if (closeButton != null) {
                    resId = R.id.ivAfter;
                    ImageView ivAfter = (ImageView) ViewBindings.findChildViewById(view, R.id.ivAfter);
                    if (ivAfter != null) {
                        resId = R.id.ivBefore;
                        ImageView ivBefore = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBefore);
                        if (ivBefore != null) {
                            resId = R.id.ivThumb;
                            ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(view, R.id.ivThumb);
                            if (ivThumb != null) {
                                resId = R.id.layoutImage;
                                LinearLayout layoutImage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutImage);
                                if (layoutImage != null) {
                                    resId = R.id.tvMessage;
                                    TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
                                    if (tvMessage != null) {
                                        resId = R.id.vPrimary;
                                        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.vPrimary);
                                        if (actionButton != null) {
                                            // Only the close and primary buttons go into the
                                            // binding; the image, layout and text views are
                                            // checked for presence but not kept.
                                            return new ActionButtonsBinding((ConstraintLayout) view, closeButton, actionButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String name = view.getResources().getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
        }

        this.binding = kotlin.LazyKt.lazy(new AnnouncementBindingInflater());
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        A(savedInstanceState);
    }

    /**
     * Called from onCreate. The style has to be set here, before the DialogFragment builds its
     * dialog in onCreateDialog.
     */
    public void A(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The dialog or its window may be null here, and the background drawable is then not
        // applied.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        // Cancelable true lets a back press cancel the dialog and so reach onCancel.
        setCancelable(true);
        ConstraintLayout root = ((ActionButtonsBinding) this.binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    /**
     * Called from onViewCreated. Kind 0 of DialogActionClickListener cancels this dialog; kind 0
     * of SheetActionClickListener runs onCloseCallback and then dismisses.
     */
    public void N(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((ActionButtonsBinding) binding.getValue()).closeButton.setOnClickListener(new DialogActionClickListener(0, this));
        ((ActionButtonsBinding) binding.getValue()).actionButton.setOnClickListener(new SheetActionClickListener(0, this));
    }

    @Override 
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Width is 80% of the screen width, truncated to int; for example, 1080 px gives 864.
            // The -2 is LayoutParams.WRAP_CONTENT, so the height follows the content.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8), -2);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only runs onCancelCallback when it is set; with null, a cancel has no extra effect.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Function0<Unit> function0 = this.onCancelCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }

}
