/*
 * Provides the base activity that the app's feature screens extend, holding the dialogs shown over
 * them, the picker launchers that move between features, and the start-up update checks. The
 * confirm, promo, loading and saved-image dialogs are recorded in dialogList, so dismissAllDialog
 * can close them together before a promo or loading dialog takes their place. The promo, loading
 * and saved-image dialogs are shown only once the lifecycle has reached STARTED. onCreate starts
 * the state collectors and reads the sample flag from the launching intent. It then shows a
 * force-update dialog, an update-available dialog, or, after a 200 ms delay, calls
 * onLoadingFinished, and it always ends by asking whether a rewarded ad should be preloaded. The
 * isOpenNow flag links the saved-image popup to the finishUnless methods, and subclasses react
 * through open hooks.
 */
package app.base

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.removebg.app.R
import app.click.CommonDialog
import app.click.ConfirmDialog
import app.click.DialogButton
import app.click.DownloadLimitDialog
import app.click.DownloadRemoveBgImageFragment
import app.click.ErrorPopupDialog
import app.click.LoadingDialog
import app.click.ShareAppDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.SavedImage
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.remote.AppRemoteConfig
import app.remote.BitmapHandler
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import state.EditorEvent
import state.EditorResultState
import state.ErrorType
import app.util.SuspendAdsCheck
import utils.orFalse
import utils.prepareSavedImagePopup

/**
 * Open so feature screens can inherit it, and several methods branch on which subclass the
 * instance is, such as HomeActivity, EditPhotoActivity or EnhanceImageActivity.
 */
open class BaseActivity : AppCompatActivity() {
    companion object {

        /**
         * Builds a ConfirmDialog, stores it in the activity's messageDialog, shows it with an
         * empty tag and records it in dialogList. Unlike showLoading, it neither checks the
         * lifecycle state nor dismisses earlier dialogs, so it can stack on top of them. Each call
         * replaces messageDialog, but earlier instances stay in dialogList until dismissAllDialog
         * clears it.
         */
        @JvmStatic
        fun showConfirmDialog(
            activity: BaseActivity,
            title: String = "",
            content: String?,
            okText: String = "OK",
            onConfirm: (() -> Unit)?,
            onCancel: (() -> Unit)? = null
        ) {
            activity.apply {

                // Read here, outside the ConfirmDialog apply block, because inside that block
                // getString would resolve to the fragment's own getString, which throws while the
                // fragment is not attached.
                val cancelText = getString(R.string.common_cancel)
                messageDialog = ConfirmDialog().apply {
                    this.title = title
                    this.content = content
                    confirmText = okText
                    this.cancelText = cancelText
                    this.confirmListener = onConfirm
                    this.closeListener = onCancel
                }
                messageDialog?.show(supportFragmentManager, "")
                dialogList.add(messageDialog)
            }
        }

        /**
         * Opens ImagePickerActivity with FEATURE "ENHANCE" and SHOULD_SEND_RESULT false. The
         * saved-image popup calls this when the host is an EnhanceImageActivity.
         */
        @JvmStatic
        fun launchEnhancePicker(activity: BaseActivity) {
            activity.apply {
                enhancePickerLauncher
                    .launch(Intent(activity, ImagePickerActivity::class.java).apply {
                        putExtra("FEATURE", "ENHANCE")
                        putExtra("SHOULD_SEND_RESULT", false)
                    })
            }
        }

        /**
         * Same pattern with FEATURE "REMOVAL". The saved-image popup uses it when the host is an
         * EditPhotoActivity.
         */
        @JvmStatic
        fun launchRemovalPicker(activity: BaseActivity) {
            activity.apply {
                removalPickerLauncher
                    .launch(Intent(this, ImagePickerActivity::class.java).apply {
                        putExtra("FEATURE", "REMOVAL")
                        putExtra("SHOULD_SEND_RESULT", false)
                    })
            }
        }

        /**
         * Same pattern with FEATURE "RESTYLE". It is the fallback in the saved-image popup for
         * every host that is neither EditPhotoActivity nor EnhanceImageActivity.
         */
        @JvmStatic
        fun launchRestylePicker(activity: BaseActivity) {
            activity.apply {
                restylePickerLauncher.launch(Intent(activity, ImagePickerActivity::class.java).apply {
                    putExtra("FEATURE", "RESTYLE")
                    putExtra("SHOULD_SEND_RESULT", false)

                })
            }
        }

        /** Java callers' form: a null title or button text takes its default. */
        @JvmStatic
        fun showConfirmDialog(
            activity: BaseActivity,
            title: String?,
            content: String?,
            okText: String?,
            onConfirm: (() -> Unit)?,
            onCancel: (() -> Unit)?,
            mask: Int
        ) = showConfirmDialog(activity, title ?: "", content, okText ?: "OK", onConfirm, onCancel)

        /**
         * Java-facing shortcut for showLoading with an empty title, so it keeps the STARTED check.
         */
        @JvmStatic
        fun showDefaultLoading(activity: BaseActivity) {
            activity.showLoading()
        }
    }

