/*
 * Lets the user pick an anime style effect by category, using a horizontal category list and a
 * ViewPager that holds one fragment per category. Both are redrawn by updateUi each time the view
 * model's uiState flow emits. The state also carries one-shot flags for the image picker, the
 * premium screen and the quality sheet; updateUi acts on each flag and then sets it back to false,
 * so it fires once. onCreate reads the photo flag from the intent, starts collecting the state,
 * and preloads ads when remote config enables them. A tutorial overlay is inflated from a ViewStub
 * the first time it is needed, and after that it is only shown or hidden.
 */
package ixvelio.app.remove.screen.anime.effects

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseActivity
import app.binding.EffectSelectionBinding
import app.binding.EffectTutorialBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.removebg.app.R
import app.remote.AppRemoteConfig
import state.EditorEvent
import ext.updateStatusBarColor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.anime.QualitySelectorSheet
import app.anime.effectselection.*
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.customview.ScrollCenterLayoutManager
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import utils.ScrollTouchListener
import utils.repeatOnStarted

class EffectSelectionActivity : BaseActivity() {

    override val viewModel: EffectSelectionViewModel by viewModel()

    /**
     * Any editor event only marks the tutorial as shown; the event's contents are ignored.
     */
    override fun onStateChanged(event: EditorEvent) = viewModel.markTutorialShown()

    lateinit var binding: EffectSelectionBinding

    /**
     * Null until the guide ViewStub is inflated; updateUi checks for null to choose between
     * inflating the stub and showing the existing overlay.
     */
    @JvmField var guideBinding: EffectTutorialBinding? = null

    private val categoryController by lazy { CategoryEpoxyController() }

