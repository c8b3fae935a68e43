/*
 * One click listener serves several screens, choosing its action from clickKind and casting target
 * to the type that kind expects. A mismatched pair throws ClassCastException only when the view is
 * clicked. Kinds 0 to 3 do one short action each and kind 5 drives a tutorial step. Kind 4 and
 * every other value run save or download flows: each gates on reward ads first, then on ad checks
 * and remote tier config, before saving, showing a tier picker or showing an interstitial.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.click.QualitySelectDialog
import app.click.RatingDialog
import app.click.TierSelectionSheet
import app.editor.DialogShownListener
import app.editor.SaveImageHandler
import app.editor.TierConfirmListener
import app.editor.TierSelectedListener
import app.remote.AppRemoteConfig
import app.removebg.editor.ImageSelectionListener
import app.removebg.editor.PremiumDownloadListener
import util.BoolUtils
import app.util.BundleUtils
import app.util.SuspendAdsCheck
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.runBlocking
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class ViewClickDispatcher(
    private val clickKind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickKind) {
            0 -> {
                // The cast is unchecked, so a target that is not a function fails only at the
                // invoke.
                val onClose = target as () -> Unit
                onClose()
            }
            1 -> {
                val sheet = target as TierSelectionSheet
                val bundle = Bundle()
                // The pro tier is logged before the listener hears of it, and the sheet is
                // dismissed even when no listener is set.
                bundle.putAll(BundleUtils.bundleOf("tier" to "pro"))
                Firebase.analytics.logEvent("POPUP_ENHANCE_SELECT_TIER_TAP", bundle)
                sheet.listener?.onProSelected()
                sheet.dismiss()
            }
            2 -> {
                val dialog = target as RatingDialog
                // The rating is set straight to five stars, whatever the current rating is.
                dialog.updateStars(5)
            }
            3 -> {
                val activity = target as AnimeResultActivity
                activity.viewModel.postEvent(1)
            }
            4 -> {
                val activity = target as EditPhotoActivity
                if (activity.shouldShowRewardAd()) {
                    // When a free rewarded ad is loaded, only the popup is shown and this click
                    // saves nothing. Otherwise the reward ad is offered and the save flow carries
                    // on.
                    if(AdsService.maxFreeRewardedAd != null){
                        activity.showRewardAdsPopup()
                        return
                    }
                    activity.showRewardAdsIfNeeded()
                }
                val position = AdsService.AdsPosition.ON_SAVE
                // The interstitial for the save position is loaded before the branch so that the
                // showInterstitial call further down can use it.
                AdsService.loadInterstitial(null, position)
                val viewModel = activity.viewModel
                // The save flag is set only on the first click, so onSaveClicked is not called
                // again.
                if (!viewModel.saveClicked) {
                    viewModel.onSaveClicked(true)
                }
                // runBlocking waits on the click's thread for the suspend check. When the check is
                // true, the image is saved with no interstitial: with qualities [low, high, pro],
                // the last one, pro, is saved.
                if (runBlocking { SuspendAdsCheck.check() }) {
                    val saveViewModel = activity.viewModel
                    val qualities = saveViewModel.imageQualities
                    if (qualities.size > 1) {
                        saveViewModel.saveWithQuality(saveViewModel.imageQualities.last(), false)
                    } else {
                        saveViewModel.saveImage()
                    }
                } else {
                    val qualities = activity.viewModel.imageQualities
                    if (qualities.size > 1) {
                        // The quality dialog appears only with more than one quality and with the
                        // pro or high tier enabled in remote config. It returns before the
                        // interstitial, leaving the save to the dialog's activity listeners.
                        if (BoolUtils.isTrue(AppRemoteConfig.tierConfig().pro) || BoolUtils.isTrue(AppRemoteConfig.tierConfig().high)) {
                            val sessionId = activity.sessionId
                            val imageId = activity.viewModel.imageId
                            Bundle()
                            val bundle = Bundle()
                            // A null session id is logged as an empty string.
                            bundle.putString("session_id", sessionId ?: "")
                            bundle.putString("image_id", imageId)
                            Firebase.analytics.logEvent("POPUP_SELECT_TIER_LAUNCH", bundle)
                            val imageQualities = activity.viewModel.imageQualities
                            val dialogSessionId = activity.sessionId
                            val args = Bundle()
                            // Qualities go to the dialog by enum name, as a string array.
                            args.putStringArray("ARG_IMAGE_QUALITIES", imageQualities.map { it.name }.toTypedArray())
                            args.putSerializable("ARG_SESSION_ID", dialogSessionId)
                            val dialog = QualitySelectDialog()
                            dialog.arguments = args
                            dialog.onTierSelected = TierSelectedListener(activity)
                            dialog.onTierConfirmed = TierConfirmListener(activity)
                            dialog.onDialogShown = DialogShownListener(activity)
                            dialog.show(activity.supportFragmentManager, "DownloadImageSelectionFragment")
                            return
                        }
                    }
                    // Every other case shows the interstitial, and the save is left to
                    // SaveImageHandler.
                    AdsService.showInterstitial(activity, position, SaveImageHandler(activity))
                }
                return
            }
            5 -> {
                val activity = target as EnhanceImageActivity
                // The real select-model button is clicked in code, so its own handler runs before
                // the spotlight click is logged and the suggestion step is marked done.
                activity.binding!!.btnSelectModel.performClick()
                val bundle = Bundle()
                Firebase.analytics.logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", bundle)
                activity.onModelSuggestionCompleted()
            }
            else -> {
                val fragment = target as RemoveBackgroundMainEditorFragment
                // The safe cast leaves null when the fragment sits in another activity or is
                // detached; rewardShown then stays null and counts as not shown.
                val baseActivity: BaseActivity? = fragment.activity as? RemoveBackgroundActivity
                var rewardShown: Boolean? = null
                if (baseActivity != null) {
                    // shown stays true only when a reward ad is due and a free rewarded ad exists,
                    // that is, when the popup was shown.
                    var shown = true
                    if (baseActivity.shouldShowRewardAd()) {
                        if (AdsService.maxFreeRewardedAd != null) {
                            baseActivity.showRewardAdsPopup()
                        } else {
                            baseActivity.showRewardAdsIfNeeded()
                            shown = false
                        }
                    } else {
                        shown = false
                    }
                    rewardShown = shown
                }
                // The download proceeds only when no reward popup appeared. Remote config then
                // chooses between the tier selection sheet and starting the download button
                // directly.
                if (!BoolUtils.isTrue(rewardShown)) {
                    if (AppRemoteConfig.shouldShowTierSelection()) {
                        val fragmentManager = fragment.childFragmentManager
                        val listener = PremiumDownloadListener(fragment)
                        val sheet = TierSelectionSheet()
                        sheet.listener = listener
                        sheet.show(fragmentManager, "DownloadImageSelectedListener")
                    } else {
                        fragment.binding!!.downloadButton.startDownload(ImageSelectionListener(fragment))
                    }
                }
            }
        }
    }
}
