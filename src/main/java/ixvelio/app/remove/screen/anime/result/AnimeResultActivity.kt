/*
 * Hosts the anime result screen: it inflates the layout, sends clicks to AnimeResultViewModel and
 * redraws from the view model's uiState flow while the activity is started. updateUi swaps the
 * image or video result fragment into media_container by tag. It also shows the save, tooltip and
 * rate-limit dialogs, and reports each of those one-shot flags back through a matching
 * set...Handled call. Ads are requested when the screen is created, and leaving asks for
 * confirmation while the generated image is still unsaved.
 */
package ixvelio.app.remove.screen.anime.result

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import anime.AnimeResultFragment
import anime.AnimeResultUiModel
import anime.AnimeResultViewModel
import anime.AnimeVideoResultFragment
import anime.EmptyAction
import anime.OkDialogCallback
import anime.Platform
import anime.ResultTab.IMAGE_ONLY
import anime.ResultTab.VIDEO_EFFECT
import anime.SaveResultDialog
import anime.ShowAnimeAdAction
import anime.ShowRewardAdDialogAction

import app.base.BaseActivity
import app.binding.AnimeResultBinding
import state.EditorEvent
import app.remote.AppRemoteConfig
import app.anime.RenderType
import app.click.CommonDialog
import app.click.TooltipPopup
import app.click.ToolTipStyle
import app.util.BundleUtils

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.removebg.app.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.repository.AdsService.AdsPosition

class AnimeResultActivity : BaseActivity() {

  override val viewModel: AnimeResultViewModel by viewModel()

  private lateinit var binding: AnimeResultBinding

  companion object {
    private const val DEFAULT_VALUE = 0
    const val INITIAL_STATE = 0
    const val DEFAULT_ID = 0
  }

  /**
   * Failure events retry the step that failed: ProcessFailed processes the anime again and
   * VideoFailed generates the video again; any other event does nothing here.
   */
  override fun onStateChanged(state: EditorEvent) {
    when (state) {
      AnimeResultViewModel.ResultEvent.ProcessFailed -> viewModel.processAnime()
      AnimeResultViewModel.ResultEvent.VideoFailed -> viewModel.generateVideo()
    }
  }

  /**
   * Runs only when remote config enables ads. It first preloads whichever of the anime and on-save
   * interstitials is not loaded yet. A BEST_LOOK render then goes through the rewarded-ad flow,
   * and any other render type gets an interstitial with an empty callback.
   */
  private fun showAnimeAds() {
    if (AppRemoteConfig.isAdsEnabled()) {
      if (AdsService.animeInterstitial == null) {
        AdsService.loadInterstitial(null, AdsPosition.ANIME)
      }
      if (AdsService.defaultInterstitial == null) {
        AdsService.loadInterstitial(null, AdsPosition.ON_SAVE)
      }
      if (viewModel.animeRepository.selection.renderType == RenderType.BEST_LOOK) {
        AdsService.showRewardedAdAlways(AdsService.INSTANCE,
          this, AdsPosition.ANIME, EmptyAction.instance, ShowRewardAdDialogAction(this), ShowAnimeAdAction(this),
        )
      } else {
        AdsService.showInterstitial(this, AdsPosition.ANIME) {}
      }
    }
  }

  private fun showImageResultFragment() {
    // The tag check keeps repeated IMAGE_ONLY emissions from updateUi from replacing, and so
    // recreating, a fragment that is already shown.
    if (supportFragmentManager.findFragmentByTag("AnimeImageResultFragment") != null) return

    supportFragmentManager.beginTransaction().apply {
      replace(R.id.media_container, AnimeResultFragment(), "AnimeImageResultFragment")
      // Allows committing after state is saved; such a commit can be lost if the activity is
      // recreated.
      commitAllowingStateLoss()
    }
  }

