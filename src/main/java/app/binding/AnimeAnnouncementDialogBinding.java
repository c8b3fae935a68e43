/*
 * Holds the announcement dialog's views exactly as given to the constructor, which looks up none
 * itself; each field is final, so a binding always refers to the same views.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/** View binding of anime_announcement_dialog; its root is also the clickable container. */
public final class AnimeAnnouncementDialogBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final ImageButton ibClose;
    public final LottieAnimationView layoutImage;
    public final TextView tvMessage;

    /**
     * Stores the arguments as passed with no null check, so a missing view shows up only when its
     * field is used.
     */
    public AnimeAnnouncementDialogBinding(ConstraintLayout root, ConstraintLayout container, ImageButton ibClose, LottieAnimationView layoutImage, TextView tvMessage) {
        this.root = root;
        this.container = container;
        this.ibClose = ibClose;
        this.layoutImage = layoutImage;
        this.tvMessage = tvMessage;
    }
}
