/*
 * Inflates the background-removal editor layout and wraps its views, and getRoot returns the
 * inflated ConstraintLayout as ViewBinding requires. Because the constructor is private, the
 * static inflate is the only way to build one. It inflates the layout, optionally attaches it,
 * then finds fifteen child views by id and fails on the first that is absent. The constructor
 * stores each view and adds aliases: the save view three times, once through a ProgressView cast,
 * and the editor view four times.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.removebg.app.R;

import ixvelio.app.remove.customview.MiniMapImageView;
import ixvelio.app.remove.customview.ProgressView;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;

/**
 * Views of fragment_remove_background_editor. The editor view is also reachable as editorView,
 * canvasBinding and compositeView, the save button (a ProgressView) as saveButton and downloadButton.
 */
public final class EditorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton back;
    public final ImageButton undo;
    public final ImageButton redo;
    public final ImageButton preview;
    public final TextView btnRefresh;
    public final TextView btnCrop;
    public final TextView save;
    public final TextView saveButton;
    public final ProgressView downloadButton;
    public final RemoveBackgroundEditorView vSnapPad;
    public final RemoveBackgroundEditorView editorView;
    public final RemoveBackgroundEditorView canvasBinding;
    public final RemoveBackgroundEditorView compositeView;
    public final MiniMapImageView minimap;
    public final View brushSize;
    public final Slider slider;
    public final TabLayout tabLayout;
    public final TextView editBackground;
    public final View blockView;
    public final TextView btnRetry;

    private EditorBinding(ConstraintLayout root, ImageButton back, ImageButton undo, ImageButton redo,
                          ImageButton preview, TextView btnRefresh, TextView btnCrop, TextView save,
                          RemoveBackgroundEditorView vSnapPad, MiniMapImageView minimap, View brushSize, Slider slider,
                          TabLayout tabLayout, TextView editBackground, View blockView, TextView btnRetry) {
        this.root = root;
        this.back = back;
        this.undo = undo;
        this.redo = redo;
        this.preview = preview;
        this.btnRefresh = btnRefresh;
        this.btnCrop = btnCrop;
        this.save = save;
        this.saveButton = save;
        // The save view is cast to ProgressView here, so the layout's save element must be a
        // ProgressView or construction throws ClassCastException, though the field save is typed
        // TextView.
        this.downloadButton = (ProgressView) save;
        this.vSnapPad = vSnapPad;
        this.editorView = vSnapPad;
        this.canvasBinding = vSnapPad;
        this.compositeView = vSnapPad;
        this.minimap = minimap;
        this.brushSize = brushSize;
        this.slider = slider;
        this.tabLayout = tabLayout;
        this.editBackground = editBackground;
        this.blockView = blockView;
        this.btnRetry = btnRetry;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static EditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards returns the inflated
        // root itself rather than the parent. When attachToParent is true, parent must be non-null
        // for addView.
        View view = inflater.inflate(R.layout.fragment_remove_background_editor, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // This order must match the constructor's argument positions. Index 7 is R.id.vSnapPad and
        // is cast to RemoveBackgroundEditorView, and index 9 is brush_size and stays a plain View;
        // swapping two ids would cast the wrong view.
        int[] ids = {R.id.back, R.id.undo, R.id.redo, R.id.preview, R.id.btn_refresh, R.id.btn_crop, R.id.save,
                R.id.vSnapPad, R.id.minimap, R.id.brush_size, R.id.slider, R.id.tab_layout, R.id.edit_background,
                R.id.blockView, R.id.btn_retry};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The loop stops at the first absent view and throws a NullPointerException naming
            // that id's resource, so a layout that drops a required view fails at inflate rather
            // than later.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root is cast to ConstraintLayout, so the layout's top element must be one.
        return new EditorBinding((ConstraintLayout) view, (ImageButton) views[0], (ImageButton) views[1],
                (ImageButton) views[2], (ImageButton) views[3], (TextView) views[4], (TextView) views[5],
                (TextView) views[6], (RemoveBackgroundEditorView) views[7], (MiniMapImageView) views[8], views[9],
                (Slider) views[10], (TabLayout) views[11], (TextView) views[12], views[13], (TextView) views[14]);
    }
}