  override fun onBackPressed() {
    val result = viewModel.uiState.value.result
    // Ask before leaving while the generated image is neither saved nor turned into a video
    if (result != null && result.animeImagePath.isNotEmpty() && result.animeImageGalleryUri == null
      && result.videoGalleryPath.isEmpty()) {
      showConfirmDialog(body = getString(R.string.popup_back_body),
        onPositive = { finish() },
      )
    } else {
      finish()
    }
    // Logged whichever branch runs, and before the user answers the dialog.
    Firebase.analytics.logEvent("ANIME_EDITOR_CLICK_BACK", Bundle())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = AnimeResultBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.imgBack.setOnClickListener { onBackPressed() }
    // Falls back to an empty subtitle when no effect is selected.
    binding.subtitle.text = viewModel.animeRepository.selection.effect?.name ?: ""

    binding.layoutResultModels.isVisible = viewModel.stateHolder.value as Boolean

    binding.imageOnly.setOnClickListener { viewModel.onChangeTabClick(IMAGE_ONLY) }
    binding.videoEffect.setOnClickListener { viewModel.onChangeTabClick(VIDEO_EFFECT) }

    binding.refresh.setOnClickListener { viewModel.onRefreshClick() }

    binding.share.saveLayout.setOnClickListener { viewModel.onSaveClick() }

    binding.share.layoutShareFacebook.setOnClickListener { viewModel.onShareClick(Platform.Facebook) }
    binding.share.layoutShareInstagram.setOnClickListener { viewModel.onShareClick(Platform.Instagram) }
    binding.share.layoutShareTiktok.setOnClickListener { viewModel.onShareClick(Platform.Tiktok) }
    binding.share.layoutShareMore.setOnClickListener { viewModel.onShareClick(Platform.More) }

    // Fills the container before the first state arrives; when that state is IMAGE_ONLY, the tag
    // check turns the second call into a no-op.
    showImageResultFragment()

    binding.btnRetry.setOnClickListener { viewModel.onRetryClick() }
    // Collects only while the activity is started and restarts when it returns to the foreground.
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { uiState -> updateUi(uiState) }
      }
    }
    showAnimeAds()
    Firebase.analytics.logEvent("ANIME_EDITOR_LAUNCH", Bundle())
  }

  private fun updateUi(uiState: AnimeResultUiModel) {
    // The block view stays up while either an error or the retry button is showing.
    binding.blockView.isVisible = uiState.error != null || uiState.showRetry
    binding.btnRetry.isVisible = uiState.showRetry
    // A non-null error shows the loading dialog titled with the error's title string; a null error
    // dismisses it.
    uiState.error?.let {
      showLoadingIfStarted(getString(it.title))
    } ?: run {
      dismissLoadingDialog()
    }

    if (uiState.savedImage) {
      SaveResultDialog.show(supportFragmentManager, getString(R.string.popup_saved_image_title))
      viewModel.setSavedImageHandled()
    }
    if (uiState.savedVideo) {
      // The shared save count skips sample images, but SAVED_ANIME_IMAGE_COUNT in snap_edit rises
      // on every saved video, e.g. from 3 to 4.
      if (!isSampleImage) {
        BundleUtils.setSaveCount(BundleUtils.getSaveCount() + 1)
      }
      val count = getSharedPreferences("snap_edit", MODE_PRIVATE).getInt("SAVED_ANIME_IMAGE_COUNT", 0) + 1
      getSharedPreferences("snap_edit", MODE_PRIVATE).edit().putInt("SAVED_ANIME_IMAGE_COUNT", count).apply()

      SaveResultDialog.show(supportFragmentManager, getString(R.string.popup_saved_video_title))
      viewModel.setSavedVideoHandled()
    }

    when (uiState.tab) {
      IMAGE_ONLY -> showImageResultFragment()
      else -> {
        // The video fragment is added only if none with this tag exists, so repeated emissions
        // leave it in place.
        if (supportFragmentManager.findFragmentByTag("AnimeVideoResultFragment") == null) {
          supportFragmentManager.beginTransaction().apply {
            replace(R.id.media_container, AnimeVideoResultFragment(), "AnimeVideoResultFragment")
            commitAllowingStateLoss()
          }
        }
      }
    }

    // The tab that is already selected is disabled, so only the other tab can be clicked.
    val isImageOnly = uiState.tab == IMAGE_ONLY
    binding.imageOnly.isEnabled = !isImageOnly
    binding.videoEffect.isEnabled = isImageOnly

    // Records in snap_edit that the refresh tooltip was shown, then clears the flag so the popup
    // is not shown again for the same state.
    if (uiState.showTooltip) {
      TooltipPopup.show(this, binding.anchor, ToolTipStyle.REFRESH_ANIME, 80)
      getSharedPreferences("snap_edit", MODE_PRIVATE).edit()
        .putBoolean("IS_ANIME_REFRESH_TOOLTIP_SHOWED", true).apply()
      viewModel.setTooltipHandled()
    }

    // The close result is set before finish.
    if (uiState.finish) {
      setCloseResult()
      finish()
    }

    uiState.rateLimitSeconds?.let { seconds ->
      val rateLimitTime = "${seconds / 60}m${seconds % 60}s"
      val highlightText = SpannableStringBuilder()
      val fullText = getString(R.string.popup_error_rate_limit_body, rateLimitTime)
      highlightText.append(fullText)
      // The formatted time is found again inside the message so that only that part is bolded. The
      // string resource must contain the argument, otherwise indexOf returns -1 and setSpan
      // rejects the range.
      val startIndex = fullText.indexOf(rateLimitTime)
      val endIndex = startIndex + rateLimitTime.length
      highlightText.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      val content = SpannedString(highlightText)
      val title = getString(R.string.popup_error_rate_limit_title)
      // Non-cancelable dialog with no secondary button; a gravity of 17 equals Gravity.CENTER.
      CommonDialog().apply {
        this.title = title
        message = content
        this.title = title
        positiveButton = OkDialogCallback(this@AnimeResultActivity)
        secondaryButton = null
        isCancelable = false
        iconResId = R.drawable.ic_server_outage
        gravity = 17
        onDismissed = null
      }.show(supportFragmentManager, null)
      // Marked as handled so the same rate-limit state does not open another dialog.
      viewModel.setRateLimitHandled()
    }
  }
}