    /**
     * Entries may be null because the dialog properties added to it are nullable. Only
     * dismissAllDialog removes entries, so dialogs the user has already closed stay here until
     * then.
     */
    private val dialogList = ArrayList<DialogFragment?>()
    /**
     * Holds only the latest loading dialog; dismissLoadingDialog dismisses it but leaves its entry
     * in dialogList.
     */
    private var loading: LoadingDialog? = null
    private var messageDialog: ConfirmDialog? = null

    private var popupImage: DownloadRemoveBgImageFragment? = null
    private var promoDialog: ErrorPopupDialog? = null
    /**
     * Set in onCreate from the "ARG_IS_SAMPLE_IMAGE" extra and forwarded in the intents built by
     * startEditPhotoActivity, startEnhanceActivity and startRestyleActivity. When true,
     * shouldShowRewardPopup returns false.
     */
    private var isSample = false

    /**
     * showSavedImageDialog sets this false when its popup opens and true when the user asks for a
     * new image. The finishUnless methods act only while it is true, and the popup's cancel path
     * offers the share prompt only while it is false.
     */
    var isOpenNow = false
    /**
     * Resolved lazily through Koin's viewModel delegate; observeLoadingState collects its
     * errorStateFlow. Subclasses may override it with their own view model.
     */
    open val viewModel: BaseViewModel by viewModel()

    /**
     * Empty by default; subclasses override it to react to an EditorEvent.
     */
    open fun onStateChanged(event: EditorEvent) {

    }

    /**
     * Registered as a property initialiser so registration happens while the activity is being
     * constructed, before it reaches STARTED, as the Activity Result API requires; the other
     * launchers below follow the same rule.
     */
    private val removalPickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {

        }

    private val enhancePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {

        }

