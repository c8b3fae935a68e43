/*
 * Shows a cancelable announcement popup whose views come from a layout that is inflated lazily,
 * the first time the binding is read. The constructor builds the lazy inflater. onCreateView reads
 * the binding and returns its root. onStart widens the window to the screen width minus two
 * margins and clears the decor background. onViewCreated wires the close button and container
 * clicks, clips the animation view to a rounded outline and sets the message text. Cancelling the
 * dialog runs onCancelCallback when one is set.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.removebg.app.R;

import app.binding.RemoveBgAnnouncementDialogBinding;

public final class AnnouncementDialog extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;

    public kotlin.jvm.functions.Function0<kotlin.Unit> onDismissCallback;

    /**
     * Optional hook run from onCancel; when it is null, cancelling does nothing beyond the default
     * dialog behaviour.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onCancelCallback;

    /**
     * Holds the view binding: the layout is inflated on the first getValue and the same binding
     * object is returned on every later read.
     */
    public final kotlin.Lazy rBinding;

    public AnnouncementDialog() {
        final class AnnouncementBindingInflater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public AnnouncementBindingInflater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return l();
            }

            /**
             * Inflates the layout without a parent and checks the required children in a fixed
             * order. id2 is updated before each lookup, so the exception names the first child
             * that is missing.
             */
            public final Object l() {
                View view = AnnouncementDialog.this.getLayoutInflater().inflate(R.layout.remove_bg_announcement_dialog, null, false);
                int id2 = R.id.arrow;
                ImageView arrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.arrow);
                if (arrow != null) {
                    ConstraintLayout container = (ConstraintLayout) view;
                    id2 = R.id.ibClose;
                    ImageButton ibClose = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ibClose);
                    if (ibClose != null) {
                        id2 = R.id.layoutImage;
                        LottieAnimationView layoutImage = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layoutImage);
                        if (layoutImage != null) {
                            id2 = R.id.tvMessage;
                            TextView tvMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvMessage);
                            if (tvMessage != null) {
                                id2 = R.id.vPrimary;
                                TextView vPrimary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.vPrimary);
                                if (vPrimary != null) {
                                    // The root layout is passed both as the root and as the
                                    // container, so a container click covers the whole dialog
                                    // content.
                                    return new RemoveBgAnnouncementDialogBinding(container, container, ibClose, layoutImage, tvMessage);
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        AnnouncementBindingInflater bindingInflater = new AnnouncementBindingInflater();
        rBinding = kotlin.LazyKt.lazy(bindingInflater);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // A cancelable dialog routes back presses and outside touches to onCancel.
        setCancelable(true);
        ConstraintLayout root = this.getBinding().root;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public final RemoveBgAnnouncementDialogBinding getBinding() {
        return (RemoveBgAnnouncementDialogBinding) this.rBinding.getValue();
    }

    @Override
    public final void onStart() {
        L();
    }

    public final void L() {
        // super.onStart shows the dialog, so the sizing below applies to the window being
        // displayed.
        super.onStart();
        int dimen = getResources().getDimensionPixelSize(R.dimen.margin_2);
        // Example: a 1080 px wide screen with a 32 px margin gives 1080 - 64 = 1016 px. The height
        // -2 is WRAP_CONTENT, so it follows the content.
        int width = getResources().getDisplayMetrics().widthPixels - dimen * 2;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, -2);
            }
        }
        // Transparent window background so the dialog's own shape shows
        Dialog dialog1 = getDialog();
        if (dialog1 != null) {
            Window window = dialog1.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Both listeners get type 1 and this dialog; what each click does is decided in those
        // listener classes.
        this.getBinding().ibClose.setOnClickListener(new DialogActionClickListener(1, this));
        this.getBinding().container.setOnClickListener(new SheetActionClickListener(1, this));
        // The outline provider together with setClipToOutline makes the animation draw clipped to
        // the provider's outline.
        this.getBinding().layoutImage.setOutlineProvider(new homescreen.RoundedOutlineProvider(requireContext()));
        this.getBinding().layoutImage.setClipToOutline(true);
        this.getBinding().tvMessage.setText(getString(R.string.home_subtitle_remove_background_images));
    }

    @Override
    public final void onCancel(DialogInterface dInterface) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dInterface, "dialog");
        // Read once into a local so the null check and the call use the same reference.
        final kotlin.jvm.functions.Function0<kotlin.Unit> count = this.onCancelCallback;
        if (count != null) {
            count.invoke();
        }
    }
}
