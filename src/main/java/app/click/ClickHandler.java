/*
 * Routes clicks from several screens through one listener class: the type chosen at construction
 * picks which class the stored target is cast to and which action runs on it. Types 0 to 3 handle
 * a download fragment, a quality sheet, the photo editor and the image picker. Any other type goes
 * to the background selection controller together with the clicked view. A target whose class does
 * not match its type fails with a ClassCastException at click time, not at construction.
 */
package app.click;

import android.os.Bundle;
import android.view.View;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;

import app.anime.AnimeSelectorViewModel;
import app.anime.QualitySelectorSheet;
import app.anime.RenderType;
import app.models.AnimeSettings;
import app.remote.ImageRepository;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Fixed for the lifetime of the instance; selects the switch branch in onClick.
     */
    public final int type;
    public final Object target;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DownloadRemoveBgImageFragment fragment = (DownloadRemoveBgImageFragment) this.target;
                int fragmentDefault = DownloadRemoveBgImageFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Dismisses first, then invokes onCancelListener if one is set, so the listener
                // runs after dismissal has been requested.
                fragment.dismiss();

                kotlin.jvm.functions.Function0<kotlin.Unit> count = fragment.onCancelListener;
                if (count != null) {
                    count.invoke();
                }
                break;

            case 1:
                QualitySelectorSheet sheet = (QualitySelectorSheet) this.target;
                int sheetDefault = QualitySelectorSheet.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sheet, "this$0");

                AnimeSelectorViewModel selectorViewModel = (AnimeSelectorViewModel) sheet.viewModel.getValue();
                RenderType renderType = RenderType.BEST_LOOK;
                ImageRepository repository = selectorViewModel.repository;
                repository.getClass();
                // Replaces the stored selection with a copy whose render type is BEST_LOOK. This
                // happens before the callback runs, so the callback already sees the new quality.
                repository.selection = AnimeSettings.copy(repository.selection, null, renderType, 5);
                kotlin.jvm.functions.Function0<kotlin.Unit> count0 = sheet.callback;
                if (count0 != null) {
                    count0.invoke();
                }
                // Logs the choice with quality=super, then closes the sheet as the last step.
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("quality", "super"));
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("ANIME_QUALITY_SELECTOR_SELECT_QUALITY", bundle);
                sheet.dismiss();
                break;

            case 2:
                EditPhotoActivity activity = (EditPhotoActivity) this.target;
                int defaultMode = EditPhotoActivity.defaultMode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showAutoAiTutorial();
                break;

            case 3:
                ImagePickerActivity pickerActivity = (ImagePickerActivity) this.target;
                int pickerDefault = ImagePickerActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickerActivity, "this$0");
                pickerActivity.handlePick(false);
                break;

            default:
                // Reached for every type other than 0 through 3, including negative values.
                BackgroundSelectionController.onPhotoPickerClick((BackgroundSelectionController) this.target, view);
        }
    }
}
