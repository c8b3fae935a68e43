/*
 * Routes clicks from several screens through one listener, switching on the stored kind and
 * casting the target to the type each branch expects; a mismatched pair throws ClassCastException.
 * Kind 0 opens the premium plan screen from the enhance-mode sheet, 1 runs a download fragment's
 * dismiss listener, and 2 picks fast rendering in the anime quality sheet. Kind 3 backs out of the
 * image picker, and any other value handles the restyle save click with its ad checks and save
 * step.
 */
package app.click;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import app.anime.AnimeSelectorViewModel;
import app.anime.QualitySelectorSheet;
import app.anime.RenderType;
import app.models.AnimeSettings;
import app.remote.ImageRepository;
import app.restyle.RestyleViewModel;
import app.util.SuspendAdsCheck;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import kotlin.Pair;

public final class PickerActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PickerActionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override 
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                EnhanceModeBottomSheet this$0 = (EnhanceModeBottomSheet) this.target;
                int i = EnhanceModeBottomSheet.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The sheet is dismissed first in every case. The premium screen opens only when
                // the host is an ImagePickerActivity, and its result returns to that activity's
                // premiumLauncher callback.
                this$0.dismiss();
                FragmentActivity u2 = this$0.getActivity();
                ImagePickerActivity imagepickeractivity2 = u2 instanceof ImagePickerActivity ? (ImagePickerActivity) u2 : null;
                if (imagepickeractivity2 != null) {
                    ActivityResultLauncher d2 = imagepickeractivity2.premiumLauncher;
                    Intent intent = new Intent(imagepickeractivity2, PremiumPlanActivity.class);
                    intent.putExtra("source", "select_enhance_quality");
                    d2.launch(intent);
                    break;
                }
                break;
            case 1:
                DownloadRemoveBgImageFragment this$1 = (DownloadRemoveBgImageFragment) this.target;
                int i2 = DownloadRemoveBgImageFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(this$1, "this$0");
                // Only the listener runs; this branch does not dismiss the fragment, and with a
                // null listener the click does nothing.
                Function0 function0 = this$1.onDismissListener;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            case 2:
                QualitySelectorSheet this$2 = (QualitySelectorSheet) this.target;
                int i3 = QualitySelectorSheet.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                AnimeSelectorViewModel model = (AnimeSelectorViewModel) this$2.viewModel.getValue();
                RenderType output = RenderType.FAST_RENDER;
                ImageRepository repository = model.repository;
                repository.getClass();
                // Keep the rest of the config, replace only the render type
                repository.selection = AnimeSettings.copy(repository.selection, null, output, 5);
                // The callback runs after the selection is stored, so it sees FAST_RENDER. The
                // sheet is dismissed last, after the quality event is logged.
                Function0 callback = this$2.callback;
                if (callback != null) {
                    callback.invoke();
                }
                Bundle event = androidx.core.os.BundleKt.bundleOf(new Pair<>("quality", "simple"));
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("ANIME_QUALITY_SELECTOR_SELECT_QUALITY", event);
                this$2.dismiss();
                break;
            case 3:
                ImagePickerActivity this$3 = (ImagePickerActivity) this.target;
                int i4 = ImagePickerActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                this$3.onBackPressed();
                break;
            default:
                RestyleActivity this$4 = (RestyleActivity) this.target;
                int i5 = RestyleActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(this$4, "this$0");
                // When ads are due and AdsService.maxFreeRewardedAd is null, showAd runs and the
                // code still goes on to log and save below. When a rewarded ad is present, the
                // offer is shown and the click stops there. When no ads are due, both are skipped.
                if (this$4.shouldShowAds()) {
                    if (!(AdsService.maxFreeRewardedAd != null)) {
                        this$4.showAd();
                    } else {
                        this$4.showRewardedAdOffer();
                        break;
                    }
                }
                String styleID = ((RestyleViewModel.UiState) this$4.getViewModel().uiState.getValue()).styleId;
                // styleId from the current UI state must be non-null, or this check throws before
                // anything is logged.
                Intrinsics.checkNotNullParameter(styleID, "styleId");
                Bundle bundle = new Bundle();
                Pair style_id = new Pair<>("style_id", styleID);
                bundle.putAll(androidx.core.os.BundleKt.bundleOf(style_id));
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_RESTYLE_CLICK_SAVE", bundle);
                Object runBlocking$default;
                try {
                    // runBlocking blocks the click's main thread until SuspendAdsCheck returns its
                    // Boolean; an InterruptedException is rethrown unchecked.
                    runBlocking$default = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (kotlin.jvm.functions.Function2) new SuspendAdsCheck(null));
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // true saves through the view model. false shows EnhanceSelectionDialog under the
                // tag DownloadEnhanceImageFragment, the name by which the fragment manager can
                // look it up.
                if (((Boolean)runBlocking$default).booleanValue()) {
                    this$4.getViewModel().saveImage();
                    break;
                } else {
                    int i7 = EnhanceSelectionDialog.DEFAULT_VALUE;
                    EnhanceSelectionDialog.Factory.newInstance().show(this$4.getSupportFragmentManager(), "DownloadEnhanceImageFragment");
                    break;
                }
        }
    }
}
