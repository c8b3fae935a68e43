/*
 * Keeps the views of the image-enhance screen in final fields set once by the constructor. These
 * are before and after images with a compare button, three model labels, a select-model button,
 * zoom buttons and a face list. They also include a pro unlock view, a block view with retry, a
 * tutorial stub, save and back. Three further fields are aliases the constructor fills from other
 * arguments.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_enhance_image. zoomInButton (2x) is also defaultZoomButton, zoomOutButton
 * (4x) also zoomFactorButton and vUnlockPro also unlockProView, the names the screen's listeners
 * use.
 */
public final class EnhanceImageBinding {
    public final ConstraintLayout root;
    public final View blockView;
    public final TextView btnRetry;
    public final ViewStub tutorialStub;
    public final TextView btnSelectModel;
    public final TextView zoomInButton;
    public final TextView zoomOutButton;
    public final View vUnlockPro;
    public final ImageView imgBefore;
    public final ImageView imgAfter;
    public final ImageButton btnCompare;
    public final RecyclerView rcvFaces;
    public final TextView tvModel1;
    public final TextView tvModel2;
    public final TextView tvModel3;
    public final TextView tvSave;
    public final ImageView imgBack;
    /**
     * Since these aliases are the same objects, text or selection set on defaultZoomButton is what
     * zoomInButton shows. Code that styles the two as separate buttons therefore styles one view
     * twice.
     */
    public final TextView defaultZoomButton;
    public final TextView zoomFactorButton;
    public final View unlockProView;

    /**
     * Seventeen views arrive in field order up to imgBack. None is checked, and the aliases copy
     * whatever arrives, null included.
     */
    public EnhanceImageBinding(ConstraintLayout root, View blockView, TextView btnRetry, ViewStub tutorialStub,
            TextView btnSelectModel, TextView zoomInButton, TextView zoomOutButton, View vUnlockPro, ImageView imgBefore,
            ImageView imgAfter, ImageButton btnCompare, RecyclerView rcvFaces, TextView tvModel1, TextView tvModel2,
            TextView tvModel3, TextView tvSave, ImageView imgBack) {
        this.root = root;
        this.blockView = blockView;
        this.btnRetry = btnRetry;
        this.tutorialStub = tutorialStub;
        this.btnSelectModel = btnSelectModel;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.vUnlockPro = vUnlockPro;
        this.imgBefore = imgBefore;
        this.imgAfter = imgAfter;
        this.btnCompare = btnCompare;
        this.rcvFaces = rcvFaces;
        this.tvModel1 = tvModel1;
        this.tvModel2 = tvModel2;
        this.tvModel3 = tvModel3;
        this.tvSave = tvSave;
        this.imgBack = imgBack;
        this.defaultZoomButton = zoomInButton;
        this.zoomFactorButton = zoomOutButton;
        this.unlockProView = vUnlockPro;
    }
}
