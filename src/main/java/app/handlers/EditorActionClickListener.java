/*
 * Handles clicks for several screens, picking the action from the integer kind and casting the
 * stored target to the type that action needs. Its photo-editor branch undoes in two layers.
 * Strokes still on the drawing view are undone first, and only once none remain does it undo
 * through the view model, logging the event and cancelling any undo job still tracked. Other kinds
 * record a rating, select an action on the anime result screen, handle tutorial and banner
 * dismissals, or crop the current selection; kind 0 does nothing.
 */
package app.handlers;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import app.util.BundleFactory;


import app.removebg.crop.CropImageViewModel;

import app.binding.CropBinding;
import app.binding.EditPhotoBinding;

import app.click.RatingDialog;

import kotlin.jvm.functions.Function0;

import app.binding.PadLayoutBinding;

import analytics.AnalyticsHolder;

import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment;

import kotlinx.coroutines.Job;

import app.editor.EditPhotoViewModel;
import app.editor.UndoChangeContinuation;

import kotlin.Unit;

public final class EditorActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values above 5 fall to the crop branch.
     */
    public final int kind;
    public final Object target;

    public EditorActionClickListener(int kind, Object target) {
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
                    dialog.submitRating(3);
                    break;
                }
            case 2:
                {
                    AnimeResultActivity activity = (AnimeResultActivity) target;
                    activity.getViewModel().selectAction(3);
                    break;
                }
            case 3:
                {
                    EditPhotoActivity activity = (EditPhotoActivity) target;
                    EditPhotoBinding binding = activity.binding;
                    PadLayoutBinding padBinding = binding.padLayout.binding;
                    // The drawing view is checked first, so brush strokes are undone one per click
                    // before any view-model history is touched.
                    if (!((SnapDrawingView) padBinding.drawingView).paths.isEmpty()) {
                        // Undo the last brush stroke first
                        EditPhotoBinding currentBinding = activity.binding;
                        PadLayoutBinding currentPadBinding = currentBinding.padLayout.binding;
                        SnapDrawingView drawingView = (SnapDrawingView) currentPadBinding.drawingView;
                        if (!drawingView.paths.isEmpty()) {
                            // Pops the last stroke into undonePaths so the redo branch in
                            // ActionClickListener can restore it. The drawing is then invalidated,
                            // and onPathsChanged is notified when set.
                            drawingView.undonePaths.add(drawingView.paths.pop());
                            drawingView.invalidate();
                            Function0<Unit> listener = drawingView.onPathsChanged;
                            if (listener != null) {
                                listener.invoke();
                            }
                        }
                    } else if (!activity.getViewModel().undoStack.isEmpty()) {
                        EditPhotoViewModel viewModel = activity.getViewModel();
                        String sessionId = viewModel.sessionId;
                        String imageId = viewModel.imageId;
                        Bundle bundle = BundleFactory.create();
                        // Empty strings replace null ids, so both bundle keys are always present.
                        bundle.putString("session_id", sessionId == null ? "" : sessionId);
                        bundle.putString("image_id", imageId == null ? "" : imageId);
                        AnalyticsHolder.get().client.logEvent(null, "EDITOR_CLICK_UNDO", bundle, false);
                        if (!viewModel.undoStack.isEmpty()) {
                            // Cancels the previous undo job before starting a new one, so rapid
                            // clicks leave only the latest undo running and undoJob always refers
                            // to it.
                            Job previousJob = viewModel.undoJob;
                            if (previousJob != null) {
                                previousJob.cancel(null);
                            }
                            viewModel.undoJob = viewModel.undo();
                        }
                    }
                    break;
                }
            case 4:
                {
                    EnhanceImageActivity activity = (EnhanceImageActivity) target;
                    Bundle bundle = new Bundle();
                    // Here the event is logged before the tutorial callback runs.
                    AnalyticsHolder.get().client.logEvent(null, "TUTORIAL_VIEW_BEFORE_AFTER_CLICK_BUTTON", bundle, false);
                    activity.onBeforeAfterTutorialClick();
                    break;
                }
            case 5:
                {
                    HomeActivity activity = (HomeActivity) target;
                    activity.hideBannerView();
                    Bundle bundle = new Bundle();
                    AnalyticsHolder.get().client.logEvent(null, "TUTORIAL_VIEW_ADD_PHOTO_CLICK_DISMISS", bundle, false);
                    activity.getViewModel().onTutorialDismissed();
                    break;
                }
            default:
                {
                    CropImageFragment fragment = (CropImageFragment) target;
                    CropBinding binding = fragment.binding;
                    // Reads the crop rectangle currently shown by the crop view and hands it to
                    // the view model. Kinds other than 0 to 5 reach this branch, so the target
                    // must be a CropImageFragment.
                    Rect cropRect = binding.cropImageView.getCropRect();
                    CropImageViewModel viewModel = fragment.getViewModel();
                    viewModel.crop(cropRect);
                    break;
                }
        }
    }
}
