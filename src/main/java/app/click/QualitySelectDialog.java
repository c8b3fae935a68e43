/*
 * Presents a bottom sheet for picking an image quality tier. Fragment arguments carry a session id
 * and the names of the qualities on offer. N turns those names into ImageQuality values, enables
 * or disables the tier texts and the pro badge by them, shows the tier rows according to remote
 * config, and hands the list to the row click listeners. The binding and the session id are
 * computed lazily on first use and cached, and the view model is resolved lazily as a
 * ProcessingViewModel. On dismissal, the session id is logged with a close event before the
 * fragment's own dismissal runs.
 */
package app.click;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.removebg.app.R;

import analytics.AnalyticsHolder;
import app.binding.DownloadImageSelectionDialogBinding;
import app.editor.ImageQuality;
import app.handlers.TutorialClickListener;
import app.listeners.SwitchClickListener;
import app.remote.AppRemoteConfig;
import viewmodel.ViewModelResolver;
import util.BoolUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.helper.ViewBindingHelper;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class QualitySelectDialog extends BottomSheetDialogFragment {
    /**
     * Resolved on the first getValue through ViewModelResolver with ProcessingViewModel's class;
     * SYNCHRONIZED mode makes concurrent first reads share one instance.
     */
    public final Lazy viewModel;
    /**
     * Reads ARG_SESSION_ID from the arguments once; missing arguments or a missing key give an
     * empty string.
     */
    public final Lazy<String> sessionId;
    /**
     * Holds a DownloadImageSelectionDialogBinding built on the first getBinding call.
     */
    public final Lazy binding;
    public Function1<? super Dialog, Unit> onDialogShown;
    public Function0<Unit> onTierSelected;
    public static final int ZERO_INDEX;
    public Function0<Unit> onConfirm;

    /**
     * The high tier's callback, onConfirm, under the name the editor's save click sets.
     */
    public final Function0<Unit> getOnTierConfirmed() {
        return onConfirm;
    }

    /**
     * Writes the same onConfirm field that getOnTierConfirmed returns, so both names refer to one
     * callback.
     */
    public final void setOnTierConfirmed(Function0<Unit> onTierConfirmed) {
        this.onConfirm = onTierConfirmed;
    }

    static {
        ZERO_INDEX = 0;
    }

    public QualitySelectDialog() {
        this.sessionId = LazyKt.lazy(() -> {
            BaseBundle bundle = getArguments();
            String sessionString = bundle != null ? bundle.getString("ARG_SESSION_ID") : null;
            return sessionString != null ? sessionString : "";
        });
        // Inflates download_image_selection_dialog with no parent, then looks up each child id in
        // order. idRes is updated before every lookup, so whichever check fails, the thrown
        // message names the id just searched. Some checks throw on the spot and the rest fall
        // through to the shared throw at the end, which builds the same message.
        this.binding = LazyKt.lazy(() -> {
            LayoutInflater inflaterManager = getLayoutInflater();
            int layoutId = R.layout.download_image_selection_dialog;
            View selectedView = inflaterManager.inflate(layoutId, null, false);
            // Every id looked up here must exist, including those whose views are not passed to
            // the binding; any absence aborts inflation with NullPointerException.
            int idRes = R.id.divider;
            View dividerView = ViewBindingHelper.findChildViewById(selectedView, idRes);
            if (dividerView != null) {
                idRes = R.id.divider2;
                View divider2View = ViewBindingHelper.findChildViewById(selectedView, idRes);
                if (divider2View != null) {
                    idRes = R.id.divider3;
                    View divider3View = ViewBindingHelper.findChildViewById(selectedView, idRes);
                    if (divider3View != null) {
                        idRes = R.id.ibClose;
                        ImageButton closeButton = (ImageButton) ViewBindingHelper.findChildViewById(selectedView, idRes);
                        if (closeButton != null) {
                            idRes = R.id.ivBestIcon;
                            ImageView imageView = (ImageView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                            if (imageView == null) {
                                String resourceName = selectedView.getResources().getResourceName(idRes);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                            idRes = R.id.ivIcon;
                            ImageView icon1View = (ImageView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                            if (icon1View == null) {
                                String resourceName2 = selectedView.getResources().getResourceName(idRes);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                            }
                            idRes = R.id.ivIconStandard;
                            ImageView imageView2 = (ImageView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                            if (imageView2 != null) {
                                idRes = R.id.ivProBadge;
                                ImageView imageView3 = (ImageView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                                if (imageView3 == null) {
                                    String resourceName4 = selectedView.getResources().getResourceName(idRes);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
                                }
                                idRes = R.id.textActionStandard;
                                TextView actionTextView = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                                if (actionTextView != null) {
                                    idRes = R.id.textBestQuality;
                                    TextView imageView5 = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                                    if (imageView5 == null) {
                                        String resourceName6 = selectedView.getResources().getResourceName(idRes);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName6));
                                    }
                                    idRes = R.id.textDescriptionBest;
                                    TextView descriptionTextView = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                                    if (descriptionTextView == null) {
                                        String resourceName8 = selectedView.getResources().getResourceName(idRes);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName8));
                                    }
                                    idRes = R.id.textDescriptionHigh;
                                    TextView descriptionTextView1 = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                                    if (descriptionTextView1 == null) {
                                        String resourceName10 = selectedView.getResources().getResourceName(idRes);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName10));
                                    }
                                    idRes = R.id.textDescriptionStandard;
                                    TextView textDescStandard = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                                    if (textDescStandard != null) {
                                        idRes = R.id.textHighQuality;
                                        TextView highQualityTextView = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                                        if (highQualityTextView == null) {
                                            String resourceName13 = selectedView.getResources().getResourceName(idRes);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName13));
                                        }
                                        idRes = R.id.tvSale;
                                        TextView saleTextView = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                                        if (saleTextView != null) {
                                            idRes = R.id.tvSelectQuality;
                                            TextView tvSelectQuality = (TextView) ViewBindingHelper.findChildViewById(selectedView, idRes);
                                            if (tvSelectQuality != null) {
                                                idRes = R.id.vBestQuality;
                                                ConstraintLayout bestViewLayout = (ConstraintLayout) ViewBindingHelper.findChildViewById(selectedView, idRes);
                                                if (bestViewLayout == null) {
                                                    String resourceName17 = selectedView.getResources().getResourceName(idRes);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName17));
                                                }
                                                idRes = R.id.vHighQuality;
                                                ConstraintLayout constraintLayout1 = (ConstraintLayout) ViewBindingHelper.findChildViewById(selectedView, idRes);
                                                if (constraintLayout1 == null) {
                                                    String resourceName19 = selectedView.getResources().getResourceName(idRes);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName19));
                                                }
                                                idRes = R.id.vStandardQuality;
                                                ConstraintLayout standardViewLayout = (ConstraintLayout) ViewBindingHelper.findChildViewById(selectedView, idRes);
                                                if (standardViewLayout != null) {
                                                    // The binding keeps the root, the three dividers,
                                                    // the close button, the pro badge, the best and high
                                                    // quality texts, the sale text and the three tier
                                                    // rows; the other views were checked only for
                                                    // presence.
                                                    DownloadImageSelectionDialogBinding newBinding = new DownloadImageSelectionDialogBinding((ConstraintLayout) selectedView, dividerView, divider2View, divider3View, closeButton, imageView3, imageView5, highQualityTextView, saleTextView, bestViewLayout, constraintLayout1, standardViewLayout);
                                                    return newBinding;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = selectedView.getResources().getResourceName(idRes);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        });
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> {
            return ViewModelResolver.getViewModel(this, null, Reflection.getOrCreateKotlinClass(ProcessingViewModel.class), null);
        });
    }

    public final DownloadImageSelectionDialogBinding getBinding() {
        return (DownloadImageSelectionDialogBinding) this.binding.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // This is the first call to getBinding, so inflation and the required-view checks happen
        // here.
        ConstraintLayout layout = getBinding().root;
        return layout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    public final void N(View view) {
        // The arguments or the qualities array may be absent; both cases leave levelEnums null,
        // which is later replaced by an empty list.
        BaseBundle bundle = getArguments();
        List<ImageQuality> levelEnums;
        if (bundle != null) {
            String[] stringArray = bundle.getStringArray("ARG_IMAGE_QUALITIES");
            if (stringArray != null) {
                levelEnums = new ArrayList<>(stringArray.length);
                for (int index = 0; index < stringArray.length; index++) {
                    String qualityCandidate = stringArray[index];
                    // Each name is converted with ImageQuality.valueOf, so the array must hold
                    // names that valueOf accepts; order and duplicates are kept.
                    levelEnums.add(ImageQuality.valueOf(qualityCandidate));
                }
            } else {
                levelEnums = null;
            }
        } else {
            levelEnums = null;
        }
        // With an empty list, both the HIGH and BEST checks below are false, so both texts are
        // disabled and the disabled badge is shown.
        List list = levelEnums != null ? levelEnums : java.util.Collections.emptyList();
        boolean highContained = list.contains(ImageQuality.HIGH);
        getBinding().textHighQuality.setEnabled(highContained);
        TextView imageView3 = getBinding().textBestQuality;
        boolean bestContained = list.contains(ImageQuality.BEST);
        imageView3.setEnabled(bestContained);
        // The pro badge follows BEST. For example, qualities [STANDARD, HIGH] enable the high text
        // but give ic_pro_badge_disabled.
        int proBadgeRes = R.drawable.ic_pro_badge;
        if (!bestContained) {
            proBadgeRes = R.drawable.ic_pro_badge_disabled;
        }
        getBinding().ivProBadge.setImageResource(proBadgeRes);
        ConstraintLayout bestViewLayout = getBinding().vBestQuality;
        // Row visibility comes from the remote tier config, not from the offered list, so a row
        // can be visible while its text is disabled. Each row is VISIBLE only when
        // BoolUtils.isTrue accepts the config value, otherwise GONE.
        bestViewLayout.setVisibility(BoolUtils.isTrue(AppRemoteConfig.getAvailableTiersConfig().getPro()) ? 0 : 8);
        ConstraintLayout constraintLayout1 = getBinding().vHighQuality;
        constraintLayout1.setVisibility(BoolUtils.isTrue(AppRemoteConfig.getAvailableTiersConfig().getHigh()) ? 0 : 8);
        ConstraintLayout standardViewLayout = getBinding().vStandardQuality;
        standardViewLayout.setVisibility(BoolUtils.isTrue(AppRemoteConfig.getAvailableTiersConfig().getStandard()) ? 0 : 8);
        // Only the high and best rows receive the quality list; the close and standard rows use
        // listeners that get just this dialog.
        getBinding().ibClose.setOnClickListener(new TutorialClickListener(2, this));
        getBinding().vStandardQuality.setOnClickListener(new SwitchClickListener(1, this));
        getBinding().vHighQuality.setOnClickListener(new DialogClickListener(this, list, 0));
        getBinding().vBestQuality.setOnClickListener(new ProTierClickListener(this, list));
        // Launches a coroutine in the fragment's lifecycle scope that runs
        // ImageSelectionCollector.collect with this dialog; the scope cancels it when the
        // lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ImageSelectionCollector.INSTANCE.collect(this, continuation));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        int styleRes = R.style.ActionSheetStyle;
        // Builds the sheet as a BottomSheetDialog with ActionSheetStyle, in place of the default
        // dialog.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), styleRes);
        return (Dialog) dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Reading sessionId here evaluates the lazy if nothing has read it before.
        String value = (String) this.sessionId.getValue();
        new Bundle();
        Bundle bundle = new Bundle();
        bundle.putString("session_id", value);
        // Logs POPUP_SELECT_TIER_CLOSE on every dismissal, whatever caused it, before the
        // framework's own dismissal handling.
        AnalyticsHolder.getInstance().tracker.logEvent(null, "POPUP_SELECT_TIER_CLOSE", bundle, false);
        super.onDismiss(dialog);
    }
}
