/*
 * Hosts the restyle editor screen. onCreate inflates the layout and stops with an exception if any
 * required view is missing. It then wires the save, back and compare controls, asks the view model
 * for styles, and starts RestyleObserveJob in the activity's lifecycle scope. Editor events come
 * back through onStateChanged, which launches restyle or save coroutines in the view model's
 * scope, and saving runs through ads chosen from remote config. Premium screens open through a
 * launcher registered at construction, and resetState returns both the views and the view model to
 * their starting values.
 */
package ixvelio.app.remove.screen.restyle;

import util.ViewBindingHelper;
import util.WindowColorUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.base.BaseActivity;
import binding.ActivityRestyleBinding;
import callback.PremiumResultCallback;
import app.click.ClickListenerTwo;
import app.click.EnhanceSelectionDialog;
import app.click.PickerActionClickListener;
import kotlinx.coroutines.BuildersKt;
import app.remote.AppRemoteConfig;
import app.restyle.RestyleJob;
import restyling.RestyleObserveJob;
import restyling.RestyleSaveJob;
import restyling.RestyleTouchListener;
import app.restyle.RestyleViewModel;
import app.listeners.Toast2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.otaliastudios.zoom.ZoomImageView;
import com.removebg.app.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import util.BoolUtils;

import analytics.AnalyticsHolder;

import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.data.RestyleConfig;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import state.EditorEvent;

import app.events.ToastEventKey;

public final class RestyleActivity extends BaseActivity implements EnhanceSelectionDialog.Listener {

    /**
     * Null until onCreate builds it; every later access goes through checkNotNull, so touching
     * views before onCreate has run throws.
     */
    public ActivityRestyleBinding binding;

    /**
     * Created on the first getValue by RestyleViewModelProvider, so the view model is resolved
     * against this activity only when getViewModel is first called.
     */
    public final Lazy viewModelLazy = WindowColorUtil.lazy(1, new RestyleViewModelProvider(this));

    /**
     * Shared by onConfirm and onRewardAdSkipped; both launches report their result to the same
     * PremiumResultCallback.
     */
    public final ActivityResultLauncher premiumLauncher;

    public static final int INITIAL_VALUE = 0;

