/*
 * Routes clicks from several screens through one listener: the kind stored at construction picks a
 * branch, and the target is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException. Kinds 0 and 1 cancel an announcement dialog. Kind 2 selects tab 2 through
 * the anime result activity's view model, 3 asks the photo editor for its mask bitmap, and 4 logs
 * a tutorial event and closes the tutorial. Every other value, negatives included, clears the
 * remove-background brush strokes and reloads the editing bitmaps.
 */
package app.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.removebg.app.R;

import app.binding.EditPhotoBinding;
import app.binding.EditorBinding;
import app.editor.ApplySelectionHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import removebg.RemoveBackgroundUiState;
import removebg.RemoveBackgroundViewModel;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.removebg.customview.BrushImageView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override 
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // getDialog is null when no dialog exists, and the cancel is then skipped. Cancel,
                // unlike dismiss, goes through the fragment's onCancel, which for
                // EnhanceAnnouncementDialog runs onCancelCallback.
                EnhanceAnnouncementDialog this$0 = (EnhanceAnnouncementDialog) this.target;
                int i = EnhanceAnnouncementDialog.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Dialog dialog = this$0.getDialog();
                if (dialog != null) {
                    dialog.cancel();
                }
                break;
            case 1:
                AnnouncementDialog this$1 = (AnnouncementDialog) this.target;
                int i2 = AnnouncementDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$1, "this$0");
                Dialog dialog2 = this$1.getDialog();
                if (dialog2 != null) {
                    dialog2.cancel();
                }
                break;
            case 2:
                AnimeResultActivity this$2 = (AnimeResultActivity) this.target;
                int i3 = AnimeResultActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                this$2.getViewModel().selectTab(2);
                break;
            case 3:
                EditPhotoActivity this$3 = (EditPhotoActivity) this.target;
                int i4 = EditPhotoActivity.defaultMode;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                // A Timber tag applies only to the next log call, so it is set right before d.
                String tag = this$3.logTag;
                Intrinsics.checkNotNullParameter(tag, "tag");
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.tag(tag);
                logger.d("vRemove click");
                String loadingText = this$3.getString(R.string.popup_loading_remove_objects);
                Intrinsics.checkNotNullExpressionValue(loadingText, "getString(R.string.popup_loading_remove_objects)");
                // The loading popup is shown before the mask request because the mask comes back
                // through ApplySelectionHandler, which holds this activity, rather than as a
                // return value.
                this$3.showLoadingIfStarted(loadingText);
                EditPhotoBinding binding = this$3.binding;
                // binding is a late-initialized property. A click before it is set throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.editorView.requestMaskBitmap(new ApplySelectionHandler(this$3));
                break;
            case 4:
                EnhanceImageActivity this$4 = (EnhanceImageActivity) this.target;
                int i5 = EnhanceImageActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$4, "this$0");
                Bundle bundle = new Bundle();
                // Logged before closeTutorial, with an empty Bundle and so no parameters.
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_BUTTON", bundle);
                this$4.closeTutorial();
                break;
            default:
                RemoveBackgroundMainEditorFragment this$5 = (RemoveBackgroundMainEditorFragment) this.target;
                int i7 = RemoveBackgroundMainEditorFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(this$5, "this$0");
                EditorBinding editorBinding = this$5.binding;
                // checkNotNull throws NullPointerException when binding is null, so this branch
                // needs the fragment's views to be bound.
                Intrinsics.checkNotNull(editorBinding);
                // Clear every brush stroke, then re-apply the current images
                BrushImageView brushimageview = editorBinding.editorView.binding.brushImageView;
                brushimageview.strokes.clear();
                brushimageview.undoneStrokes.clear();
                brushimageview.invalidate();
                // onBrushChange is called with both lists now empty, so whatever listens sees the
                // cleared state.
                Function2 function2 = brushimageview.onBrushChange;
                if (function2 != null) {
                    function2.invoke(brushimageview.strokes, brushimageview.undoneStrokes);
                }
                RemoveBackgroundViewModel removebackgroundviewmodel = this$5.getRemoveBgViewModel();
                // Both paths come from the current UI state value. The reload runs only when both
                // are non-null; otherwise the click ends with just the strokes cleared.
                String str = ((RemoveBackgroundUiState) removebackgroundviewmodel.getUiState().getValue()).getOriginalPath();
                String str2 = ((RemoveBackgroundUiState) removebackgroundviewmodel.getUiState().getValue()).getMaskPath();
                if (str != null && str2 != null) {
                    removebackgroundviewmodel.updateEditingBitmaps(str, str2, null, true);
                    break;
                }
                break;
        }
    }
}
