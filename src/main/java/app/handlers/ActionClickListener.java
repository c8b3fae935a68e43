/*
 * Dispatches a view click to one of several screen actions, chosen by the integer kind given at
 * construction and applied to the target cast to the type that kind expects. The actions are a
 * rating choice, leaving a result screen, redo in the photo editor, a tutorial spotlight tap and
 * leaving the crop screen. Kind and target are fixed once built, so one listener always performs
 * the same action, and kind 0 does nothing.
 */
package app.handlers;

import android.os.Bundle;
import android.view.View;

import app.util.BundleFactory;


import app.binding.EditPhotoBinding;

import app.click.RatingDialog;

import androidx.navigation.fragment.NavHostFragment;


import kotlin.jvm.functions.Function0;

import app.binding.PadLayoutBinding;

import analytics.AnalyticsHolder;

import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment;


import app.editor.EditPhotoViewModel;
import app.editor.RedoChangeContinuation;

import kotlin.Unit;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 have their own case, and any other value falls to the
     * crop-screen branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type the chosen kind casts to, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                break;
            case 1:
                {
                    RatingDialog dialog = (RatingDialog) target;
                    dialog.submitRating(4);
                    break;
                }
            case 2:
                {
                    AnimeResultActivity activity = (AnimeResultActivity) target;
                    activity.onBackPressed();
                    break;
                }
            case 3:
                {
                    EditPhotoActivity activity = (EditPhotoActivity) target;
                    // Redo prefers the view model's history. Only when its redo stack is empty
                    // does the click fall back to restoring an undone brush stroke from the
                    // drawing view. This is the reverse of the undo order in
                    // EditorActionClickListener.
                    if (!activity.getViewModel().redoStack.isEmpty()) {
                        EditPhotoViewModel viewModel = activity.getViewModel();
                        String sessionId = viewModel.sessionId;
                        String imageId = viewModel.imageId;
                        Bundle bundle = BundleFactory.create();
                        // Null ids are sent as empty strings, so the analytics bundle always
                        // carries both keys.
                        bundle.putString("session_id", sessionId == null ? "" : sessionId);
                        bundle.putString("image_id", imageId == null ? "" : imageId);
                        AnalyticsHolder.get().client.logEvent(null, "EDITOR_CLICK_REDO", bundle, false);
                        if (!viewModel.redoStack.isEmpty()) {
                            viewModel.redo();
                        }
                    } else {
                        // Redo the last undone brush stroke
                        EditPhotoBinding binding = activity.binding;
                        PadLayoutBinding padBinding = binding.padLayout.binding;
                        if (!((SnapDrawingView) padBinding.drawingView).undonePaths.isEmpty()) {
                            EditPhotoBinding currentBinding = activity.binding;
                            PadLayoutBinding currentPadBinding = currentBinding.padLayout.binding;
                            SnapDrawingView drawingView = (SnapDrawingView) currentPadBinding.drawingView;
                            if (!drawingView.undonePaths.isEmpty()) {
                                // Moves the most recently undone path back onto paths. invalidate
                                // then forces a redraw, and onPathsChanged, when set, lets the
                                // owner react to the change.
                                drawingView.paths.add(drawingView.undonePaths.pop());
                                drawingView.invalidate();
                                Function0<Unit> listener = drawingView.onPathsChanged;
                                if (listener != null) {
                                    listener.invoke();
                                }
                            }
                        }
                    }
                    break;
                }
            case 4:
                {
                    EnhanceImageActivity activity = (EnhanceImageActivity) target;
                    activity.onSelectModelTutorialClick();
                    Bundle bundle = new Bundle();
                    AnalyticsHolder.get().client.logEvent(null, "TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", bundle, false);
                    break;
                }
            default:
                {
                    CropImageFragment fragment = (CropImageFragment) target;
                    // Any kind above 4 lands here, so the target must then be a CropImageFragment
                    // whose navigation back stack is popped.
                    NavHostFragment.findNavController(fragment).popBackStack();
                    break;
                }
        }
    }
}
