/*
 * Dispatches clicks for many screens through one listener whose kind, fixed at construction,
 * decides how target is cast and which action runs. Several branches just fire a callback, dismiss
 * a dialog or close a screen. The heavier ones advance the anime result selection, undo a
 * background edit, and run the enhance editor's save flow. The undo and next-result branches
 * update a MutableStateFlow with a read, copy and compareAndSet loop. The undo branch mirrors the
 * redo branch of the action listener, moving history between the same two stacks in the other
 * direction.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.removebg.app.R;

import java.util.ArrayList;
import java.util.List;

import anime.AnimeMediaResult;
import anime.AnimeResultFragment;
import anime.AnimeResultUiModel;
import anime.AnimeResultViewModel;

import app.util.SuspendAdsCheck;
import analytics.AnalyticsHolder;
import app.click.AnimeAnnouncementDialog;
import app.click.CommonDialog;
import app.click.DialogButton;
import app.click.EnhanceSelectionDialog;
import app.click.PermissionDialog;
import app.enhance.viewmodel.EnhanceImageViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.removebg.background.BackgroundItem;
import app.removebg.background.EditBackgroundUiModel;
import app.removebg.background.EditBackgroundViewModel;
import app.util.BundleUtils;
import kotlin.collections.CollectionsKt;
import format.FaceModelFormatter;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.network.model.ObjectType;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.developer.DeveloperActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class ScreenClickListener implements View.OnClickListener {
    /**
     * Branch selector; 0 to 9 have cases and every other value opens the terms of service from
     * settings.
     */
    public final int kind;
    /**
     * Must match the type cast in the selected case, or the click throws ClassCastException.
     */
    public final Object target;
    public ScreenClickListener(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override public final void onClick(View v) {
        // kind selects which screen action this shared listener runs on target
        switch (kind) {
            case 0:
                DetectedObjectsView dov = (DetectedObjectsView) target;
                {
                    int defaultStyle = DetectedObjectsView.DEFAULT_STYLE;
                    ObjectType otherType = ObjectType.other;
                    // Clicking while the view already shows the other type does nothing; otherwise
                    // the callback fires before the view filters to that type.
                    if (dov.objectType != otherType) {
                        Function0<Unit> cb = dov.onOtherSelect;
                        if (cb != null) {
                            cb.invoke();
                        }
                        dov.filterByType(otherType);
                    }
                    return;
                }
            case 1:
                AnimeAnnouncementDialog aad = (AnimeAnnouncementDialog) target;
                {
                    int defaultFlags = AnimeAnnouncementDialog.DEFAULT_FLAGS;
                    Function0<Unit> cb = aad.onPrimaryListener;
                    if (cb != null) {
                        cb.invoke();
                    }
                    aad.dismiss();
                    return;
                }
            case 2:
                PermissionDialog pd = (PermissionDialog) target;
                {
                    int defaultFlags = PermissionDialog.DEFAULT_FLAGS;
                    Bundle b = new Bundle();
                    AnalyticsHolder.getInstance().analytics.logEvent(null, "POPUP_PERMISSION_CLICK_CANCEL", b, false);
                    // Cancel only logs and dismisses; no listener is called.
                    pd.dismiss();
                    return;
                }
            case 3:
                CommonDialog cmd = (CommonDialog) target;
                {
                    int zeroFlag = CommonDialog.ZERO_FLAG;
                    DialogButton block = cmd.positiveButton;
                    if (block != null) {
                        // The button action receives the dialog itself, and this branch does not
                        // dismiss it, leaving that to the action.
                        block.onAction(cmd.getDialog());
                    }
                    return;
                }
            case 4:
                AnimeResultFragment arf = (AnimeResultFragment) target;
                {
                    int zeroIndex = AnimeResultFragment.ZERO_INDEX;
                    AnimeResultViewModel rvm = (AnimeResultViewModel) arf.viewModel.getValue();
                    AnimeMediaResult current = ((AnimeResultUiModel) rvm.uiState.getValue()).selectedResult;
                    // With no selected result there is nothing to advance from.
                    if (current == null) {
                        return;
                    }
                    List list = ((AnimeResultUiModel) rvm.uiState.getValue()).results;
                    int index = list.indexOf(current);
                    // Advances only if a next item exists. With three results and the current one
                    // at index 0, the selection moves to index 1. At index 2 the check 3 <= 2
                    // fails and the state stays as is. A current result absent from the list gives
                    // -1 and also changes nothing.
                    if (index != -1 && (index + 1) <= list.size() - 1) {
                        AnimeMediaResult next = (AnimeMediaResult) list.get(index + 1);
                        MutableStateFlow flow = rvm.uiState;
                        // retry until the state update is not overtaken by a concurrent change
                        while (true) {
                            Object value = flow.getValue();
                            // A failed compareAndSet means another writer changed the state, so
                            // the copy is rebuilt from the newer value.
                            if (flow.compareAndSet(value, AnimeResultUiModel.copy((AnimeResultUiModel) value, null, next, null, null, null, false, false, 0, false, false, false, null, 4093))) {
                                return;
                            }
                        }
                    }
                    return;
                }
            case 5:
                ((DeveloperActivity) target).finish();
                return;
            case 6:
                EnhanceImageActivity eia = (EnhanceImageActivity) target;
                {
                    int requestCode = EnhanceImageActivity.REQUEST_CODE;
                    // When a reward ad is due and a free rewarded ad is loaded, the popup is shown
                    // and the save stops here. If none is loaded, showRewardAdsIfNeeded runs and
                    // the save continues in the same click.
                    if (eia.shouldShowRewardAd()) {
                        if (AdsService.maxFreeRewardedAd != null) {
                            eia.showRewardAdsPopup();
                            return;
                        } else {
                            eia.showRewardAdsIfNeeded();
                        }
                    }
                    // A native ad for the save position is loaded before the save is logged and
                    // performed.
                    AdsService.loadNativeAdDefault(AdsService.INSTANCE, AdsService.AdsPosition.ON_SAVE);
                    Bundle b = new Bundle();
                    AnalyticsHolder.getInstance().analytics.logEvent(null, "EDITOR_ENHANCE_CLICK_SAVE", b, false);
                    EnhanceImageViewModel.EditorState state = eia.getViewModel().editorState;
                    // Idle logs the selectable faces with the current model index, and Face logs
                    // the single face being edited; any other editor state logs no save detail but
                    // still proceeds to saving.
                    if (state instanceof EnhanceImageViewModel.EditorState.Idle) {
                        Iterable faces = ((EnhanceImageViewModel.AdditionalFaceState) eia.getViewModel().additionalFaceFlow.getValue()).faces;
                        ArrayList filtered = new ArrayList();
                        for (Object element : faces) {
                            if (((EnhanceImageViewModel.Face) element).selectable) {
                                filtered.add(element);
                            }
                        }
                        // Each selectable face becomes (face id, selectedFaceIndex): with faces 3
                        // and 7 selectable, 5 not, and index 1, this gives (3, 1) and (7, 1). The
                        // initial capacity is filtered's size.
                        ArrayList<Pair<Integer,Integer>> list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
                        for (Object face : (Iterable) filtered) {
                            EnhanceImageViewModel.Face face2 = (EnhanceImageViewModel.Face) face;
                            list2.add(new Pair<>(face2.id, eia.getViewModel().selectedFaceIndex));
                        }
                        List list3 = CollectionsKt.toList(list2);
                        Bundle b2 = new Bundle();
                        // Joins the pairs between brackets with commas; limit -1 means no
                        // truncation, and each pair is rendered by FaceModelFormatter.
                        Pair pair = new Pair("face_models", CollectionsKt.joinToString(list3, ",", "[", "]", -1, "...", FaceModelFormatter.FORMATTER));
                        b2.putAll(BundleUtils.toMap(new Pair[]{pair}));
                        AnalyticsHolder.getInstance().analytics.logEvent(null, "EDITOR_ENHANCE_SAVE_IMAGE", b2, false);
                    } else if (state instanceof EnhanceImageViewModel.EditorState.Face) {
                        EnhanceImageViewModel.EditorState.Face fs = (EnhanceImageViewModel.EditorState.Face) state;
                        int id = fs.id;
                        int model = eia.getViewModel().selectedFaceIndex;
                        Bundle b3 = new Bundle();
                        b3.putAll(BundleUtils.toMap(new Pair[]{new Pair("face_id", id), new Pair("model", model)}));
                        AnalyticsHolder.getInstance().analytics.logEvent(null, "EDITOR_ENHANCE_SAVE_FACE", b3, false);
                    }
                    boolean hasTier;
                    try {
                        // runBlocking waits on the calling thread for SuspendAdsCheck's result; an
                        // interrupt while waiting is rethrown unchecked.
                        hasTier = ((Boolean) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (kotlin.jvm.functions.Function2) new SuspendAdsCheck(null))).booleanValue();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    // True saves straight to the gallery; false shows the selection dialog, tagged
                    // DownloadImageSelectionFragment, whose pro choice is handled by the button
                    // listener.
                    if (hasTier) {
                        ((EnhanceImageViewModel) eia.getViewModel()).saveImageToGallery();
                    } else {
                        int defaultValue = EnhanceSelectionDialog.DEFAULT_VALUE;
                        EnhanceSelectionDialog dialog = EnhanceSelectionDialog.Factory.newInstance();
                        dialog.show(eia.getSupportFragmentManager(), "DownloadImageSelectionFragment");
                    }
                    return;
                }
            case 7:
                HomeActivity ha = (HomeActivity) target;
                {
                    int zeroValue = HomeActivity.ZERO_VALUE;
                    Intent i = new Intent(ha, PremiumPlanActivity.class);
                    // Tags the premium screen with the home banner as its source.
                    i.putExtra("source", "home_banner");
                    ha.startActivity(i);
                    return;
                }
            case 8:
                ((PremiumPlanActivity) target).onBackPressed();
                return;
            case 9:
                EditBackgroundFragment ebf = (EditBackgroundFragment) target;
                {
                    int defaultTab = EditBackgroundFragment.DEFAULT_TAB;
                    EditBackgroundViewModel vm = ebf.getViewModel();
                    // The size check never lets undo empty the stack, so its last entry always
                    // remains to restore. With one entry nothing changes; with three, the top
                    // moves to the redo stack and the new top is restored.
                    if (vm.undoStack.size() > 1) {
                        vm.redoStack.add(vm.undoStack.pop());
                        EditBackgroundViewModel.HistoryParams peek = vm.undoStack.peek();
                        MutableStateFlow flow = vm.state;
                        // retry until the state update is not overtaken by a concurrent change
                        while (true) {
                            Object value = flow.getValue();
                            EditBackgroundUiModel model = (EditBackgroundUiModel) value;
                            // Looks up the restored item's tab index the same way as redo: a found
                            // item gives its position, while a missing item or null types give 0.
                            List types = ((EditBackgroundUiModel) vm.state.getValue()).backgroundTypes;
                            int idx = 0;
                            if (types != null) {
                                Pair itemPair = peek.getSelectedItemId();
                                BackgroundItem itemKey = itemPair != null ? (BackgroundItem) itemPair.getFirst() : null;
                                int foundIdx = types.indexOf(itemKey);
                                Integer intEntry = Integer.valueOf(foundIdx);
                                if ((!(intEntry.intValue() != -1)) ? false : true) {
                                    idx = intEntry.intValue();
                                }
                            }
                            int restored = idx;
                            // Retries with the newer state if another writer won the
                            // compareAndSet.
                            if (flow.compareAndSet(value, EditBackgroundUiModel.copy(model, null, null, restored, peek.getSelectedItemId(), peek.getOpacity(), peek.getBlur(), null, null, false, 451))) {
                                return;
                            }
                        }
                    }
                    return;
                }
            default:
                SettingActivity sa = (SettingActivity) target;
                {
                    int defaultValue = SettingActivity.DEFAULT_VALUE;
                    Bundle b = new Bundle();
                    AnalyticsHolder.getInstance().analytics.logEvent(null, "SETTING_CLICK_TOS", b, false);
                    String tosUrl = sa.getString(R.string.terms_of_service_url);
                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse(tosUrl));
                    try {
                        // A failure to open the terms link is ignored and the click simply ends.
                        sa.startActivity(i);
                    } catch (Exception e) {
                    }
                    return;
                }
        }
    }
}
