/*
 * Routes clicks from several screens through one listener: the kind picks a branch, and the target
 * is cast to the type that branch expects, so a mismatched pair throws ClassCastException. Kinds 0
 * and 1 run an announcement dialog's callback before dismissing it. Kind 2 backs out of effect
 * selection, 3 closes the quality sheet and logs, 4 logs and closes a tutorial, 5 toggles the
 * picker's album list, and 6 forwards to BackgroundSelectionController. Any other value asks the
 * remove-background editor for its bitmap.
 */
package app.click;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.anime.QualitySelectorSheet;
import app.binding.EditorBinding;
import app.binding.NativeAdBinding;
import app.removebg.editor.RemoveBgBitmapHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class SheetActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SheetActionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override 
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                EnhanceAnnouncementDialog this$0 = (EnhanceAnnouncementDialog) this.target;
                int i = EnhanceAnnouncementDialog.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // onCloseCallback runs before dismiss, while the dialog is still showing. Dismiss
                // does not reach onCancel, so onCancelCallback is not run on this path.
                Function0 function0 = this$0.onCloseCallback;
                if (function0 != null) {
                    function0.invoke();
                }
                this$0.dismiss();
                break;
            case 1:
                AnnouncementDialog this$1 = (AnnouncementDialog) this.target;
                int i2 = AnnouncementDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$1, "this$0");
                Function0 function02 = this$1.onDismissCallback;
                if (function02 != null) {
                    function02.invoke();
                }
                this$1.dismiss();
                break;
            case 2:
                EffectSelectionActivity this$2 = (EffectSelectionActivity) this.target;
                int i3 = EffectSelectionActivity.INDEX_FIRST;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                this$2.onBackPressed();
                break;
            case 3:
                QualitySelectorSheet this$3 = (QualitySelectorSheet) this.target;
                int i4 = QualitySelectorSheet.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                // Dismissed before the back event is logged; the empty Bundle sends no parameters.
                this$3.dismiss();
                Bundle bundle = new Bundle();
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("ANIME_QUALITY_SELECTOR_CLICK_BACK", bundle);
                break;
            case 4:
                EnhanceImageActivity this$4 = (EnhanceImageActivity) this.target;
                int i5 = EnhanceImageActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$4, "this$0");
                Bundle bundle2 = new Bundle();
                // Same tutorial close as DialogActionClickListener kind 4, but logged as a dismiss
                // rather than a button click.
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_DISMISS", bundle2);
                this$4.closeTutorial();
                break;
            case 5:
                ImagePickerActivity this$5 = (ImagePickerActivity) this.target;
                int i6 = ImagePickerActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$5, "this$0");
                NativeAdBinding nativeAdBinding = this$5.binding;
                // checkNotNull throws when the activity's binding is null, so this needs the
                // picker's views bound.
                Intrinsics.checkNotNull(nativeAdBinding);
                ConstraintLayout constraintLayout = (ConstraintLayout) nativeAdBinding.layoutAlbum;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.layoutAlbum");
                // Passes false when the album layout is View.VISIBLE (0) and true when it is
                // INVISIBLE or GONE, so each click flips its state.
                this$5.setAlbumVisible(!(constraintLayout.getVisibility() == 0));
                break;
            case 6:
                // The clicked view is passed on here, while the other branches ignore v.
                BackgroundSelectionController.onItemClicked((BackgroundSelectionController) this.target, v);
                break;
            default:
                RemoveBackgroundMainEditorFragment this$6 = (RemoveBackgroundMainEditorFragment) this.target;
                int i8 = RemoveBackgroundMainEditorFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(this$6, "this$0");
                EditorBinding editorBinding = this$6.binding;
                Intrinsics.checkNotNull(editorBinding);
                // The bitmap is handed to RemoveBgBitmapHandler, which holds this fragment, rather
                // than returned here.
                editorBinding.editorView.requestBitmap(new RemoveBgBitmapHandler(this$6));
                break;
        }
    }
}
