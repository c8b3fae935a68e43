/*
 * Dispatches clicks for several screens through one listener, where the kind fixed at construction
 * picks how target is cast and which action runs on each click. Branches fire an object-detect
 * callback, confirm the pro tier in the enhance selection dialog, and handle the rating dialog's
 * three outcomes. Others share an anime result, re-run enhancement at the current zoom, launch a
 * purchase restore on a coroutine, or open the premium plan screen from settings.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;


import com.removebg.app.R;

import analytics.AnalyticsHolder;
import app.binding.EnhanceImageBinding;
import app.click.EnhanceSelectionDialog;
import app.click.RatingDialog;
import app.enhance.viewmodel.EnhanceImageInvokeTask;
import app.enhance.viewmodel.EnhanceImageViewModel;
import app.util.BundleUtils;
import app.helper.ViewBindingHelper;
import premium.PremiumPlanViewModel;
import premium.RestorePurchaseTask;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Branch selector; 0 to 5 have cases and any other value opens the premium plan screen from
     * settings.
     */
    public final int kind;
    /**
     * Cast to the type the kind expects; a mismatched pairing throws ClassCastException when
     * clicked.
     */
    public final Object target;
    public ButtonClickListener(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override public final void onClick(View v) {
        // kind selects which screen action this shared listener runs on target
        switch (kind) {
            case 0:
                EditToolsView etv = (EditToolsView) target;
                {
                    int defaultStyle = EditToolsView.DEFAULT_STYLE;
                    Function0<Unit> cb = etv.onObjectDetect;
                    if (cb != null) {
                        cb.invoke();
                    }
                    return;
                }
            case 1:
                EnhanceSelectionDialog esd = (EnhanceSelectionDialog) target;
                {
                    int defaultValue = EnhanceSelectionDialog.DEFAULT_VALUE;
                    Bundle b = new Bundle();
                    Pair pair = new Pair("tier", "pro");
                    b.putAll(BundleUtils.toMap(new Pair[]{pair}));
                    // The event carries tier=pro and is logged before the listener's onConfirm
                    // runs and the dialog closes.
                    AnalyticsHolder.getInstance().analytics.logEvent(null, "POPUP_ENHANCE_SELECT_TIER_TAP", b, false);
                    EnhanceSelectionDialog.Listener cb = esd.listener;
                    if (cb != null) {
                        cb.onConfirm();
                    }
                    esd.dismiss();
                    return;
                }
            case 2:
                RatingDialog rd = (RatingDialog) target;
                {
                    int defaultValue = RatingDialog.DEFAULT_VALUE;
                    int rating = rd.selectedRating;
                    // Only a rating of exactly 5 takes the store path. A rating of 0 or less shows
                    // a toast and keeps the dialog open. Any other value, 1 to 4 or above 5, takes
                    // the feedback email path.
                    if (rating == 5) {
                        Bundle b2 = new Bundle();
                        AnalyticsHolder.getInstance().analytics.logEvent(null, "POPUP_RATE_APP_CLICK_LIKE", b2, false);
                        try {
                            // Tries the store app's market link first and falls back to the web
                            // listing if no activity handles it; a failure of the fallback itself
                            // is not caught here.
                            rd.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.removebg.app")));
                        } catch (ActivityNotFoundException e) {
                            rd.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.removebg.app")));
                        }
                        IxveLioApplication cp = IxveLioApplication.instance;
                        // Both submit paths set submitted_rating in the private snap_edit
                        // preferences, and apply writes the change asynchronously.
                        IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", 0).edit().putBoolean("submitted_rating", true).apply();
                        Function0<Unit> cb2 = rd.onRateCallback;
                        if (cb2 != null) {
                            cb2.invoke();
                        }
                        rd.dismiss();
                        return;
                    } else if (rating <= 0) {
                        // Toast length 1 is LENGTH_LONG; the dialog stays open so a rating can
                        // still be picked.
                        Toast.makeText(rd.requireActivity(), R.string.popup_rating_toast_no_rating, 1).show();
                        return;
                    } else {
                        Bundle b3 = new Bundle();
                        AnalyticsHolder.getInstance().analytics.logEvent(null, "POPUP_RATE_APP_CLICK_DISLIKE", b3, false);
                        // The dislike path runs the rate callback before saving the flag and
                        // opening email, while the like path runs it after opening the store.
                        Function0<Unit> cb3 = rd.onRateCallback;
                        if (cb3 != null) {
                            cb3.invoke();
                        }
                        IxveLioApplication cp2 = IxveLioApplication.instance;
                        IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", 0).edit().putBoolean("submitted_rating", true).apply();
                        Context ctx = rd.requireContext();
                        // The literal is substituted into the subject format string before the
                        // email is sent from the dialog's context.
                        String subject = rd.getString(R.string.rating_email_subject, "1.0.9");
                        ViewBindingHelper.sendFeedbackEmail(ctx, subject);
                        rd.dismiss();
                        return;
                    }
                }
            case 3:
                ((AnimeResultActivity) target).getViewModel().share(4);
                return;
            case 4:
                EnhanceImageActivity eia = (EnhanceImageActivity) target;
                {
                    int requestCode = EnhanceImageActivity.REQUEST_CODE;
                    EnhanceImageBinding binding = eia.binding;
                    // Zoom-in being disabled means the 2x state set by the zoom action listener,
                    // so enhancement reruns at 2; otherwise it reruns at 4.
                    int z = !binding.zoomInButton.isEnabled() ? 2 : 4;
                    EnhanceImageViewModel viewModel = eia.getViewModel();
                    viewModel.enhance(z, false);
                    return;
                }
            case 5:
                PremiumPlanActivity ppa = (PremiumPlanActivity) target;
                {
                    int defaultValue = PremiumPlanActivity.DEFAULT_VALUE;
                    Bundle b4 = new Bundle();
                    AnalyticsHolder.getInstance().analytics.logEvent(null, "PREMIUM_PLAN_CLICK_RESTORE_PURCHASE", b4, false);
                    PremiumPlanViewModel viewModel = ppa.getViewModel();
                    // The restore task runs in the view model's scope, so it is cancelled if that
                    // view model is cleared; the click returns right after launching it.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RestorePurchaseTask(viewModel, null));
                    return;
                }
            default:
                SettingActivity sa = (SettingActivity) target;
                {
                    int defaultValue = SettingActivity.DEFAULT_VALUE;
                    Intent i = new Intent(sa, PremiumPlanActivity.class);
                    // The source extra records where the premium screen was opened from, here the
                    // settings banner.
                    i.putExtra("source", "setting_premium_banner");
                    sa.startActivity(i);
                    return;
                }
        }
    }
}
