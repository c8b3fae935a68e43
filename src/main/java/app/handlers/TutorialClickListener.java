/*
 * Click listener shared by editor, dialog and home screens, where the action code picks the target
 * type and the effect. It sets paint mode and reports eraser off, closes a quality dialog, passes
 * one star to a rating dialog, or selects an anime tab. It also runs the home tutorial spotlight
 * steps. The last branch is a two-level undo: brush strokes are undone first, and editor history
 * snapshots only when no strokes remain.
 */
package app.handlers;

import android.os.Bundle;
import android.view.View;


import androidx.media3.ui.PlayerControlView;

import analytics.AnalyticsHolder;

import app.binding.EditorBinding;
import app.click.QualitySelectDialog;
import app.click.RatingDialog;
import app.home.events.HomeViewModel;
import app.removebg.editor.EditorHistory;
import app.removebg.editor.RemoveBackgroundEditorViewModel;

import com.removebg.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;


import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.removebg.customview.BrushImageView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;


public final class TutorialClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public TutorialClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // target must match action or the cast fails; any action above 5 takes the undo branch.
        int i = this.action;
        // Stays null unless the history undo stack yields a snapshot.
        EditorHistory.Snapshot snapshot = null;
        switch (i) {
            case 0:
                return;
            case 1:
                EditToolsView editToolsView = (EditToolsView) this.target;
                int i2 = EditToolsView.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(editToolsView, "this$0");
                // paintMode 1 is set and the buttons refreshed before onEraserModeChanged receives
                // false.
                editToolsView.paintMode = 1;
                editToolsView.updateActivatedButtons();
                Function1 function1 = editToolsView.onEraserModeChanged;
                if (function1 != null) {
                    function1.invoke(Boolean.FALSE);
                    return;
                }
                return;
            case 2:
                QualitySelectDialog qualityDialog = (QualitySelectDialog) this.target;
                int i3 = QualitySelectDialog.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(qualityDialog, "this$0");
                qualityDialog.dismiss();
                return;
            case 3:
                RatingDialog ratingDialog = (RatingDialog) this.target;
                int i4 = RatingDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
                // Passes 1 to updateStars when this control is clicked.
                ratingDialog.updateStars(1);
                return;
            case 4:
                AnimeResultActivity animeActivity = (AnimeResultActivity) this.target;
                int i5 = AnimeResultActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(animeActivity, "this$0");
                animeActivity.getViewModel().selectTab(1);
                return;
            case 5:
                HomeActivity homeActivity = (HomeActivity) this.target;
                int i6 = HomeActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Bundle bundle = new Bundle();
                // The spotlight click is logged before the permission request is made.
                AnalyticsHolder.getInstance().analytics.logEvent(null, "TUTORIAL_VIEW_ADD_PHOTO_CLICK_SPOTLIGHT", bundle, false);
                homeActivity.requestStoragePermission(5);
                homeActivity.hideBannerView();
                HomeViewModel viewModel2 = homeActivity.getViewModel();
                viewModel2.getClass();
                // The job is launched in viewModelScope with default start, so it runs after this
                // handler returns and is cancelled if the ViewModel is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HomeViewModel.DismissContentJob(viewModel2, null));
                return;
            default:
                RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) this.target;
                int i7 = RemoveBackgroundMainEditorFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EditorBinding editorBinding = fragment.binding;
                Intrinsics.checkNotNull(editorBinding);
                // Strokes take priority: while any brush stroke exists, only the last stroke is
                // undone and history is left alone.
                if (!editorBinding.canvasBinding.brushContainer.brushView.strokes.isEmpty()) {
                    // Undo the last brush stroke
                    EditorBinding editorBinding2 = fragment.binding;
                    Intrinsics.checkNotNull(editorBinding2);
                    BrushImageView brushImageView = editorBinding2.canvasBinding.brushContainer.brushView;
                    if (!brushImageView.strokes.isEmpty()) {
                        // The popped stroke moves to undoneStrokes so it can be redone, the view
                        // redraws, and onBrushChange receives both stacks.
                        brushImageView.undoneStrokes.add(brushImageView.strokes.pop());
                        brushImageView.invalidate();
                        Function2 function2 = brushImageView.onBrushChange;
                        if (function2 != null) {
                            function2.invoke(brushImageView.strokes, brushImageView.undoneStrokes);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // No strokes left: restore the previous editor snapshot
                RemoveBackgroundEditorViewModel editorViewModel = fragment.getEditorViewModel();
                EditorHistory editorHistory = editorViewModel.history;
                // The current state is captured before the pop. For example, if pop returns B and
                // the current state is C, then C goes onto the redo stack and B is restored. With
                // an empty undo stack the capture is discarded.
                EditorHistory.Snapshot snapshot2 = editorViewModel.createSnapshot(true);
                editorHistory.getClass();
                if (!editorHistory.undoStack.isEmpty()) {
                    EditorHistory.Snapshot snapshot3 = editorHistory.undoStack.pop();
                    editorHistory.redoStack.add(snapshot2);
                    snapshot = snapshot3;
                }
                // With nothing to undo, the click has no effect.
                if (snapshot != null) {
                    fragment.restoreSnapshot(snapshot);
                    return;
                }
                return;
        }
    }
}
