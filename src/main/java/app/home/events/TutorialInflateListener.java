/*
 * Inflation handler for the add-photo tutorial stub. It logs a launch event, binds the inflated
 * layout's required child views, wires click listeners and dims the status bar. Five child views
 * are looked up in turn, and the first missing one aborts with a NullPointerException naming its
 * resource. When all five are present, the binding is stored on the home activity. The add-photo
 * button gets a tutorial listener, while the root and the action button each get an editor-action
 * listener.
 */
package app.home.events;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.removebg.app.R;

import analytics.AnalyticsHolder;
import app.binding.DialogButtonsBinding;
import app.handlers.EditorActionClickListener;
import app.handlers.TutorialClickListener;
import app.helper.ViewBindingHelper;
import util.WindowColorUtil;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class TutorialInflateListener implements ViewStub.OnInflateListener {
    public final HomeActivity activity;

    public TutorialInflateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        HomeActivity homeActivity = activity;
        int companionFlag = HomeActivity.ZERO_VALUE;

        Bundle bundle = new Bundle();
        // Logged before any lookup, so the event is recorded even when binding then fails.
        AnalyticsHolder.getInstance().tracker.logEvent(null, "TUTORIAL_VIEW_ADD_PHOTO_LAUNCH", bundle, false);

        // Tracks the view being looked up so a missing one can be reported by name.
        int i = R.id.btnTutorialAction;
        Button btnTutorialAction = (Button) ViewBindingHelper.findChildView(inflated, R.id.btnTutorialAction);

        if (btnTutorialAction != null) {
            i = R.id.layoutHighlight;
            FrameLayout layoutHighlight = (FrameLayout) ViewBindingHelper.findChildView(inflated, R.id.layoutHighlight);

            if (layoutHighlight != null) {
                i = R.id.line;

                // The line image and guideline text are only checked for presence; they are not
                // kept in the binding.
                if ((ImageView) ViewBindingHelper.findChildView(inflated, R.id.line) != null) {
                    i = R.id.tutorialAddPhoto;
                    MaterialButton tutorialAddPhoto = (MaterialButton) ViewBindingHelper.findChildView(inflated, R.id.tutorialAddPhoto);

                    if (tutorialAddPhoto != null) {
                        i = R.id.tvGuideline;

                        if ((TextView) ViewBindingHelper.findChildView(inflated, R.id.tvGuideline) != null) {
                            // The inflated root is cast to ConstraintLayout, so the tutorial
                            // layout's top element must be one.
                            homeActivity.bannerBinding = new DialogButtonsBinding((ConstraintLayout) inflated, btnTutorialAction, layoutHighlight, tutorialAddPhoto);
                            // Both listener kinds here are built with code 5 and the home
                            // activity.
                            tutorialAddPhoto.setOnClickListener(new TutorialClickListener(5, homeActivity));

                            DialogButtonsBinding bannerBinding = homeActivity.bannerBinding;

                            if (bannerBinding != null) {
                                // Root and button each receive their own EditorActionClickListener
                                // built with the same arguments.
                                View view = bannerBinding.root;
                                if (view != null) {
                                    view.setOnClickListener(new EditorActionClickListener(5, homeActivity));
                                }
                            }

                            DialogButtonsBinding bannerBinding2 = homeActivity.bannerBinding;

                            if (bannerBinding2 != null) {
                                View view2 = bannerBinding2.button;
                                if (view2 != null) {
                                    view2.setOnClickListener(new EditorActionClickListener(5, homeActivity));
                                }
                            }

                            // Tints the status bar with the dimmed tutorial color; the return then
                            // skips the missing-view error below.
                            WindowColorUtil.applyStatusBarColor(homeActivity, R.color.tutorial_dimmed_background, false);
                            return;
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, with i holding that view's ID; for example, if
        // the first four lookups succeed and tvGuideline is absent, its resource name is reported.
        String missingId = inflated.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
