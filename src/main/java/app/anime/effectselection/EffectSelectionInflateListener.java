/*
 * Binds the tutorial overlay once its ViewStub has inflated. It looks up each required child view,
 * builds the tutorial binding, wires the click handlers and shows the given effect in the
 * spotlighted item. The listener must be built with the activity and the effect to feature, and
 * the finished binding is stored in the activity's guideBinding, so that field is set only after
 * every lookup succeeds. A click on the featured item goes through EffectSpotlightClickListener,
 * which selects that effect and marks the tutorial shown.
 */
package app.anime.effectselection;

import util.ViewBindingHelper;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.removebg.app.R;

import app.binding.EffectTutorialBinding;

import app.click.ActionClickListener;
import app.click.ClickListenerTwo;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

public final class EffectSelectionInflateListener implements ViewStub.OnInflateListener {
    public final EffectSelectionActivity activity;
    public final Effect effect;

    public EffectSelectionInflateListener(EffectSelectionActivity effectSelectionActivity, Effect effect) {
        this.activity = effectSelectionActivity;
        this.effect = effect;
    }

    @Override // android.view.ViewStub.OnInflateListener
    public final void onInflate(ViewStub viewStub, View view) {
        EffectSelectionActivity effectSelectionActivity = this.activity;
        Effect effect = this.effect;
        int indexFirst = EffectSelectionActivity.INDEX_FIRST;
        Intrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
        // missingId always holds the ID of the view being looked up, so a null lookup falls out of
        // the nested ifs to the throw with that ID; for example, if header is absent, the message
        // names header and not any later view.
        int missingId = R.id.arrow;
        ImageView imageView = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.arrow);
        if (imageView != null) {
            missingId = R.id.btnTutorialAction;
            Button button = (Button) ViewBindingHelper.findChildViewById(view, R.id.btnTutorialAction);
            if (button != null) {
                missingId = R.id.categories;
                View categoriesView = ViewBindingHelper.findChildViewById(view, R.id.categories);
                if (categoriesView != null) {
                    missingId = R.id.dummy_second_selection_item;
                    View dummyItemView = ViewBindingHelper.findChildViewById(view, R.id.dummy_second_selection_item);
                    if (dummyItemView != null) {
                        missingId = R.id.effect_item;
                        AnimeEffectItemView animeEffectItemView = (AnimeEffectItemView) ViewBindingHelper.findChildViewById(view, R.id.effect_item);
                        if (animeEffectItemView != null) {
                            missingId = R.id.header;
                            View headerView = ViewBindingHelper.findChildViewById(view, R.id.header);
                            if (headerView != null) {
                                missingId = R.id.item_view;
                                FrameLayout frameLayout = (FrameLayout) ViewBindingHelper.findChildViewById(view, R.id.item_view);
                                if (frameLayout != null) {
                                    missingId = R.id.message;
                                    TextView textView = (TextView) ViewBindingHelper.findChildViewById(view, R.id.message);
                                    if (textView != null) {
                                        // The inflated root must be a ConstraintLayout; any other
                                        // type throws ClassCastException here.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        EffectTutorialBinding effectTutorialBinding = new EffectTutorialBinding(constraintLayout, button, categoriesView, dummyItemView, animeEffectItemView, headerView, frameLayout);
                                        // Taps on the overlay background and on the action button
                                        // go to two different listener types, each built with the
                                        // activity.
                                        constraintLayout.setOnClickListener(new ClickListenerTwo(2, effectSelectionActivity));
                                        button.setOnClickListener(new ActionClickListener(2, effectSelectionActivity));
                                        animeEffectItemView.setClickListener(new EffectSpotlightClickListener(effectSelectionActivity, effect));
                                        // The effect is set before refresh so that the item
                                        // redraws with the featured effect.
                                        animeEffectItemView.setEffect(effect);
                                        animeEffectItemView.refresh();
                                        // Assigned last, so guideBinding never points at an
                                        // overlay whose click handlers are not yet wired.
                                        effectSelectionActivity.guideBinding = effectTutorialBinding;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the recorded ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
