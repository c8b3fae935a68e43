/*
 * Hosts the remove-background flow in a single fragment container and answers the base activity's
 * finishUnless… hooks by closing the loading dialog and opening the next screen. In onCreate it
 * inflates the layout and sets it as content. It then shows a remove-background interstitial only
 * when the remote config flag is on; a missing config is passed to BoolUtils.isTrue as null.
 * onPostSave only shows the loading dialog, which the later hooks dismiss.
 */
package ixvelio.app.remove.screen.removebg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import app.base.BaseActivity;

import app.remote.AppRemoteConfig;

import util.BoolUtils;

import removebg.InterstitialCallback;

import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

/**
 * A remove background activity.
 */
public final class RemoveBackgroundActivity extends BaseActivity {

    @Override
    public final void finishUnlessAnimeResult() {
        // The base hook runs first and the dialog is closed before the effect screen starts, so it
        // does not stay over the next activity. The extra tells that screen a photo is already
        // chosen.
        super.finishUnlessAnimeResult();
        dismissLoadingDialog();
        Intent intent = new Intent(this, EffectSelectionActivity.class);
        intent.putExtra("extra_is_photo_selected", true);
        startActivity(intent);
    }

    @Override
    public final void finishUnlessEditPhoto() {
        super.finishUnlessEditPhoto();
        dismissLoadingDialog();
        openEditPhoto();
    }

    @Override
    public final void finishUnlessEnhance() {
        super.finishUnlessEnhance();
        dismissLoadingDialog();
        openEnhanceImage();
    }

    @Override
    public final void finishUnlessRestyle() {
        super.finishUnlessRestyle();
        dismissLoadingDialog();
        openRestyle();
    }

    @Override
    public final void onPostSave() {
        // An empty message is passed, so only the loading indicator is shown here; the
        // finishUnless… hooks close it.
        showLoadingIfStarted("");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        LayoutInflater layoutInflater = getLayoutInflater();
        // The view is inflated with no parent and not attached; setContentView attaches it.
        View view = layoutInflater.inflate(com.removebg.app.R.layout.activity_remove_background, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast assumes the layout's root is a FragmentContainerView; any other root type
        // throws ClassCastException.
        setContentView((FragmentContainerView) view);

        InterstitialAdsConfig config = AppRemoteConfig.getInterstitialAdsConfig();
        var showAdsRemoveBgEnabled = BoolUtils.isTrue(
                config != null ? Boolean.valueOf(config.getShowAdsRemoveBgEnabled()) : null
        );

        if (showAdsRemoveBgEnabled) {
            // NO_OP means nothing runs when the ad closes, and the screen does not wait on it.
            AdsService.showInterstitial(
                    this,
                    AdsService.AdsPosition.REMOVE_BG,
                    InterstitialCallback.NO_OP
            );
        }
    }

}
