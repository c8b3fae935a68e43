/*
 * Press-and-hold compare control. On ACTION_DOWN it hides the transparent-background image and
 * shows the compare button as pressed. On ACTION_UP or ACTION_CANCEL it shows the image again and
 * releases the button. Other actions change nothing, and every event is consumed.
 */
package app.removebg.background;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import binding.FragmentEditBackgroundBinding;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class TransparentBackgroundTouchListener implements View.OnTouchListener {
    public final EditBackgroundFragment fragment;

    public TransparentBackgroundTouchListener(EditBackgroundFragment editBackgroundFragment) {
        this.fragment = editBackgroundFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        EditBackgroundFragment this$0 = this.fragment;
        int defaultTab = EditBackgroundFragment.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Masking with 255 strips the pointer-index bits, so the check sees the plain action: 0 is
        // DOWN, 1 is UP and 3 is CANCEL.
        int action = event.getAction() & 255;
        if (action != 0) {
            // CANCEL is handled like UP so an interrupted gesture does not leave the image hidden
            // and the button stuck pressed.
            if (action == 1 || action == 3) {
                FragmentEditBackgroundBinding binding = this$0.binding;
                // The binding must still exist; a touch arriving after the view is destroyed would
                // throw here.
                Intrinsics.checkNotNull(binding);
                ImageView transparentBackground = (ImageView) binding.editorLayout.imageLayout.transparentBackground;
                Intrinsics.checkNotNullExpressionValue(transparentBackground, "binding.transparentBackground");
                transparentBackground.setVisibility(0);
                FragmentEditBackgroundBinding binding2 = this$0.binding;
                Intrinsics.checkNotNull(binding2);
                // The pressed state is set by hand, so the button stays pressed for as long as the
                // finger is down.
                binding2.compareButton.setPressed(false);
            }
        } else {
            FragmentEditBackgroundBinding binding3 = this$0.binding;
            Intrinsics.checkNotNull(binding3);
            ImageView transparentBackground2 = (ImageView) binding3.editorLayout.imageLayout.transparentBackground;
            Intrinsics.checkNotNullExpressionValue(transparentBackground2, "binding.transparentBackground");
            // 8 is GONE, so the image is out of view while the finger is down.
            transparentBackground2.setVisibility(8);
            FragmentEditBackgroundBinding binding4 = this$0.binding;
            Intrinsics.checkNotNull(binding4);
            binding4.compareButton.setPressed(true);
        }
        // Returning true, including on DOWN, keeps the later UP and CANCEL events of the gesture
        // coming to this listener.
        return true;
    }
}