    /**
     * The asset views are registered with the native ad view and filled before setNativeAd is
     * called last. The casts assume the layout's view types. A null icon leaves the icon image
     * empty.
     */
    fun bindNativeAd(nativeAd: NativeAd) {
        binding.adView.root.apply {
            headlineView = binding.adView.headline
            bodyView = binding.adView.body
            callToActionView = binding.adView.callToAction
            iconView = binding.adView.icon
        }
        binding.adView.groupContent.visibility = View.VISIBLE
        (binding.adView.root.headlineView as TextView).text = nativeAd.headline
        (binding.adView.root.bodyView as TextView).text = nativeAd.body
        (binding.adView.root.callToActionView as Button).text = nativeAd.callToAction
        (binding.adView.root.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)

        binding.adView.root.setNativeAd(nativeAd)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logged after the back navigation has been handled.
        Firebase.analytics.logEvent("ANIME_STYLE_PICKER_CLICK_BACK", Bundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EffectSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
        binding.categoryList.apply {
            layoutManager = ScrollCenterLayoutManager(this@EffectSelectionActivity)
            categoryController.setCallback(CategorySelectionCallback(this@EffectSelectionActivity))
            setController(categoryController)
        }

        // Defaults to false when the intent has no such extra.
        val isPhotoSelected = intent.getBooleanExtra(EXTRA_IS_PHOTO_SELECTED, false)
        viewModel.uiState.update { it.copy(isPhotoPicked = isPhotoSelected) }
        repeatOnStarted {
            viewModel.uiState.collectLatest(::updateUi)
        }
        // Interstitials are loaded only when their cached slot is empty, so an ad already loaded
        // is not replaced. The ON_SAVE rewarded ad loads only when adsType contains "reward" in
        // any case; for example, "Rewarded" matches.
        if (AppRemoteConfig.isAdsEnabled) {
            AdsService.loadRewardedAd(AdsService.AdsPosition.ANIME, null)
            if (AdsService.animeInterstitial == null) {
                AdsService.loadInterstitial(null, AdsService.AdsPosition.ANIME)
            }
            if (AdsService.defaultInterstitial == null) {
                AdsService.loadInterstitial(null, AdsService.AdsPosition.ON_SAVE)
            }
            if (AppRemoteConfig.animeTransformConfig.adsType?.contains(
                    "reward",
                    ignoreCase = true
                ) == true
            ) {
                AdsService.loadRewardedAd(AdsService.AdsPosition.ON_SAVE, null)
            }
        }


        if (AppRemoteConfig.nativeAdsConfig?.animeStylePickerEnabled == true) {
            // A cached native ad is shown at once and another is requested for next time. Without
            // a cached ad, the request's callback binds the ad when it arrives.
            AdsService.nativeAdQuinary?.let {
                bindNativeAd(it)
                AdsService.loadNativeAd(AdsService.AdsPosition.ANIME_STYLE, null)
            } ?: AdsService.loadNativeAd(
                AdsService.AdsPosition.ANIME_STYLE,
                EffectResultHandler(this@EffectSelectionActivity) as (NativeAd) -> Unit
            )
            // The container shows straight away, while its content group becomes visible only in
            // bindNativeAd.
            binding.adView.root.isVisible = true
        } else {
            binding.adView.root.isVisible = false
        }

        Firebase.analytics.logEvent("ANIME_STYLE_PICKER_LAUNCH", Bundle())
    }

    private fun updateUi(uiModel: EffectSelectionUiModel) {
        categoryController.setCategories(
            uiModel.selectedCategory,
            uiModel.categories
        )

        val effect = uiModel.selectedCategory
        val effects = uiModel.categories
        val categoryNames = effects.map { it.name }
        if (categoryNames.isNotEmpty()) {
            // The adapter is built once, from the first non-empty category list. Later emissions
            // keep the category names captured at that point.
            if (binding.viewPager.adapter == null) {
                binding.viewPager.adapter = EffectPagerAdapter(this, categoryNames)
                binding.viewPager.registerOnPageChangeCallback(EffectPageChangeListener(this))
                // The pager's inner RecyclerView gets a listener for both touches and scrolls
                (binding.viewPager[0] as? RecyclerView)?.apply {
                    val touchListener = ScrollTouchListener()
                    addOnItemTouchListener(touchListener)
                    addOnScrollListener(touchListener)
                }
            }
        }
        // For example, with categories [A, B, C] and B selected, the index is 1. With no selected
        // category, the first page is used.
        val index = if (effect != null) categoryNames.indexOf(effect.name) else INDEX_FIRST
        binding.viewPager.setCurrentItem(index)
        // Each one-shot flag is cleared right after it is acted on, so the next emission does not
        // open the screen again.
        if (uiModel.showImagePicker) {
            val intent = Intent(this, ImagePickerActivity::class.java)
            intent.putExtra("FEATURE", "ANIME")
            intent.putExtra("SHOULD_SEND_RESULT", false)
            cutoutLauncher.launch(intent)
            viewModel.uiState.update { it.copy(showImagePicker = false) }
        }
        if (uiModel.showPremium) {
            val intent = Intent(this, PremiumPlanActivity::class.java)
            intent.putExtra("source", "select_anime_effect")
            startActivity(intent)
            viewModel.uiState.update { it.copy(showPremium = false) }
        }
        if (uiModel.showRenderType) {
            QualitySelectorSheet.Launcher.show(
                supportFragmentManager,
                OpenResultAction(this@EffectSelectionActivity)
            )
            viewModel.uiState.update { it.copy(showRenderType = false) }
        }
        // Loading is toggled from a coroutine that runs while the lifecycle is at least started.
        lifecycleScope.launchWhenStarted(ToggleLoadingCoroutine(uiModel.isLoading, this@EffectSelectionActivity, null) as suspend CoroutineScope.() -> Unit)
        // The guide needs the first effect of the selected category. If no category is selected or
        // it has no effects, the guide is hidden.
        val guideEffect = uiModel.selectedCategory?.effects?.firstOrNull()
        if (uiModel.showGuideline && guideEffect != null) {
            guideBinding?.let {
                it.root.isVisible = true
                updateStatusBarColor(R.color.tutorial_dimmed_background, false)
            } ?: run {
                // On the first show, the inflate listener is attached before inflate(), so it
                // receives this inflation. The tutorial launch event is logged only on this path.
                binding.guideViewStub.setOnInflateListener(
                    EffectSelectionInflateListener(
                        this@EffectSelectionActivity,
                        guideEffect
                    )
                )
                binding.guideViewStub.inflate()
                Firebase.analytics.logEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_LAUNCH", Bundle())
                updateStatusBarColor(R.color.tutorial_dimmed_background, false)
            }
        } else {
            // Hides the overlay if it exists and puts back the transparent status bar.
            guideBinding?.root?.isVisible = false
            updateStatusBarColor(android.R.color.transparent, true)
        }
    }

    /**
     * Maps each position to a fragment for the category name at that index, in list order.
     */
    class EffectPagerAdapter(
        activity: EffectSelectionActivity,
        private val categories: List<String>
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = categories.size

        override fun createFragment(position: Int): Fragment =
            EffectsFragment.newInstance(categories[position])

    }

    companion object {
        const val EXTRA_IS_PHOTO_SELECTED = "extra_is_photo_selected"
        /**
         * The page used when no category is selected.
         */
        const val INDEX_FIRST = 0
    }

}