    private val restylePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {

        }
    val cutoutLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        }
    @JvmField val shareResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {

        }

    /**
     * Dismisses each recorded dialog, skipping nulls, then empties the list. The promo, loading
     * and saved-image popup paths depend on this running first.
     */
    fun dismissAllDialog() {
        dialogList.forEach {
            it?.dismiss()
        }
        dialogList.clear()
    }

    fun dismissLoadingDialog() {
        loading?.dismiss()
    }

    /**
     * SAVED_IMAGE_COUNT from the "snap_edit" preferences, opened in mode 0 (MODE_PRIVATE), is
     * compared with the remote maxFreeDownloadCount. A null limit becomes Int.MAX_VALUE, so the
     * count check fails. Example: with a limit of 3 and a count of 3, 3 >= 3 holds, and the result
     * then depends on SuspendAdsCheck and isSample.
     */
    protected fun shouldShowRewardPopup(): Boolean {
        val savedImageCount = IxveLioApplication.getInstance()
            .getSharedPreferences("snap_edit", 0)
            .getInt("SAVED_IMAGE_COUNT", 0)
        val shouldShowAds =
            savedImageCount >= (AppRemoteConfig.getFetchConfig().maxFreeDownloadCount ?: Int.MAX_VALUE)

        // Because && short-circuits, runBlocking, which blocks the calling thread until
        // SuspendAdsCheck returns, runs only once the count has reached the limit; isSample is
        // tested last.
        return shouldShowAds && !runBlocking {
            SuspendAdsCheck()
        } && !isSample

    }

    /**
     * Invoked by the DownloadLimitDialog subscribe action in showRewardAdDialog; empty by default.
     */
    open fun onRewardAdSkipped() {
    }

    /**
     * repeatOnLifecycle starts the collection each time the activity reaches STARTED and cancels
     * it when the activity drops below, so no loading dialog is attempted while stopped. Idle
     * dismisses the loading dialog, Message shows one titled with messageRes, and any other state
     * is ignored. Because showLoading first dismisses every recorded dialog, each Message replaces
     * the current loading dialog.
     */
    protected open fun observeLoadingState() {
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.errorStateFlow.collect { error ->

                        if(error== EditorResultState.Idle){
                            dismissLoadingDialog()
                        }

                        else if(error is EditorResultState.Message) {
                            showLoading(getString(error.messageRes))
                        }

                    }
                }

            }
        }
    }

    /**
     * Called from onCreate 200 ms after creation, and only when neither update dialog was shown;
     * empty by default.
     */
    open fun onLoadingFinished() {

    }

    /**
     * Finishes with the extra_close result only when isOpenNow is true and this activity is not an
     * AnimeResultActivity. The four methods below apply the same rule, each exempting a different
     * screen.
     */
    open fun finishUnlessAnimeResult() {
        if (isOpenNow && this !is AnimeResultActivity) {
            setCloseResult()
            finish()
        }
    }

    open fun finishUnlessEditPhoto() {
        if (isOpenNow && this !is EditPhotoActivity) {
            setCloseResult()
            finish()
        }
    }

    open fun finishUnlessEnhance() {
        if (isOpenNow && this !is EnhanceImageActivity) {
            setCloseResult()
            finish()
        }
    }

    open fun finishUnlessRemoveBackground() {
        if (isOpenNow && this !is RemoveBackgroundActivity) {
            setCloseResult()
            finish()
        }
    }

    open fun finishUnlessRestyle() {
        if (isOpenNow && this !is RestyleActivity) {
            setCloseResult()
            finish()
        }
    }

    /**
     * Must run before finish so that the caller that started this activity for a result receives
     * RESULT_OK with extra_close set to true.
     */
    fun setCloseResult() {
        val intent = Intent()
        intent.putExtra("extra_close", true)
        setResult(RESULT_OK, intent)
    }

    protected open fun pushNotificationHandlerLambda() {

    }

    /**
     * Returns when the lifecycle is below STARTED, because showing a DialogFragment after state
     * has been saved throws. Otherwise it closes every recorded dialog, shows an ErrorPopupDialog
     * with errorType 2 and records it.
     */
    fun showPrimaryPromo() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            return
        dismissAllDialog()
        promoDialog = ErrorPopupDialog().apply {
            errorType = 2

        }
        promoDialog?.show(supportFragmentManager, "")
        dialogList.add(promoDialog)
    }

    /**
     * Each ErrorType picks a title, default body, icon and two button labels, and a non-null
     * content replaces the default body. The dialog cannot be cancelled, so the user must press a
     * button. It is not added to dialogList, so dismissAllDialog leaves it open, and it has no
     * lifecycle check.
     */
    open fun showErrorDialog(
        errorType: ErrorType,
        content: String? = null,
        pressRetry: ((Dialog?) -> (Unit))? = null
    ) {
        val title = when (errorType) {
            ErrorType.NETWORK -> R.string.popup_error_no_connection_title
            ErrorType.API -> R.string.popup_error_unknown_title
            ErrorType.SERVER_OUTAGE -> R.string.popup_error_timeout_title
        }
        // Example: content null with ErrorType.API resolves to popup_error_unknown_body, while any
        // non-null content is used as given.
        val resolvedContent = content ?: when (errorType) {
            ErrorType.NETWORK -> getString(R.string.popup_error_no_connection_body)
            ErrorType.API -> getString(R.string.popup_error_unknown_body)
            ErrorType.SERVER_OUTAGE -> getString(R.string.popup_error_timeout_body)
        }
        val iconRes = when (errorType) {
            ErrorType.NETWORK -> R.drawable.ic_connection_lost
            ErrorType.API -> R.drawable.ic_connectivity_error
            ErrorType.SERVER_OUTAGE -> R.drawable.ic_server_outage
        }
        val primaryButton = when (errorType) {
            ErrorType.NETWORK -> R.string.common_retry
            ErrorType.API -> R.string.common_retry
            ErrorType.SERVER_OUTAGE -> R.string.common_ok
        }
        val secondaryButton = when (errorType) {
            ErrorType.NETWORK -> R.string.common_ok
            ErrorType.API -> R.string.common_ok
            ErrorType.SERVER_OUTAGE -> R.string.empty
        }
        CommonDialog
            .Builder()
            .setTitle(getString(title))
            .setContent(resolvedContent)
            .setTitle(getString(title))
            .setPositiveButton(object : DialogButton {
                override fun getLabel(): String {
                    return getString(primaryButton)
                }

                override fun onAction(dialog: Dialog?) {
                    // Retry does not dismiss the dialog here; pressRetry receives the dialog and
                    // must close it itself if needed. SERVER_OUTAGE finishes the activity instead.
                    when (errorType) {
                        ErrorType.NETWORK, ErrorType.API -> {
                            pressRetry?.invoke(dialog)
                        }

                        ErrorType.SERVER_OUTAGE -> {
                            finish()
                        }
                    }
                }
            })
            .setSecondaryButton(object : DialogButton {
                override fun getLabel(): String {
                    return getString(secondaryButton)
                }

                override fun onAction(dialog: Dialog?) {
                    // The secondary button only closes the dialog and leaves the activity open.
                    dialog?.dismiss()
                }
            })
            .setCancelable(false)
            .setIconRes(iconRes)
            .build()
            .show(supportFragmentManager, null)
    }


    /**
     * Same steps as showPrimaryPromo, with errorType 1; both write the same promoDialog field.
     */
    fun showSecondaryPromo() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            return
        dismissAllDialog()
        promoDialog = ErrorPopupDialog().apply {
            errorType = 1
        }
        promoDialog?.show(supportFragmentManager, "")
        dialogList.add(promoDialog)
    }

    @JvmOverloads
    fun showLoading(withTitle: String = "") {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            return
        showLoadingDialog(withTitle)
    }

    /**
     * Has no lifecycle guard of its own, so callers other than showLoading must check the state
     * themselves. The title travels in the "dialog_title" argument.
     */
    fun showLoadingDialog(withTitle: String) {
        dismissAllDialog()
        loading = LoadingDialog().apply {
            arguments = Bundle().apply {
                putString("dialog_title", withTitle)
            }
        }
        loading?.show(supportFragmentManager, "LoadingDialogFragment")
        dialogList.add(loading)
    }

    /**
     * The watch-ads action asks AdsService to show the MAX_FREE_REWARD_ADS rewarded ad with the
     * two toast callbacks. The subscribe action calls onRewardAdSkipped. This dialog is neither
     * recorded in dialogList nor guarded by a lifecycle check.
     */
    fun showRewardAdDialog() {
        DownloadLimitDialog().apply {
            onWatchAdsListener = {
                AdsService.showRewardedAd(
                    this@BaseActivity,
                    AdsService.AdsPosition.MAX_FREE_REWARD_ADS,
                    EarnedFreeDownloadToast(this@BaseActivity),
                    NotWatchAdsToast(this@BaseActivity),
                    NoOpCallback.INSTANCE,
                    false
                )
            }

            onSubscribeListener = {
                onRewardAdSkipped()
            }

        }.show(supportFragmentManager, null)
    }

    /**
     * Below STARTED it returns before logging anything. Each analytics event carries session_id
     * and image_id, and null arguments become empty strings through orEmpty. isOpenNow is reset to
     * false before the popup is built, so the finishUnless methods stay inactive until a new image
     * is requested.
     */
    fun showSavedImageDialog(image: SavedImage?, featureName: String?, historyID: String?) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            return
        prepareSavedImagePopup(this)
        isOpenNow = false
        Firebase.analytics.logEvent(
            "POPUP_SAVED_IMAGE_LAUNCH",
            Bundle().apply {

                putString("session_id", featureName.orEmpty())
                putString("image_id", historyID.orEmpty())
            })
        popupImage = DownloadRemoveBgImageFragment().apply {
            mImageUri = image?.uri
            // The size is read from the same URI the popup shows; a null image gives a null URI.
            mImageSize = BitmapHandler().getImageSize(mImageUri)
            val showPrimary =
                this@BaseActivity is EditPhotoActivity || this@BaseActivity is EnhanceImageActivity || this@BaseActivity is AnimeResultActivity || this@BaseActivity is RemoveBackgroundActivity
            // The order matters: isOpenNow becomes true, the picker for this screen is launched,
            // and then the close result is set before finish. EditPhotoActivity opens the removal
            // picker, EnhanceImageActivity the enhance picker, and every other host the restyle
            // picker.
            onDismissListener = {
                Firebase.analytics.logEvent(
                    "POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE",
                    Bundle().apply {
                        putString("session_id", featureName.orEmpty())
                        putString("image_id", historyID.orEmpty())
                    }
                )
                isOpenNow = true


                if (this@BaseActivity is EditPhotoActivity) {

                    launchRemovalPicker(this@BaseActivity)
                } else if (this@BaseActivity is EnhanceImageActivity) {

                    launchEnhancePicker(this@BaseActivity)
                } else {

                    launchRestylePicker(this@BaseActivity)
                }
                setCloseResult()
                finish()
            }

            onShowClick = {
                Firebase.analytics.logEvent(
                    "POPUP_SAVED_IMAGE_CLICK_SHARE",
                    Bundle().apply {
                        putString("session_id", featureName.orEmpty())
                        putString("image_id", historyID.orEmpty())
                    }
                )
                val imageUri = image?.uri
                imageUri?.let {
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_STREAM, it)
                    shareIntent.type = "image/*"
                    this@BaseActivity.startActivity(Intent.createChooser(shareIntent, null))
                }
            }

            // Leaves this screen with the extra_close result, so the caller can close its own
            // stack as well.
            onHomeClick = {
                Firebase.analytics.logEvent(
                    "POPUP_SAVED_IMAGE_CLICK_GO_HOME",
                    Bundle().apply {
                        putString("session_id", featureName.orEmpty())
                        putString("image_id", historyID.orEmpty())
                    }
                )

                setCloseResult()
                finish()
            }

            // The share prompt is considered only while isOpenNow is false, so it is skipped after
            // the new-image path. It appears when the "submitted_sharing" preference is false and
            // SharePrompt.shown is false. Setting SharePrompt.shown after showing it stops later
            // closes from offering the prompt again.
            onCancelListener = {
                Firebase.analytics.logEvent(
                    "POPUP_SAVED_IMAGE_CLICK_CLOSE",
                    Bundle().apply {
                        putString("session_id", featureName.orEmpty())
                        putString("image_id", historyID.orEmpty())
                    }
                )


                if (!isOpenNow) {

                    val shouldShowDialog =
                        !IxveLioApplication.getInstance().getSharedPreferences("snap_edit", 0)
                            .getBoolean("submitted_sharing", false) && !SharePrompt.shown
                    if (shouldShowDialog) {
                        val dialog = ShareAppDialog().apply {
                            onConfirm = {
                                IxveLioApplication.getInstance().onSharedApp()
                            }
                        }
                        dialog.show(supportFragmentManager, "")
                        SharePrompt.shown = true

                    }
                }
            }


        }
        // Recorded in dialogList so a later dismissAllDialog also closes the popup.
        popupImage?.show(supportFragmentManager, "")
        dialogList.add(popupImage)
    }


    /**
     * Passes isSample as "ARG_IS_SAMPLE_IMAGE", which the new activity's onCreate reads back into
     * its own isSample. startEnhanceActivity and startRestyleActivity do the same for their
     * screens.
     */
    fun startEditPhotoActivity() {
        startActivity(
            Intent(
                this@BaseActivity,
                EditPhotoActivity::class.java
            ).apply {
                putExtra("ARG_IS_SAMPLE_IMAGE", isSample)
            })
    }

    fun startEnhanceActivity() {
        startActivity(
            Intent(
                this@BaseActivity,
                EnhanceImageActivity::class.java
            ).apply {
                putExtra("ARG_IS_SAMPLE_IMAGE", isSample)
            })
    }

    fun startRestyleActivity() {
        startActivity(
            Intent(
                this@BaseActivity,
                RestyleActivity::class.java
            ).apply {
                putExtra("ARG_IS_SAMPLE_IMAGE", isSample)

            })
    }

    /**
     * The two collector jobs and observeLoadingState start before the version checks, so state
     * events are handled even while an update dialog is up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(Dispatchers.Main) {
            ObserveStateCollectorJob(this@BaseActivity).run()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            ObserveLifecycleJob(this@BaseActivity).run()
        }
        observeLoadingState()
        // If intent is null, the call yields null and orFalse turns it into false.
        isSample = intent?.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false).orFalse()
        val versionConfig = AppRemoteConfig.versionConfig

        // Force update is checked first and applies to every subclass. The update-available branch
        // runs only when force update is off and this activity is a HomeActivity. Both branches
        // set AdsService.appOpenBlocked to true before showing their dialog. The force-update
        // dialog cannot be cancelled and has a single positive button.
        if (versionConfig != null && AppRemoteConfig.versionConfig?.isForceUpdate.orFalse()) {
            val config = versionConfig
            val title = config.title
            val message = config.message
            val url = config.url
            AdsService.appOpenBlocked = true

            CommonDialog.Builder()
                .setTitle(title ?: getString(R.string.popup_force_update_title))
                .setContent(
                    message ?: getString(R.string.popup_force_update_body)
                )
                .setTitle(title ?: getString(R.string.popup_force_update_title))
                .setGravity(Gravity.START)
                .setPositiveButton(ForceUpdateDialogButton(this, url))
                .setCancelable(false)
                .build()
                .show(supportFragmentManager, null)
        } else if (versionConfig != null && AppRemoteConfig.versionConfig?.isNewUpdate.orFalse() && this is HomeActivity) {
            AdsService.appOpenBlocked = true
            val config = versionConfig
            val title = config.title
            val message = config.message
            val url = config.url

            // The fallback body is HTML formatted with latestAppVersion, a null version becomes an
            // empty string, and the text is parsed in compact mode. Dismissing this dialog runs
            // ResetAdsAction.
            CommonDialog.Builder()
                .setTitle(title ?: getString(R.string.popup_update_available_title))
                .setContent(
                    message
                        ?: HtmlCompat.fromHtml(
                            getString(
                                R.string.popup_update_available_body,
                                AppRemoteConfig.getFetchConfig().latestAppVersion ?: ""
                            ),
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                )
                .setTitle(title ?: getString(R.string.popup_update_available_title))
                .setPositiveButton(UpdateAvailableButton(this, url))
                .setSecondaryButton(CancelButton(this))
                .setOnDismissed(ResetAdsAction(this))
                .setGravity(Gravity.START)
                .build()
                .show(supportFragmentManager, null)
        } else {
            // xử lí khởi tạo bình thường
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                // Runs only in the normal branch. The delay is tied to the lifecycle scope, so
                // onLoadingFinished is not called if the activity is destroyed within the 200 ms.
                delay(200)
                onLoadingFinished()
            }
        }

        // Reached after all three branches, including the update dialogs.
        showRewardPopupIfNeeds()
    }

    /**
     * Only preloads the MAX_FREE_REWARD_ADS rewarded ad, with a null callback; showing it is left
     * to the watch-ads action in showRewardAdDialog.
     */
    protected fun showRewardPopupIfNeeds() {
        // The register popup is requested only while AdsService.maxFreeRewardedAd is null.
        if (AdsService.maxFreeRewardedAd == null && shouldShowRewardPopup()) {
            AdsService.loadRewardedAd(AdsService.AdsPosition.MAX_FREE_REWARD_ADS, null)
        }

    }

    /**
     * This line and the five one-line functions that follow only forward to the methods above and
     * keep their guards; showLoadingIfStarted adds nothing beyond showLoading's own STARTED check.
     */
    fun dismissAllDialogs() = dismissAllDialog()

    fun showLoadingIfStarted(withTitle: String = "") = showLoading(withTitle)

    fun showSavedImagePopup(image: SavedImage?, featureName: String? = null, historyID: String? = null) =
        showSavedImageDialog(image, featureName, historyID)

    fun shouldShowRewardAd(): Boolean = shouldShowRewardPopup()

    fun showRewardAdsPopup() = showRewardAdDialog()

    fun showRewardAdsIfNeeded() = showRewardPopupIfNeeds()

    /**
     * The remove-background interstitial is due before a save: the remote config turns it on for
     * that screen and the user is not premium.
     */
    fun shouldShowAd(): Boolean =
        AppRemoteConfig.getInterstitialAdsConfig()?.showAdsRemoveBgEnabled == true && !runBlocking { SuspendAdsCheck() }

    /** Shows the loaded remove-background interstitial; the save waits for the next tap. */
    fun showInterstitialAd() = AdsService.showInterstitial(this, AdsService.AdsPosition.REMOVE_BG) {}

    /** Loads the remove-background interstitial for a later save. */
    fun loadInterstitialAd() = AdsService.loadInterstitial(null, AdsService.AdsPosition.REMOVE_BG)

    /**
     * Read-only view of isSample, set once in onCreate.
     */
    val isSampleImage: Boolean
        get() = isSample

    /**
     * Returns the same flag as isSampleImage, so the two always agree.
     */
    val skipActionCount: Boolean
        get() = isSample

    /**
     * openEditPhoto, openEnhanceImage and openRestyle forward to the matching start methods, so
     * the sample flag is passed along in the same way.
     */
    fun openEditPhoto() = startEditPhotoActivity()

    fun openEnhanceImage() = startEnhanceActivity()

    fun openRestyle() = startRestyleActivity()

    /** Called when a pick starts processing (ProcessState ordinal 0). */
    open fun onPostSave() {
    }

    /**
     * Empty hook for subclasses.
     */
    open fun onRestyleSelected() {
    }

    /**
     * Empty hook that subclasses override to clear their own screen state.
     */
    open fun resetState() {
    }

    /** Confirm dialog with this activity as host: the message (or body) and its two actions. */
    fun showConfirmDialog(
        message: String? = null,
        body: String? = null,
        onPrimary: (() -> Unit)? = null,
        onPositive: (() -> Unit)? = null,
        onSecondary: (() -> Unit)? = null
    ) = showConfirmDialog(this, "", message ?: body, "OK", onPrimary ?: onPositive, onSecondary)
}
