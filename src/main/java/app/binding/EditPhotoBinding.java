/*
 * Keeps the views of the photo editor screen in final fields set once by the constructor. The
 * constructor takes seventeen views and then stores ten of them again under second names. The pad
 * view is held four times and the detected-objects view three times. The tools view, preview
 * button, slider-size view, tutorial stub and reload image are held twice each. Each alias is the
 * very same object as its source field.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.MiniMapImageView;

/**
 * Views of activity_edit_photo. The fields after vSnapPad are the names the editor's listeners
 * use for the same views.
 */
public final class EditPhotoBinding {
    public final ConstraintLayout root;
    public final View aiToolTipAnchor;
    public final ImageButton btnPreview;
    public final ImageButton btnRedo;
    public final ImageButton btnUndo;
    public final ImageView imgBack;
    public final ImageView imgInfo;
    public final AppCompatImageView imgReload;
    public final MiniMapImageView minimap;
    public final View removalToolTipAnchor;
    /**
     * After a ViewStub inflates it is removed from the hierarchy, so this field and its alias
     * tutorialStub then refer to a detached stub.
     */
    public final ViewStub stubTutorial;
    public final TextView tvSave;
    public final EditToolsView vEditor;
    public final DetectedObjectsView vObjectDetect;
    public final LinearLayout vRemove;
    public final View vSliderSize;
    public final IxveLioPadView vSnapPad;
    /**
     * padView, padLayout and editorView all hold vSnapPad, so state set through any of them, such
     * as a listener or visibility, lands on the same view.
     */
    public final IxveLioPadView padView;
    public final IxveLioPadView padLayout;
    public final IxveLioPadView editorView;
    public final EditToolsView toolsView;
    public final DetectedObjectsView detectedObjectsView;
    public final DetectedObjectsView objectsView;
    public final ImageButton compareButton;
    /**
     * previewContainer is typed View like vSliderSize, so it offers no ViewGroup methods without a
     * cast.
     */
    public final View previewContainer;
    public final ViewStub tutorialStub;
    public final AppCompatImageView enableButton;

    /**
     * Only the seventeen layout views are parameters. The ten alias fields are derived from them
     * below, so a null source argument makes each of its aliases null too.
     */
    public EditPhotoBinding(ConstraintLayout root, View aiToolTipAnchor, ImageButton btnPreview, ImageButton btnRedo,
            ImageButton btnUndo, ImageView imgBack, ImageView imgInfo, AppCompatImageView imgReload, MiniMapImageView minimap,
            View removalToolTipAnchor, ViewStub stubTutorial, TextView tvSave, EditToolsView vEditor,
            DetectedObjectsView vObjectDetect, LinearLayout vRemove, View vSliderSize, IxveLioPadView vSnapPad) {
        this.root = root;
        this.aiToolTipAnchor = aiToolTipAnchor;
        this.btnPreview = btnPreview;
        this.btnRedo = btnRedo;
        this.btnUndo = btnUndo;
        this.imgBack = imgBack;
        this.imgInfo = imgInfo;
        this.imgReload = imgReload;
        this.minimap = minimap;
        this.removalToolTipAnchor = removalToolTipAnchor;
        this.stubTutorial = stubTutorial;
        this.tvSave = tvSave;
        this.vEditor = vEditor;
        this.vObjectDetect = vObjectDetect;
        this.vRemove = vRemove;
        this.vSliderSize = vSliderSize;
        this.vSnapPad = vSnapPad;
        this.padView = vSnapPad;
        this.padLayout = vSnapPad;
        this.editorView = vSnapPad;
        this.toolsView = vEditor;
        this.detectedObjectsView = vObjectDetect;
        this.objectsView = vObjectDetect;
        this.compareButton = btnPreview;
        this.previewContainer = vSliderSize;
        this.tutorialStub = stubTutorial;
        this.enableButton = imgReload;
    }
}
