/*
 * Shows a bottom sheet whose title is formatted with the remote-config maximum free download
 * count, with close, subscribe and watch-ads buttons. Unlike the other dialogs in this package,
 * the binding is a nullable field: onCreateView inflates and assigns it, onViewCreated reads it,
 * and onDestroyView clears it together with the two callbacks. onCreate sends a
 * POPUP_LIMIT_DOWNLOAD_LAUNCH event through AnalyticsHolder each time the fragment is created.
 * onCreateDialog supplies a BottomSheetDialog themed with ActionSheetStyle.
 */
package app.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DialogDownloadLimitBinding;

import app.listeners.DialogClickListener;

import app.remote.AppRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadLimitDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Non-null only between onCreateView and onDestroyView; each use in N asserts non-null and
     * throws outside that window.
     */
    public DialogDownloadLimitBinding binding;
    /**
     * Cleared in onDestroyView, so a callback the caller assigned does not outlive the view.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onSubscribeListener;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onWatchAdsListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        A(savedInstanceState);
    }

    public final void A(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        // Runs on every onCreate, including recreation from saved state, passing the event name
        // with an empty Bundle.
        analytics.AnalyticsHolder.getInstance().a.b(null, "POPUP_LIMIT_DOWNLOAD_LAUNCH", bundle, false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container, savedInstanceState);
    }

    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated against the container without attaching, so the root's layout params are
        // resolved while the fragment manager adds the view itself.
        View inflate = inflater.inflate(com.removebg.app.R.layout.dialog_download_limit, container, false);
        // missingId tracks each lookup so the exception names the first missing view; thirteen
        // views are checked, but only five are kept in the binding alongside the root.
        int missingId = com.removebg.app.R.id.btnClose;
        ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.btnClose);
        if (imageButton != null) {
            missingId = com.removebg.app.R.id.btnSubscribe;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.btnSubscribe);
            if (constraintLayout != null) {
                missingId = com.removebg.app.R.id.btnWatchAds;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.btnWatchAds);
                if (constraintLayout2 != null) {
                    missingId = com.removebg.app.R.id.imageView;
                    if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.imageView)) != null) {
                        missingId = com.removebg.app.R.id.imageViewAds;
                        if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.imageViewAds)) != null) {
                            missingId = com.removebg.app.R.id.saveUsedLayout;
                            View view = androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.saveUsedLayout);
                            if (view != null) {
                                missingId = com.removebg.app.R.id.tvSaveUsedSubtitle;
                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.tvSaveUsedSubtitle)) != null) {
                                    missingId = com.removebg.app.R.id.tvSaveUsedTitle;
                                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.tvSaveUsedTitle);
                                    if (textView != null) {
                                        missingId = com.removebg.app.R.id.tvUpgradeButtonSubtitle;
                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.tvUpgradeButtonSubtitle)) != null) {
                                            missingId = com.removebg.app.R.id.tvUpgradeButtonTitle;
                                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.tvUpgradeButtonTitle)) != null) {
                                                missingId = com.removebg.app.R.id.tvUpgradeToSaveMessage;
                                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.tvUpgradeToSaveMessage)) != null) {
                                                    missingId = com.removebg.app.R.id.tvWatchAdsSubtitle;
                                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.tvWatchAdsSubtitle)) != null) {
                                                        missingId = com.removebg.app.R.id.tvWatchAdsTitle;
                                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.removebg.app.R.id.tvWatchAdsTitle)) != null) {
                                                            // The root is cast to LinearLayout only after every
                                                            // lookup has succeeded.
                                                            LinearLayout linearLayout = (LinearLayout) inflate;
                                                            this.binding = new DialogDownloadLimitBinding(linearLayout, imageButton, constraintLayout, constraintLayout2, view, textView);
                                                            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                                                            return linearLayout;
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
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        C();
    }

    public final void C() {
        // super runs first; dropping the references then keeps the fragment from holding the
        // destroyed view tree and the callbacks.
        super.onDestroyView();
        this.onSubscribeListener = null;
        this.onWatchAdsListener = null;

        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    public final void N(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogDownloadLimitBinding titleBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(titleBinding);
        TextView textView = titleBinding.tvSaveUsedTitle;
        Object[] formatArgs = new Object[2];
        AppRemoteConfig.INSTANCE.getClass();
        // A null remote value becomes 0. The same count fills both format arguments, so with a
        // limit of 3 both placeholders read 3.
        Integer maxFreeDownloadCount = AppRemoteConfig.getFetchConfig().getMaxFreeDownloadCount();
        formatArgs[0] = Integer.valueOf(maxFreeDownloadCount != null ? maxFreeDownloadCount.intValue() : 0);
        Integer maxFreeDownloadCount2 = AppRemoteConfig.getFetchConfig().getMaxFreeDownloadCount();
        formatArgs[1] = Integer.valueOf(maxFreeDownloadCount2 != null ? maxFreeDownloadCount2.intValue() : 0);
        textView.setText(getString(com.removebg.app.R.string.popup_upgrade_to_save_used_count_title, formatArgs));
        DialogDownloadLimitBinding closeBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(closeBinding);
        // The three buttons take their behaviour from listener classes that each receive this
        // dialog.
        closeBinding.btnClose.setOnClickListener(new ShareActionListener(0, this));
        DialogDownloadLimitBinding subscribeBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(subscribeBinding);
        subscribeBinding.btnSubscribe.setOnClickListener(new PopupActionListener(0, this));
        DialogDownloadLimitBinding watchAdsBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(watchAdsBinding);
        watchAdsBinding.btnWatchAds.setOnClickListener(new DialogClickListener(2, this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default dialog with a BottomSheetDialog so the layout is shown as a sheet
        // styled by ActionSheetStyle.
        return new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), com.removebg.app.R.style.ActionSheetStyle);
    }
}
