/*
 * Keeps the views of the style picker's guide in final fields set once by the constructor. These
 * are an action button, an AnimeEffectItemView, and the frame, header, category and dummy-item
 * views around it, with getRoot giving the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView;

/**
 * layout_effect_tutorial, the style picker's one-time guide inflated from its ViewStub.
 */
public final class EffectTutorialBinding {
    public final ConstraintLayout root;
    public final Button btnTutorialAction;
    public final View categories;
    public final View dummySecondSelectionItem;
    public final AnimeEffectItemView effectItem;
    public final View header;
    public final FrameLayout itemView;

    public EffectTutorialBinding(ConstraintLayout root, Button btnTutorialAction, View categories, View dummySecondSelectionItem, AnimeEffectItemView effectItem, View header, FrameLayout itemView) {
        this.root = root;
        this.btnTutorialAction = btnTutorialAction;
        this.categories = categories;
        this.dummySecondSelectionItem = dummySecondSelectionItem;
        this.effectItem = effectItem;
        this.header = header;
        this.itemView = itemView;
    }

    /**
     * This class exposes getRoot without implementing ViewBinding.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
