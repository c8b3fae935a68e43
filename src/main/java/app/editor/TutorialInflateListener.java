/*
 * Inflate listener for the tutorial stub. It binds the inflated tutorial layout to the editor
 * activity and then decides which tutorial step to show. It looks up each required child view in
 * turn. It stores a panel binding with a subset of them on the activity, attaches click listeners
 * to the root, the action button and the two tutorial panels, and then picks the brush tutorial or
 * the Auto AI launch from a saved preference. If any required child is absent, it throws instead
 * of leaving a partial binding.
 */
package app.editor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;
import com.removebg.app.R;

import app.binding.AutoAiPanelBinding;
import app.click.ClickListenerTwo;
import app.click.ActionClickListener;
import app.click.PopupClickListener;
import app.handlers.NavigationClickListener;
import util.WindowColorUtil;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class TutorialInflateListener implements ViewStub.OnInflateListener {
    public final EditPhotoActivity activity;

    public TutorialInflateListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        EditPhotoActivity this$0 = this.activity;
        int defaultMode = EditPhotoActivity.defaultMode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Holds the ID of the first child that could not be found. It starts as the action
        // button's ID because that lookup has no else branch of its own; a null action button
        // falls straight through to the throw with this value.
        int missingId = R.id.btnTutorialAction;
        // findChildViewById returns null when no child has the ID. If a child exists with the
        // wrong type, the cast throws ClassCastException before any null check runs.
        Button buttonAction = (Button) ViewBindings.findChildViewById(inflated, R.id.btnTutorialAction);
        if (buttonAction != null) {
            // The eraser and hand buttons are required to exist, but only their presence is
            // checked; neither is stored in the panel binding.
            ImageButton btnEraser = (ImageButton) ViewBindings.findChildViewById(inflated, R.id.btnTutorialEraser);
            if (btnEraser != null) {
                ImageButton btnHand = (ImageButton) ViewBindings.findChildViewById(inflated, R.id.btnTutorialHand);
                if (btnHand != null) {
                    // The two dummy views are required and are passed into the binding below.
                    View dummyBody = ViewBindings.findChildViewById(inflated, R.id.dummyBody);
                    if (dummyBody != null) {
                        View dummyHeader = ViewBindings.findChildViewById(inflated, R.id.dummyHeader);
                        if (dummyHeader != null) {
                            // Both groups are required and stored, one for the Auto AI step and
                            // one for the brush step.
                            Group groupTutorialAutoAI = (Group) ViewBindings.findChildViewById(inflated, R.id.groupTutorialAutoAI);
                            if (groupTutorialAutoAI != null) {
                                Group groupTutorialBrush = (Group) ViewBindings.findChildViewById(inflated, R.id.groupTutorialBrush);
                                if (groupTutorialBrush != null) {
                                    // This lookup is cast to AppCompatImageView, so the layout
                                    // must use that class or a subclass of it, not a plain
                                    // ImageView.
                                    ImageView imgTutorialAIDetect = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.imgTutorialAIDetect);
                                    if (imgTutorialAIDetect != null) {
                                        ImageView imgTutorialBrush = (ImageView) ViewBindings.findChildViewById(inflated, R.id.imgTutorialBrush);
                                        if (imgTutorialBrush != null) {
                                            // The two highlight images, the button layout and both
                                            // line images are required to exist but are not kept
                                            // in the binding.
                                            ImageView ivTutorialHighlightAutoAI = (ImageView) ViewBindings.findChildViewById(inflated, R.id.ivTutorialHighlightAutoAI);
                                            if (ivTutorialHighlightAutoAI != null) {
                                                ImageView ivTutorialHighlightBrush = (ImageView) ViewBindings.findChildViewById(inflated, R.id.ivTutorialHighlightBrush);
                                                if (ivTutorialHighlightBrush != null) {
                                                    ConstraintLayout layoutTutorialButton = (ConstraintLayout) ViewBindings.findChildViewById(inflated, R.id.layoutTutorialButton);
                                                    if (layoutTutorialButton != null) {
                                                        // The Lottie animation view is required and is
                                                        // stored in the binding.
                                                        LottieAnimationView tutorialAnimation = (LottieAnimationView) ViewBindings.findChildViewById(inflated, R.id.tutorialAnimation);
                                                        if (tutorialAnimation != null) {
                                                            ImageView tutorialAutoAILine = (ImageView) ViewBindings.findChildViewById(inflated, R.id.tutorialAutoAILine);
                                                            if (tutorialAutoAILine != null) {
                                                                LinearLayout tutorialBrush = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.tutorialBrush);
                                                                if (tutorialBrush != null) {
                                                                    ImageView tutorialBrushLine = (ImageView) ViewBindings.findChildViewById(inflated, R.id.tutorialBrushLine);
                                                                    if (tutorialBrushLine != null) {
                                                                        LinearLayout tutorialDetectAI = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.tutorialDetectAI);
                                                                        if (tutorialDetectAI != null) {
                                                                            // The slider, the Auto AI text and the slider
                                                                            // container are required for inflation to succeed,
                                                                            // though none of them is stored.
                                                                            Slider sliderTutorial = (Slider) ViewBindings.findChildViewById(inflated, R.id.tutorialSlider);
                                                                            if (sliderTutorial != null) {
                                                                                TextView tvGuideline = (TextView) ViewBindings.findChildViewById(inflated, R.id.tvGuideline);
                                                                                if (tvGuideline != null) {
                                                                                    TextView tvTutorialAutoAI = (TextView) ViewBindings.findChildViewById(inflated, R.id.tvTutorialAutoAI);
                                                                                    if (tvTutorialAutoAI != null) {
                                                                                        ConstraintLayout vTutorialSlider = (ConstraintLayout) ViewBindings.findChildViewById(inflated, R.id.vTutorialSlider);
                                                                                        if (vTutorialSlider != null) {
                                                                                            // The inflated root must itself be a
                                                                                            // ConstraintLayout, or this cast throws
                                                                                            // ClassCastException.
                                                                                            ConstraintLayout rootTutorial = (ConstraintLayout) inflated;
                                                                                            // The binding is assigned only once every lookup has
                                                                                            // succeeded, so the activity never holds a binding
                                                                                            // with missing views.
                                                                                            this$0.tutorialBinding = new AutoAiPanelBinding(rootTutorial, buttonAction, dummyBody, dummyHeader, groupTutorialAutoAI, groupTutorialBrush, tutorialAnimation, tutorialBrush, tutorialDetectAI, tvGuideline);
                                                                                            if (rootTutorial != null) {
                                                                                                // A click on the dimmed root goes to a listener
                                                                                                // built with the activity. Its numeric argument is
                                                                                                // passed through as given.
                                                                                                rootTutorial.setOnClickListener(new ClickListenerTwo(3, this$0));
                                                                                            }
                                                                                            AutoAiPanelBinding autoAiPanelBinding = this$0.tutorialBinding;
                                                                                            // Each listener below reads its view back from the
                                                                                            // stored binding, so it is attached to the same
                                                                                            // object the activity keeps.
                                                                                            View view = autoAiPanelBinding != null ? autoAiPanelBinding.btnTutorialAction : null;
                                                                                            if (view != null) {
                                                                                                // The action button's clicks go to a listener built
                                                                                                // with the activity.
                                                                                                view.setOnClickListener(new ActionClickListener(3, this$0));
                                                                                            }
                                                                                            AutoAiPanelBinding autoAiPanelBinding2 = this$0.tutorialBinding;
                                                                                            View view2 = autoAiPanelBinding2 != null ? autoAiPanelBinding2.tutorialDetectAI : null;
                                                                                            if (view2 != null) {
                                                                                                // Clicks on the Auto AI panel go to a popup listener
                                                                                                // built with the activity.
                                                                                                view2.setOnClickListener(new PopupClickListener(2, this$0));
                                                                                            }
                                                                                            AutoAiPanelBinding autoAiPanelBinding3 = this$0.tutorialBinding;
                                                                                            View view3 = autoAiPanelBinding3 != null ? autoAiPanelBinding3.tutorialBrush : null;
                                                                                            if (view3 != null) {
                                                                                                // Clicks on the brush panel go to a navigation
                                                                                                // listener built with the activity.
                                                                                                view3.setOnClickListener(new NavigationClickListener(4, this$0));
                                                                                            }
                                                                                            IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
                                                                                            // Mode 0 is Context.MODE_PRIVATE. The flag defaults
                                                                                            // to false, so on a fresh install the Auto AI step
                                                                                            // is treated as unseen. This listener only reads the
                                                                                            // flag and never sets it.
                                                                                            if (IxveLioApplication.Companion.getAppContext().getSharedPreferences("snap_edit", 0).getBoolean("SHOWN_AI_TUTORIAL", false)) {
                                                                                                // Once the Auto AI tutorial has been seen, the brush
                                                                                                // tutorial is shown directly.
                                                                                                this$0.showBrushTutorial();
                                                                                            } else {
                                                                                                Bundle bundle = new Bundle();
                                                                                                // Otherwise the Auto AI tutorial is left in view and
                                                                                                // its launch is logged with an empty bundle.
                                                                                                FirebaseAnalytics.getInstance(this.activity).logEvent("TUTORIAL_VIEW_AUTO_AI_LAUNCH", bundle);
                                                                                            }
                                                                                            // The status bar is tinted to the tutorial's dimmed
                                                                                            // background so it blends with the overlay.
                                                                                            WindowColorUtil.setStatusBarColor(this$0, R.color.tutorial_dimmed_background, false);
                                                                                            // Returning here is the only way out without
                                                                                            // throwing; every branch below leads to the
                                                                                            // exception.
                                                                                            return;
                                                                                        }
                                                                                        // Each else branch records the ID whose lookup just
                                                                                        // failed. Because the lookups are nested, the
                                                                                        // recorded ID is always the first missing child in
                                                                                        // lookup order. For example, if the hand button and
                                                                                        // the slider are both absent, only the hand button's
                                                                                        // ID is reported.
                                                                                        missingId = R.id.vTutorialSlider;
                                                                                    } else {
                                                                                        missingId = R.id.tvTutorialAutoAI;
                                                                                    }
                                                                                } else {
                                                                                    missingId = R.id.tvGuideline;
                                                                                }
                                                                            } else {
                                                                                missingId = R.id.tutorialSlider;
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.tutorialDetectAI;
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.tutorialBrushLine;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.tutorialBrush;
                                                                }
                                                            } else {
                                                                missingId = R.id.tutorialAutoAILine;
                                                            }
                                                        } else {
                                                            missingId = R.id.tutorialAnimation;
                                                        }
                                                    } else {
                                                        missingId = R.id.layoutTutorialButton;
                                                    }
                                                } else {
                                                    missingId = R.id.ivTutorialHighlightBrush;
                                                }
                                            } else {
                                                missingId = R.id.ivTutorialHighlightAutoAI;
                                            }
                                        } else {
                                            missingId = R.id.imgTutorialBrush;
                                        }
                                    } else {
                                        missingId = R.id.imgTutorialAIDetect;
                                    }
                                } else {
                                    missingId = R.id.groupTutorialBrush;
                                }
                            } else {
                                missingId = R.id.groupTutorialAutoAI;
                            }
                        } else {
                            missingId = R.id.dummyHeader;
                        }
                    } else {
                        missingId = R.id.dummyBody;
                    }
                } else {
                    missingId = R.id.btnTutorialHand;
                }
            } else {
                missingId = R.id.btnTutorialEraser;
            }
        }
        // getResourceName turns the numeric ID into its package, type and entry name, so the
        // message names the missing view. This also runs when the action button itself is absent,
        // using the starting value of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(missingId)));
    }
}
