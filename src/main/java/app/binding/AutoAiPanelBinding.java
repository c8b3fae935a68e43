/*
 * Holds the tutorial overlay's views as passed to the constructor and exposes several of them
 * under a second field name; each alias refers to the same object, not a copy.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the editor's tutorial overlay. btnNext, tvPrompt, groupAutoAi, groupBrush,
 * lottieAnimation and autoAiView are the names the editor screen uses for the same views.
 */
public final class AutoAiPanelBinding {
    public final ConstraintLayout root;
    public final Button btnTutorialAction;
    public final View dummyBody;
    public final View dummyHeader;
    public final Group groupTutorialAutoAI;
    public final Group groupTutorialBrush;
    public final LottieAnimationView tutorialAnimation;
    public final LinearLayout tutorialBrush;
    public final LinearLayout tutorialDetectAI;
    public final TextView tvGuideline;
    public final Button btnNext;
    public final TextView tvPrompt;
    public final Group groupAutoAi;
    public final Group groupBrush;
    public final LottieAnimationView lottieAnimation;
    public final Group autoAiView;

    /**
     * dummyBody, dummyHeader, tutorialBrush and tutorialDetectAI get no alias and are reachable
     * only under these names.
     */
    public AutoAiPanelBinding(ConstraintLayout root, Button btnTutorialAction, View dummyBody, View dummyHeader,
            Group groupTutorialAutoAI, Group groupTutorialBrush, LottieAnimationView tutorialAnimation,
            LinearLayout tutorialBrush, LinearLayout tutorialDetectAI, TextView tvGuideline) {
        this.root = root;
        this.btnTutorialAction = btnTutorialAction;
        this.dummyBody = dummyBody;
        this.dummyHeader = dummyHeader;
        this.groupTutorialAutoAI = groupTutorialAutoAI;
        this.groupTutorialBrush = groupTutorialBrush;
        this.tutorialAnimation = tutorialAnimation;
        this.tutorialBrush = tutorialBrush;
        this.tutorialDetectAI = tutorialDetectAI;
        this.tvGuideline = tvGuideline;
        // btnNext and tvPrompt repeat the button and the guideline text; groupAutoAi and
        // autoAiView both repeat groupTutorialAutoAI; groupBrush and lottieAnimation repeat the
        // brush group and the animation.
        this.btnNext = btnTutorialAction;
        this.tvPrompt = tvGuideline;
        this.groupAutoAi = groupTutorialAutoAI;
        this.groupBrush = groupTutorialBrush;
        this.lottieAnimation = tutorialAnimation;
        // Because autoAiView, groupAutoAi and groupTutorialAutoAI are one Group, hiding it through
        // any of these names hides it for all of them.
        this.autoAiView = groupTutorialAutoAI;
    }
}
