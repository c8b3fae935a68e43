/*
 * Holds the edit background screen's views as final fields that the caller fills in. Five fields
 * are second names: the constructor gives them the same objects as preview, backgroundList,
 * sliderTitle and vSnapPad. Both names therefore always point to one view, and a change made
 * through either name shows in the other.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;

/**
 * Views of fragment_edit_background. Several views are also reachable under a second name that
 * the screen's helpers use (compareButton, rvBackground, labelText, editBackgroundView,
 * editorLayout).
 */
public final class FragmentEditBackgroundBinding {
    public final ConstraintLayout root;
    public final ImageButton back;
    public final View blockView;
    public final ImageButton preview;
    /**
     * Not a separate button: the constructor sets it to preview.
     */
    public final ImageButton compareButton;
    public final ImageButton redo;
    public final EpoxyRecyclerView backgroundList;
    /**
     * The same list as backgroundList.
     */
    public final EpoxyRecyclerView rvBackground;
    public final TextView save;
    public final Slider slider;
    public final TextView sliderTitle;
    /**
     * The same text view as sliderTitle.
     */
    public final TextView labelText;
    public final TabLayout tabLayout;
    public final ImageButton undo;
    public final EditBackgroundView vSnapPad;
    /**
     * This field and editorLayout are both vSnapPad.
     */
    public final EditBackgroundView editBackgroundView;
    public final EditBackgroundView editorLayout;

    /**
     * Twelve views come in, and the five aliases are taken from them, so a caller that swaps one
     * view changes both of its names.
     */
    public FragmentEditBackgroundBinding(ConstraintLayout root, ImageButton back, View blockView, ImageButton preview,
                                         ImageButton redo, EpoxyRecyclerView backgroundList, TextView save, Slider slider,
                                         TextView sliderTitle, TabLayout tabLayout, ImageButton undo,
                                         EditBackgroundView vSnapPad) {
        this.root = root;
        this.back = back;
        this.blockView = blockView;
        this.preview = preview;
        this.compareButton = preview;
        this.redo = redo;
        this.backgroundList = backgroundList;
        this.rvBackground = backgroundList;
        this.save = save;
        this.slider = slider;
        this.sliderTitle = sliderTitle;
        this.labelText = sliderTitle;
        this.tabLayout = tabLayout;
        this.undo = undo;
        this.vSnapPad = vSnapPad;
        this.editBackgroundView = vSnapPad;
        this.editorLayout = vSnapPad;
    }
}
