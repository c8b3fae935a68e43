/*
 * Connects an editor activity to its view model's flows and applies each emitted value to the
 * activity's views. observeData starts five collectors, each in its own coroutine inside
 * repeatOnLifecycle(CREATED). The collectors start when the activity reaches CREATED, are
 * cancelled when it drops below that state, and start again when it returns. One collector turns
 * screen states into dialog, canvas and panel changes. The others push detected objects, the
 * edited bitmap, deleted mask ids and button enablement into the views. They share the activity's
 * binding views and the "snap_edit" SharedPreferences file.
 */
package app.editor

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.click.TooltipPopup
import kotlinx.coroutines.launch
import app.util.BundleUtils
import util.BoolUtils.hideKeyboard
import analytics.AnalyticsHolder
import logging.Logger
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.ObjectType
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.editor.EditPhotoActivity

class EditPhotoObserver(private val activity: EditPhotoActivity) {

    /**
     * This suspends until the lifecycle is DESTROYED, so code after the call in the same coroutine
     * does not run before then.
     */
    suspend fun observeData() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            launch {
                Logger.setTag("LogService")
                Logger.log("Observing EditPhoto's Screen State")
                activity.viewModel.screenStates.collect { screenState ->

                    Logger.setTag(activity.logTag)
                    Logger.log("handleScreenState $screenState")

                    when (screenState) {
                        EditorScreenState.None -> {
                            activity.dismissAllDialogs()
                        }

                        EditorScreenState.Discard -> {
                            activity.dismissAllDialogs()
                            activity.binding.padView.clearAll()
                            activity.updateButtonStates()
                            hideKeyboard(activity)
                        }

                        // Unlike Discard, this also clears the drawn paths and selection on the
                        // drawing view, and it does not hide the keyboard.
                        EditorScreenState.Erase -> {
                            activity.dismissAllDialogs()
                            activity.binding.padView.clearAll()
                            activity.updateButtonStates()

                            // update mask
                            activity.binding.padView.binding.drawingView.apply {
                                paths.clear()
                                clearAllSelection()
                            }
                        }

                        // These states refresh only dialogs and button states; no view content is
                        // cleared here.
                        EditorScreenState.Undo,
                        EditorScreenState.Redo,
                        EditorScreenState.RetryDetection -> {
                            activity.dismissAllDialogs()
                            activity.updateButtonStates()
                        }

                        // Processing leaves the UI unchanged.
                        EditorScreenState.Processing -> {
                        }

                        EditorScreenState.Processed -> {
                            // The BundleUtils remove count grows, and a reward ad may be shown,
                            // only for images that are not samples.
                            if (!activity.isSampleImage) {
                                BundleUtils.setRemoveCount(BundleUtils.getRemoveCount() + 1)
                                activity.showRewardAdsIfNeeded()
                            }

                            // SAVED_REMOVE_IMAGE_COUNT grows on every Processed, samples included,
                            // so after three processed images it reads 3 even if all were samples.
                            // The read and the write happen as two separate steps.
                            val sharedPref = IxveLioApplication.appContext.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                            val current = sharedPref.getInt("SAVED_REMOVE_IMAGE_COUNT", 0)
                            val newCount = current + 1
                            sharedPref.edit { putInt("SAVED_REMOVE_IMAGE_COUNT", newCount) }

                            activity.dismissAllDialogs()
                            activity.showSavedImagePopup(
                                activity.viewModel.savedImage,
                                activity.sessionId,
                                activity.viewModel.savedPath
                            )
                        }

                        // Returns the editor to a blank state: masks, detected rects, deleted ids
                        // and drawn paths are emptied, and the drawing matrix is reset to
                        // identity.
                        EditorScreenState.OutOfFreeUsage -> {
                            activity.dismissAllDialogs()

                            activity.binding.padView.apply {
                                binding.drawingView.apply {
                                    masks.clear()
                                    detectedRects.clear()
                                    deletedMaskIds.clear()

                                    matrix.reset()

                                    paths.clear()
                                    clearAllSelection()
                                    invalidate()
                                }

                                // isFirstBitmap is set back to true, so the pad view treats the
                                // next bitmap as a fresh first image.
                                isFirstBitmap = true
                            }

                            // The tools go back to brush mode and show zero detected objects.
                            activity.binding.toolsView.apply {
                                deselectAiDetect()
                                showBrushMode()
                                setDetectedObjectCount(0)
                                updateDetectedObjectsUi(false)
                            }

                            activity.binding.objectsView.apply {
                                objects.clear()
                                resetAllMasks()
                                setVisibility(View.INVISIBLE)
                            }

                            activity.updateButtonStates()

                            // The view model is reset only after every view has been cleared.
                            activity.viewModel.reset()
                        }

                        EditorScreenState.ShowPrimaryPromo -> {
                            val sessionId = activity.sessionId
                            val bundle = Bundle()
                            // A null session id is logged as an empty string, so the event always
                            // carries a session_id key.
                            bundle.putString("session_id", sessionId ?: "")
                            AnalyticsHolder.instance().tracker.logEvent(null, "POPUP_SOMEWTHING_WRONG_LAUNCH", bundle, false)
                            activity.showPrimaryPromo()
                        }

                        EditorScreenState.ShowSecondaryPromo -> {
                            activity.showSecondaryPromo()
                        }

                        EditorScreenState.ShowInterstitialAd -> {
                            // The callback is empty, so nothing follows the interstitial once it
                            // closes.
                            AdsService.showInterstitial(
                                activity,
                                AdsService.AdsPosition.ON_REMOVE
                            ) { }
                        }

                        EditorScreenState.ShowDownSaleProcessing -> {
                            // The loading dialog shown here is the one dismissed by
                            // ShowDownSaleNotCancel.
                            activity.showLoadingIfStarted("")
                        }

                        EditorScreenState.ShowDownSaleNotCancel -> {
                            activity.dismissLoadingDialog()
                        }

                        // The view model's own events arrive here already mapped to the states above.
                        else -> {}
                    }
                }
            }
            launch {
                // A null emission is skipped, so the current rects, masks and panel contents stay
                // as they were.
                activity.viewModel.detectedObjects.collect { objects ->
                    if (objects == null) return@collect

                    activity.binding.padView.apply {
                        binding.drawingView.apply {
                            detectedRects.clear()
                            objects.forEach { obj ->
                                val rect = RectF(obj.box[0], obj.box[1], obj.box[2], obj.box[3])
                                // The drawing view's matrix moves the box into view space; with a
                                // uniform 0.5 scale, box (100, 200, 300, 400) becomes (50, 100,
                                // 150, 200).
                                matrix.mapRect(rect)
                                // Each object is changed in place so its rectF holds the mapped
                                // box.
                                detectedRects += obj.apply { rectF = rect }
                                // Masks are keyed by maskId, so an object with a repeated id
                                // overwrites the earlier entry.
                                masks[obj.maskId] = obj.mask to rect
                            }
                            invalidate()
                        }
                    }

                    activity.binding.objectsView.apply {
                        // The panel list is replaced with this emission rather than added to.
                        this.objects.clear()
                        this.objects.addAll(objects)

                        setObjectCount(objects.size)

                        // A type counts as person when its string equals the enum name exactly.
                        val numberPerson = objects.count { it.type == ObjectType.person.name }
                        val numberOther = objects.size - numberPerson

                        // The filter switches to other only when no persons are found but other
                        // objects are. For example, 0 persons and 3 others selects other, while 1
                        // person and 3 others keeps the previous objectType.
                        if (numberPerson == 0 && numberOther > 0) {
                            objectType = ObjectType.other
                        }

                        filterByType(objectType)
                    }

                    activity.binding.toolsView.setDetectedObjectCount(objects.size)
                    // Show tooltip only once
                    val sharedPref = IxveLioApplication.appContext.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                    // The "auto_ai" flag is stored in preferences, so the tooltip appears at most
                    // once across launches.
                    if (!sharedPref.getBoolean("auto_ai", false)) {
                        TooltipPopup.show(activity, activity.binding.aiToolTipAnchor, 2, Gravity.TOP)
                        sharedPref.edit { putBoolean("auto_ai", true) }
                    }
                }
            }
            launch {
                Logger.setTag(activity.logTag)
                Logger.log("observeData bitmapEditingFlow")
                activity.viewModel.bitmapEditingFlow.collect { bitmap ->
                    bitmap?.let {
                        activity.binding.padView.setImageBitmap(it)
                    }
                }
            }
            launch {
                // Each emission replaces the whole set of deleted ids rather than adding to it.
                activity.viewModel.maskDeleteIds.collect { ids ->
                    Logger.setTag(activity.logTag)
                    Logger.log("maskDeleteIdsFow $ids")
                    activity.binding.padView.apply {
                        binding.drawingView.apply {
                            deletedMaskIds.clear()
                            deletedMaskIds.addAll(ids)
                            // Drawn brush paths are dropped whenever the deleted set changes.
                            paths.clear()
                            invalidate()
                        }
                    }

                    activity.binding.objectsView.apply {
                        maskController.apply {
                            // The objects panel takes the same deleted ids. Its hidden ids are
                            // cleared, both sets are synced, and then the panel refreshes.
                            deletedIds.clear()
                            deletedIds.addAll(ids)
                            syncDeleted()
                            hiddenIds.clear()
                            syncHidden()
                            refresh()
                        }
                    }
                }
            }
            launch {
                activity.viewModel.enableButtonFlow.collect {
                    // The button state follows the latest emitted boolean.
                    activity.binding.enableButton.isEnabled = it
                }
            }
        }
    }
}
