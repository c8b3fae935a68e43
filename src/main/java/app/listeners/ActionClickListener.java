/*
 * Routes clicks from several screens through one listener: the constructor fixes an integer kind
 * and a target object, and each click casts target to the type that kind expects and runs that
 * screen's action. The actions include firing close callbacks and dismissing dialogs, logging
 * analytics events, opening a terms or FAQ web page, switching the enhance editor to factor 2 and
 * replaying a redo step in the background editor. The listener keeps no state beyond its two final
 * fields.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;


import com.removebg.app.R;

import java.util.List;

import analytics.AnalyticsHolder;
import app.binding.EnhanceImageBinding;
import app.click.ConfirmDialog;
import app.click.PermissionDialog;
import app.enhance.viewmodel.EnhanceImageInvokeTask;
import app.enhance.viewmodel.EnhanceImageViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import timber.log.Timber;
import app.removebg.background.BackgroundItem;
import app.removebg.background.EditBackgroundUiModel;
import app.removebg.background.EditBackgroundViewModel;
import app.util.BundleUtils;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; 0 to 6 have their own cases and every other value runs the
     * settings FAQ branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type the chosen kind casts to, otherwise the click throws
     * ClassCastException.
     */
    public final Object target;
    public ActionClickListener(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override public final void onClick(View v) {
        // kind selects which screen action this shared listener runs on target
        switch (kind) {
            case 0:
                DetectedObjectsView dov = (DetectedObjectsView) target;
                {
                    int defaultStyle = DetectedObjectsView.DEFAULT_STYLE;
                    Function0<Unit> cb = dov.onClose;
                    // The close callback is optional; with none set the click does nothing.
                    if (cb != null) {
                        cb.invoke();
                    }
                    return;
                }
            case 1:
                ConfirmDialog cfd = (ConfirmDialog) target;
                {
                    int defaultFlags = ConfirmDialog.DEFAULT_FLAGS;
                    Function0<Unit> cb = cfd.closeListener;
                    if (cb != null) {
                        cb.invoke();
                    }
                    // The callback runs before the dialog is dismissed.
                    cfd.dismiss();
                    return;
                }
            case 2:
                PermissionDialog pd = (PermissionDialog) target;
                {
                    int defaultFlags = PermissionDialog.DEFAULT_FLAGS;
                    Bundle b = new Bundle();
                    AnalyticsHolder.getInstance().analytics.logEvent(null, "POPUP_PERMISSION_CLICK_GO_SETTING", b, false);
                    // Here the dialog is dismissed first and the cancel listener runs afterwards,
                    // the reverse of the confirm dialog case.
                    pd.dismiss();
                    Function0<Unit> cb = pd.cancelListener;
                    if (cb != null) {
                        cb.invoke();
                    }
                    return;
                }
            case 3:
                EnhanceImageActivity eia = (EnhanceImageActivity) target;
                {
                    int requestCode = EnhanceImageActivity.REQUEST_CODE;
                    EnhanceImageBinding binding1 = eia.binding;
                    // Disabling zoom-in and enabling zoom-out marks the 2x state; the button
                    // listener's re-enhance reads zoomInButton.isEnabled() to choose 2 rather than
                    // 4.
                    binding1.zoomInButton.setEnabled(false);
                    EnhanceImageBinding binding2 = eia.binding;
                    binding2.zoomOutButton.setEnabled(true);
                    EnhanceImageViewModel viewModel = eia.getViewModel();
                    viewModel.enhance(2, false);
                    Bundle b = new Bundle();
                    // The factor is logged as the string "2", so the event parameter matches the
                    // value passed to enhance.
                    Pair pair = new Pair("zoom_factor", String.valueOf(2));
                    b.putAll(BundleUtils.toMap(new Pair[]{pair}));
                    AnalyticsHolder.getInstance().analytics.logEvent(null, "EDITOR_ENHANCE_CLICK_ZOOM", b, false);
                    return;
                }
            case 4:
                ((HomeActivity) target).requestStoragePermission(1);
                return;
            case 5:
                PremiumPlanActivity ppa = (PremiumPlanActivity) target;
                {
                    int defaultValue = PremiumPlanActivity.DEFAULT_VALUE;
                    Bundle b = new Bundle();
                    AnalyticsHolder.getInstance().analytics.logEvent(null, "PREMIUM_PLAN_CLICK_TERMS_AND_POLICY", b, false);
                    String tosUrl = ppa.getString(R.string.terms_and_policy_url);
                    // Opens the terms URL in whatever app handles a view intent; failures such as
                    // a missing handler are logged through Timber instead of ending the click with
                    // an exception.
                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse(tosUrl));
                    try {
                        ppa.startActivity(i);
                    } catch (Exception e) {
                        Timber.Forest.e(e);
                    }
                    return;
                }
            case 6:
                EditBackgroundFragment ebf = (EditBackgroundFragment) target;
                {
                    int defaultTab = EditBackgroundFragment.DEFAULT_TAB;
                    EditBackgroundViewModel vm = ebf.getViewModel();
                    // Nothing to redo, so history and state stay unchanged.
                    if (vm.redoStack.isEmpty()) {
                        return;
                    }
                    // The popped redo entry goes onto the undo stack, and peek then reads the
                    // entry whose selected item, opacity and blur get restored.
                    vm.undoStack.add(vm.redoStack.pop());
                    EditBackgroundViewModel.HistoryParams peek = vm.undoStack.peek();
                    MutableStateFlow flow = vm.state;
                    // retry until the state update is not overtaken by a concurrent change
                    while (true) {
                        Object value = flow.getValue();
                        EditBackgroundUiModel model = (EditBackgroundUiModel) value;
                        // Resolves the selected item's tab position: with types [A, B, C] and a
                        // selected pair whose first is C, idx becomes 2. A missing item, a null
                        // pair or null types leave idx at 0.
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
                        // compareAndSet only succeeds if no other writer replaced value since it
                        // was read; on failure the loop rebuilds the model from the newer state.
                        if (flow.compareAndSet(value, EditBackgroundUiModel.copy(model, null, null, restored, peek.getSelectedItemId(), peek.getOpacity(), peek.getBlur(), null, null, false, 451))) {
                            return;
                        }
                    }
                }
            default:
                SettingActivity sa = (SettingActivity) target;
                {
                    int defaultValue = SettingActivity.DEFAULT_VALUE;
                    Bundle b = new Bundle();
                    AnalyticsHolder.getInstance().analytics.logEvent(null, "SETTING_CLICK_FAQ", b, false);
                    String faqUrl = sa.getString(R.string.faq_url);
                    // Unlike the terms link, a failure to open the FAQ is swallowed without
                    // logging.
                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse(faqUrl));
                    try {
                        sa.startActivity(i);
                    } catch (Exception e) {
                    }
                    return;
                }
        }
    }
}
