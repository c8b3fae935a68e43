package app.home.events

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.network.ApiService
import app.remote.BitmapHandler
import billing.BillingProduct
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.nativead.NativeAd
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import util.isPremiumUser
import kotlin.coroutines.Continuation

/**
 * Home: the native ad slot, the pro status and discount, and the onboarding queue (the add-photo
 * tutorial, then the enhance, anime and remove-background announcements, each shown once).
 */
class HomeViewModel(
    context: Context,
    call: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository
) : BaseViewModel(context, call, bitmapHandler, subscriptionRepository) {

    sealed class ContentState {
        object ShowTutorial : ContentState()
        object ContentDone : ContentState()
        object ContentShown : ContentState()
        object ContentError : ContentState()
        object ContentLoading : ContentState()
        object ContentIdle : ContentState()
    }

    @JvmField
    val pendingAd: BehaviorSubject<NativeAd> = BehaviorSubject.create()

    private val _uiState = MutableStateFlow<ContentState>(ContentState.ContentLoading)
    val uiState: StateFlow<ContentState> = _uiState.asStateFlow()

    private val _proUser = MutableStateFlow(isPremiumUser())
    val proUser: StateFlow<Boolean> = _proUser.asStateFlow()

    private val prefs get() = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

    fun loadAds() {
        val observer = HomeViewModelObserver(this)
        // The exit and rating dialogs show the CONFIRM_EXIT ad (nativeAdSecondary); its load
        // goes first, since only the latest load's callback is kept.
        AdsService.loadNativeAdDefault(AdsService.INSTANCE, AdsService.AdsPosition.CONFIRM_EXIT)
        AdsService.loadNativeAd(AdsService.AdsPosition.HOME) { observer.invoke(it) }
    }

    fun refreshData() {
        checkSubscriptionStatus()
    }

    override fun onSubscriptionStatus(purchaseToBillingPlans: List<Pair<Purchase, BillingProduct?>>) {
        super.onSubscriptionStatus(purchaseToBillingPlans)
        _proUser.value = purchaseToBillingPlans.isNotEmpty()
    }

    /** Shows the first onboarding step not yet seen, or nothing. */
    fun checkAndShowNextContent() {
        _uiState.value = when {
            !prefs.getBoolean("HAD_SHOW_HOME_TUTORIAL", false) -> ContentState.ShowTutorial
            !prefs.getBoolean("SHOW_ENHANCE_ANNOUNCEMENT", false) -> ContentState.ContentDone
            prefs.getLong("SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT", 0L) == 0L &&
                !prefs.getBoolean("SHOWN_ANIME_HOME_ONBOARD", false) -> ContentState.ContentShown
            prefs.getLong("SHOW_REMOVE_BG_HOME_ONBOARD_POPUP_COUNT", 0L) == 0L &&
                !prefs.getBoolean("SHOWN_REMOVE_BG_HOME_ONBOARD", false) -> ContentState.ContentError
            else -> ContentState.ContentIdle
        }
    }

    /** The step [state] was closed: remember it so the queue moves on. */
    fun dismissContent(state: ContentState) {
        when (state) {
            ContentState.ContentShown -> prefs.edit().putBoolean("SHOWN_ANIME_HOME_ONBOARD", true).apply()
            ContentState.ContentError -> prefs.edit().putBoolean("SHOWN_REMOVE_BG_HOME_ONBOARD", true).apply()
            else -> {}
        }
        if (_uiState.value == state) _uiState.value = ContentState.ContentIdle
    }

    fun onTutorialDismissed() {
        viewModelScope.launch { DismissContentJob(this@HomeViewModel, null).invoke(this) }
    }

    /** Removes the working files of earlier edits. */
    fun deleteTempFiles() {
        bitmapHandler.getProcessFile().delete()
        java.io.File(bitmapHandler.getOriginalPath()).delete()
    }

    /** Closes the current onboarding step and shows the next: `new DismissContentJob(vm, null)` from Java. */
    class DismissContentJob(private val viewModel: HomeViewModel, completion: Continuation<*>?) :
        suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            viewModel.dismissContent(viewModel.uiState.value)
            viewModel.checkAndShowNextContent()
        }
    }
}