    public RestyleActivity() {
        // Registered in the constructor because AndroidX only accepts result registrations before
        // the activity reaches STARTED; registering later would throw.
        premiumLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PremiumResultCallback(this));
    }

    @Override
    public final void finishUnlessAnimeResult() {
        super.finishUnlessAnimeResult();
        // Runs after the base class step and opens effect selection with extra_is_photo_selected
        // set to true.
        Intent intent = new Intent(this, EffectSelectionActivity.class);
        intent.putExtra("extra_is_photo_selected", true);
        startActivity(intent);
    }

    @Override
    public final void finishUnlessEditPhoto() {
        super.finishUnlessEditPhoto();
        openEditPhoto();
    }

    @Override
    public final void finishUnlessEnhance() {
        super.finishUnlessEnhance();
        openEnhanceImage();
    }

    @Override
    public final void observeLoadingState() {
    }

    @Override
    public final void onConfirm() {
        // Tags this launch with source select_restyle_download_popup, distinct from the
        // select_tier_popup used by onRewardAdSkipped.
        Intent intent = new Intent(this, PremiumPlanActivity.class);
        intent.putExtra("source", "select_restyle_download_popup");
        premiumLauncher.launch(intent);
    }

    @Override
    public final void onStateChanged(EditorEvent event) {

        // Only StyleSelected and Save are handled; any other event falls through and does nothing
        // here.
        if (event instanceof RestyleViewModel.Event.StyleSelected styleSelected) {

            RestyleViewModel viewModel = getViewModel();
            String styleId = styleSelected.styleId;
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(styleId, "styleId");

            // Launched in the view model's scope rather than the activity's, so the restyle job is
            // tied to the view model's lifetime and not to this activity instance.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestyleJob(viewModel, styleId, null));

        } else if (event instanceof RestyleViewModel.Event.Save) {

            RestyleViewModel viewModel = getViewModel();
            viewModel.getClass();
            // Save is launched the same way but carries no style id.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestyleSaveJob(viewModel, null));
        }
    }

    // Saving goes through an interstitial when the remote config asks for one, otherwise through a rewarded ad.
    @Override
    public final void onSkip() {
        AdsService adsService;
        AdsService.AdsPosition adsPos;

        AppRemoteConfig.INSTANCE.getClass();
        RestyleConfig restyleConfig = AppRemoteConfig.getRestyleConfig();
        String savingAdType;
        Boolean isInterstitial;
        // The ad type is compared with inter ignoring case, so Inter or INTER also choose the
        // interstitial. A missing config or ad type leaves isInterstitial null rather than false.
        if (restyleConfig != null && (savingAdType = restyleConfig.getSavingAdType()) != null) {
            isInterstitial = StringsKt.equals(savingAdType, "inter", true);
        } else {
            isInterstitial = null;
        }
        if (BoolUtils.isTrue(isInterstitial)) {

            final class RestyleSaveAdCallback extends Lambda implements Function0 {

                public RestyleSaveAdCallback() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    // The save is deferred until showInterstitial invokes this callback; it is not
                    // run immediately.
                    getViewModel().save();
                    return Unit.INSTANCE;
                }
            }

            adsService = AdsService.INSTANCE;
            adsPos = AdsService.AdsPosition.ON_SAVE;
            RestyleSaveAdCallback saveCallback = new RestyleSaveAdCallback();

            adsService.getClass();
            AdsService.showInterstitial(this, adsPos, saveCallback);

            // Returns so the rewarded branch below never also runs.
            return;
        }

        final class RestyleSaveSkipAction extends Lambda implements Function0 {

            public RestyleSaveSkipAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                getViewModel().save();
                return Unit.INSTANCE;
            }
        }

        final class RestyleAdNotWatchedToast extends Lambda implements Function0 {

            public RestyleAdNotWatchedToast() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Builds a type 2 toast with the toast_not_watch_ads text and a warning icon, and
                // gives its launch, auto-dismiss and tap-close events keys that share one prefix.
                Toast2.Builder builder = new Toast2.Builder();
                builder.type = 2;
                String message = getString(R.string.toast_not_watch_ads);
                builder.message = message;
                builder.iconRes = R.drawable.ic_warning;
                builder.launchEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_LAUNCH");
                builder.autoDismissEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS");
                builder.tapCloseEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE");
                new Toast2(builder).show(RestyleActivity.this, null);
                return Unit.INSTANCE;
            }
        }

        final class RestyleSaveAdFallbackAction extends Lambda implements Function0 {

            public RestyleSaveAdFallbackAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Shows an interstitial at ON_SAVE whose callback, RestyleSaveAdAction, calls
                // save, so this path also ends in a save, after a different ad.
                RestyleActivity activity = RestyleActivity.this;
                AdsService.AdsPosition position = AdsService.AdsPosition.ON_SAVE;
                RestyleSaveAdAction saveAction = new RestyleSaveAdAction(activity);
                AdsService.showInterstitial(activity, position, saveAction);
                return Unit.INSTANCE;
            }
        }

        adsService = AdsService.INSTANCE;
        // The rewarded ad uses its own ON_SAVE_RESTYLE position, the same one onCreate preloads.
        adsPos = AdsService.AdsPosition.ON_SAVE_RESTYLE;

        RestyleSaveSkipAction restyleSaveSkipAction = new RestyleSaveSkipAction();
        RestyleAdNotWatchedToast restyleAdNotWatchedToast = new RestyleAdNotWatchedToast();
        RestyleSaveAdFallbackAction restyleSaveAdFallbackAction = new RestyleSaveAdFallbackAction();

        // The callbacks go in this order: direct save, not-watched toast, then interstitial
        // followed by save. Of the three, only the toast does not lead to a save.
        AdsService.showRewardedAdAlways(adsService, this, adsPos, restyleSaveSkipAction, restyleAdNotWatchedToast, restyleSaveAdFallbackAction);
    }

    /** The save button's gate (PickerActionClickListener): the free-save limit and its rewarded offer. */
    public final boolean shouldShowAds() {
        return shouldShowRewardAd();
    }

    /**
     * Thin public wrappers that expose the base class's reward-ad helpers to the save button's
     * listener.
     */
    public final void showAd() {
        showRewardAdsIfNeeded();
    }

    public final void showRewardedAdOffer() {
        showRewardAdsPopup();
    }

    @Override
    public final void onRewardAdSkipped() {
        // Opens the premium plan through the same launcher, with source select_tier_popup.
        Intent intent = new Intent(this, PremiumPlanActivity.class);
        intent.putExtra("source", "select_tier_popup");
        premiumLauncher.launch(intent);
    }

    @Override
    public final void finish() {
        Bundle bundle = new Bundle();
        // Sent on every finish, so a confirmed back dialog passes this name to the analytics
        // holder right after POPUP_BACK_CLICK_OK.
        AnalyticsHolder.getInstance().a.b(null, "EDITOR_RESTYLE_CLICK_BACK", bundle, false);
        super.finish();
    }

    @Override
    public final RestyleViewModel getViewModel() {
        // The first call triggers the lazy resolution. The cast holds because the provider
        // resolves RestyleViewModel.class.
        return (RestyleViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void resetState() {
        // Views reset first: vSnapPad's tag is cleared and the style list scrolls back to position
        // 0.
        super.resetState();

        ActivityRestyleBinding b = binding;
        Intrinsics.checkNotNull(b);
        b.vSnapPad.setTag(null);

        b = binding;
        Intrinsics.checkNotNull(b);
        b.rvStyles.scrollToPosition(0);

        RestyleViewModel viewModel = getViewModel();
        // The whole state is replaced with a fresh UiState(0), and the selected style and retry
        // count are cleared with it.
        viewModel._state.setValue(new RestyleViewModel.UiState(0));
        viewModel.selectedStyle = null;
        viewModel.retryCount = 0;

        AppRemoteConfig.INSTANCE.getClass();
        InterstitialAdsConfig interstitialAdsConfig = AppRemoteConfig.getInterstitialAdsConfig();

        Integer atFirstTime = interstitialAdsConfig != null ? interstitialAdsConfig.getAtFirstRestyleTime() : null;

        // Example: a config with atFirstRestyleTime 3 gives 3, while a missing config or field
        // gives -1.
        viewModel.firstRestyleTime = atFirstTime != null ? atFirstTime.intValue() : -1;
        viewModel.styleHistory.clear();
        // Styles are reloaded only after every field above, including the history, has been reset.
        viewModel.loadStyles();
    }

    @Override
    public final void onBackPressed() {
        // Ask before leaving when there is a result that is not being processed.
        if (((RestyleViewModel.UiState) getViewModel().state.getValue()).prompt.length() > 0
                && !((RestyleViewModel.UiState) getViewModel().state.getValue()).isProcessing) {

            // Example: a prompt of abc while not processing shows the dialog. An empty prompt, or
            // one still processing, finishes straight away.
            String bodyText = getString(R.string.popup_back_body);
            Intrinsics.checkNotNullExpressionValue(bodyText, "getString(R.string.popup_back_body)");

            final class RestyleBackConfirmAction extends Lambda implements Function0 {

                public RestyleBackConfirmAction() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    new Bundle();
                    Bundle callback = new Bundle();
                    callback.putString("session_id", "");
                    AnalyticsHolder.getInstance().a.b(null, "POPUP_BACK_CLICK_OK", callback, false);
                    // finish here also sends EDITOR_RESTYLE_CLICK_BACK, after the OK event.
                    finish();

                    return Unit.INSTANCE;
                }
            }

            // Confirm finishes the screen. Cancel uses the shared RestyleBackCancelAction, which
            // never calls finish, so cancelling leaves the screen open.
            BaseActivity.showConfirmDialog(this, null, bodyText, null, new RestyleBackConfirmAction(), RestyleBackCancelAction.INSTANCE, 13);
            // Returns so the finish call below is not reached while the dialog is up.
            return;
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView btnRetry;
        ImageView ivBack;
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built.
        View inflate = getLayoutInflater().inflate(R.layout.activity_restyle, null, false);
        // id always holds the view currently being looked up, so a lookup that returns null names
        // itself in the exception. Example: if btnRetry is absent, id is R.id.btnRetry when the
        // chain falls through, and the message carries that resource name.
        int id = R.id.blockView;

        LinearLayout blockView = ViewBindingHelper.findView(inflate, R.id.blockView);

        if (blockView != null) {
            id = R.id.btnCompare;

            ImageButton btnCompare = ViewBindingHelper.findView(inflate, R.id.btnCompare);
            TextView tvSave;

            if (btnCompare != null) {
                id = R.id.btnRetry;
                btnRetry = ViewBindingHelper.findView(inflate, R.id.btnRetry);

                if (btnRetry != null) {
                    id = R.id.imgBack;
                    ivBack = ViewBindingHelper.findView(inflate, R.id.imgBack);
                    if (ivBack != null) {
                        id = R.id.rvStyles;
                        EpoxyRecyclerView rv = ViewBindingHelper.findView(inflate, R.id.rvStyles);

                        if (rv != null) {
                            id = R.id.stubTutorial;
                            ViewStub stub = ViewBindingHelper.findView(inflate, R.id.stubTutorial);
                            if (stub != null) {
                                id = R.id.tvSave;
                                tvSave = ViewBindingHelper.findView(inflate, R.id.tvSave);
                                if (tvSave != null) {
                                    id = R.id.vHeader;
                                    ConstraintLayout header = ViewBindingHelper.findView(inflate, R.id.vHeader);

                                    if (header != null) {
                                        id = R.id.vResults;
                                        ConstraintLayout vResults = ViewBindingHelper.findView(inflate, R.id.vResults);
                                        if (vResults != null) {
                                            id = R.id.vSnapPad;
                                            ZoomImageView zoomImage = ViewBindingHelper.findView(inflate, R.id.vSnapPad);
                                            if (zoomImage != null) {
                                                ActivityRestyleBinding binding = new ActivityRestyleBinding((ConstraintLayout) inflate, blockView, btnCompare, ivBack, rv, tvSave, zoomImage);
                                                this.binding = binding;

                                                Bundle launchBundle = new Bundle();
                                                AnalyticsHolder.getInstance().a.b(null, "EDITOR_RESTYLE_LAUNCH", launchBundle, false);

                                                ActivityRestyleBinding b = this.binding;
                                                Intrinsics.checkNotNull(b);

                                                setContentView(b.root);

                                                AdsService.loadNativeAdDefault(AdsService.INSTANCE, AdsService.AdsPosition.ON_SAVE);

                                                b = this.binding;
                                                Intrinsics.checkNotNull(b);
                                                // Content is set before these calls, so the listener
                                                // and zoom settings below apply to the views now on
                                                // screen.
                                                b.tvSave.setOnClickListener(new PickerActionClickListener(4, this));

                                                b = this.binding;
                                                Intrinsics.checkNotNull(b);
                                                b.imgBack.setOnClickListener(new ClickListenerTwo(6, this));

                                                b = this.binding;
                                                Intrinsics.checkNotNull(b);
                                                // Orientation 0 is horizontal and reverse layout is
                                                // off, so the styles scroll sideways from the start.
                                                b.rvStyles.setLayoutManager(new LinearLayoutManager(this, 0, false));

                                                b = this.binding;
                                                Intrinsics.checkNotNull(b);
                                                // The snap pad zoom is bounded between 1x and 4x.
                                                b.vSnapPad.setMinZoom(1.0f);

                                                b = this.binding;
                                                Intrinsics.checkNotNull(b);
                                                b.vSnapPad.setMaxZoom(4.0f);

                                                b = this.binding;
                                                Intrinsics.checkNotNull(b);
                                                // A touch listener rather than a click listener, so
                                                // the compare button receives each touch event and
                                                // not just completed taps.
                                                b.btnCompare.setOnTouchListener(new RestyleTouchListener(this));

                                                // Styles are requested before the observer job
                                                // starts. That job runs in the lifecycle scope,
                                                // which is cancelled when the activity is destroyed.
                                                getViewModel().loadStyles();

                                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestyleObserveJob(this, null));

                                                AdsService.loadRewardedAd(AdsService.AdsPosition.ON_SAVE_RESTYLE, null);

                                                // Each interstitial loads only while its static slot
                                                // is still null, so an already loaded one is not
                                                // requested again.
                                                if (AdsService.restyleInterstitial == null) {
                                                    AdsService.loadInterstitial(null, AdsService.AdsPosition.RESTYLING);
                                                }

                                                if (AdsService.defaultInterstitial == null) {
                                                    AdsService.loadInterstitial(null, AdsService.AdsPosition.ON_SAVE);
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup after blockView fails; id still holds that view's resource.
            String resourceName = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached only when blockView itself is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
