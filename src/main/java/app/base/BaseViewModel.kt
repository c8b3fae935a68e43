/*
 * Turns picked gallery images into prepared bitmaps for the anime, enhance, remove-object and
 * restyle flows, and keeps the stored premium state in step with billing purchases. Each image
 * handler runs on the IO dispatcher. It sends ProcessingPickImage first, then a done or failed
 * ProcessState through eventChannel, and sizes the bitmap from remote config.
 * checkSubscriptionStatus joins purchases with plans and hands the purchased pairs to
 * onSubscriptionStatus. saveSubscriptionDetail then writes the premium flag, plan details, a
 * management link and an expiry time, and schedules another check for when that expiry passes.
 */
package app.base

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Tracker
import billing.BillingProduct
import com.android.billingclient.api.Purchase
import state.DialogResult
import state.EditorEvent
import state.EditorResultState
import state.ErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.network.ApiService
import prefs.Prefs
import app.remote.AppRemoteConfig
import app.remote.BitmapHandler
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.SubscriptionRepository
import state.ProcessState
import time.TimePeriod
import util.BoolUtils
import util.isPremiumUser
import util.savePremiumStatus
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * Constructor values are plain vars that subclasses share; bitmapHandler and
 * subscriptionRepository are open, so a subclass can supply its own.
 */
open class BaseViewModel(
    var context: Context,
    var call: ApiService,
    open var bitmapHandler: BitmapHandler,
    open var subscriptionRepository: SubscriptionRepository
) : ViewModel() {
    /**
     * A rendezvous Channel, so every send suspends until a collector of eventFlow takes the value;
     * receiveAsFlow hands each ProcessState to one collector only and never replays it to a late
     * one.
     */
    val eventChannel = Channel<ProcessState>()
    val eventFlow = eventChannel.receiveAsFlow()
    private val errorState = MutableStateFlow<EditorResultState>(EditorResultState.Idle)
    val errorStateFlow = errorState.asStateFlow()
    /**
     * Error dialogs use the same one-shot delivery as eventChannel; emitError suspends until
     * errorEvents is collected.
     */
    val errorChannel = Channel<DialogResult>()
    val errorEvents = errorChannel.receiveAsFlow()
    val pendingChannel = Channel<AdsState>().receiveAsFlow()
    val discountPercent = MutableStateFlow(0)
    /** The plans' best discount, as the sale badges read it. */
    val discountFlow: kotlinx.coroutines.flow.StateFlow<Int> get() = discountPercent
    /**
     * Reads the discount on the IO dispatcher and then replaces the held value, so readers of
     * discountFlow see 0 until the first fetch finishes.
     */
    fun checkDiscount() {
        viewModelScope.launch {
            val discount = withContext(Dispatchers.IO) {
                subscriptionRepository.getDiscountPercent()
            }
            discountPercent.update { discount }
        }
    }

    fun checkSubscriptionStatus() {
        viewModelScope.launch {
            // combine waits until both flows have emitted a non-null value, then recomputes on
            // every new purchases or plans emission, so onSubscriptionStatus can run many times.
            combine(
                subscriptionRepository.purchasesFlow.filterNotNull(),
                subscriptionRepository.plansFlow.filterNotNull()
            ) { purchases, plans ->
                purchases.filter {
                    // Only PURCHASED entries count; each is paired with the plan whose productId
                    // equals the purchase's first product, or with null when no plan matches, and
                    // a null plan still counts as premium downstream.
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }.map { purchase ->
                    purchase to plans.firstOrNull { it.productId == purchase.products.firstOrNull() }
                }
            }.collect { purchaseToBillingPlans ->
                onSubscriptionStatus(purchaseToBillingPlans)
            }
        }
        // Runs right away without waiting for the purchase collection, which stays active in its
        // own coroutine.
        checkDiscount()
    }

    /**
     * Maps the code to the dialog's error type: 1500 gives SERVER_OUTAGE, 1600 gives NETWORK, and
     * any other code, including 0 or negatives, gives API.
     */
    suspend fun emitError(code: Int, event: EditorEvent) {
        errorChannel.send(
            DialogResult.Error(
                when (code) {
                    1500 -> ErrorType.SERVER_OUTAGE
                    1600 -> ErrorType.NETWORK
                    else -> ErrorType.API
                }, null, event
            )
        )
    }

    fun handleImageForAnime(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            eventChannel.send(ProcessState.ProcessingPickImage)
            try {
                Logger.tag("LogService")
                Logger.info("Processing gallery bitmap with presets " + AppRemoteConfig.getFetchConfig() + " started")
                // A non-positive configured size falls back to 20 * 0x40, which is 1280.
                var dimension: Int? = AppRemoteConfig.getAnimeTransformConfig().dimension.toInt()
                if (dimension == null || dimension <= 0) {
                    dimension = 20 * 0x40
                }
                val processFile = bitmapHandler.getProcessFile()
                // A false return is only reported; the flow still sends ProcessPickAnimeDone
                // below, and only an exception leads to ProcessPickFailed.
                if (!bitmapHandler.prepareAnimeBitmap(uri, dimension, processFile)) {
                    Logger.report(Throwable(
                        "Cannot init process bitmap for Anime with uri: " + uri.path
                    ))
                }
                eventChannel.send(ProcessState.ProcessPickAnimeDone)
            } catch (e: Exception) {
                eventChannel.send(ProcessState.ProcessPickFailed)
            }
        }
    }

    fun handleImageForEnhance(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            eventChannel.send(ProcessState.ProcessingPickImage)
            try {
                // Premium users get the premium limits; a null config value falls back to 1200 for
                // upload and to 0xBb8, which is 3000, for the maximum.
                val uploadImageSize = when {
                    isPremiumUser() -> AppRemoteConfig.getEnhanceImageConfig()
                        .premiumUploadImageSize

                    else -> AppRemoteConfig.getEnhanceImageConfig().standardUploadImageSize
                } ?: 1200

                val maxSupportedImageSize = when {
                    isPremiumUser() -> AppRemoteConfig.getEnhanceImageConfig()
                        .premiumMaxSupportedImageSize

                    else -> AppRemoteConfig.getEnhanceImageConfig().standardMaxSupportedImageSize
                } ?: (0xBb8)

                // When the size cannot be read the pick fails here, as in the other branches.
                val imageResolution =
                    bitmapHandler.getImageSize(uri) ?: return@launch eventChannel.send(ProcessState.ProcessPickFailed)
                // The longer side decides. Example with the fallbacks: 1000 x 800 gives min(1000,
                // 1200) = 1000; 2000 x 1500 gives min(2000, 1200) = 1200; 4000 x 3000 exceeds 3000
                // and gets 3000.
                val imageMaxSize =
                    maxOf(imageResolution.first.toInt(), imageResolution.second.toInt())
                // Keep the original size up to the upload limit; oversized images are scaled to the max supported size
                val dimension = when (imageMaxSize <= maxSupportedImageSize) {
                    true -> minOf(imageMaxSize, uploadImageSize)
                    false -> maxSupportedImageSize
                }
                if (!bitmapHandler.prepareBitmap(
                        uri,
                        dimension,
                        bitmapHandler.getProcessFile()
                    )
                ) {
                    Logger.report(Throwable(
                        "Cannot init process bitmap for enhance with uri: " + uri.path
                    ))
                }
                eventChannel.send(ProcessState.ProcessPickEnhanceDone)
            } catch (e: Exception) {
                // This handler logs the exception before sending the failed state, while the other
                // handlers send ProcessPickFailed without logging.
                Logger.tag("LogService")
                Logger.error(e, ("Unable to pick photo"))
                eventChannel.send(ProcessState.ProcessPickFailed)
            }
        }
    }

    fun handleImageForRemoveObject(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            eventChannel.send(ProcessState.ProcessingPickImage)
            try {
                Logger.tag("LogService")
                Logger.info(
                    ("Processing gallery bitmap with presets " + AppRemoteConfig.getFetchConfig() + " started")
                )
                // With local saving enabled the original is prepared with Int.MAX_VALUE; otherwise
                // proDimension is used, or 3000 when it is null.
                val dimension = when {
                    AppRemoteConfig.getRemoveObjectConfig()
                        .saveImageLocalEnable -> Int.MAX_VALUE

                    else -> AppRemoteConfig.getRemoveObjectConfig()
                        .proDimension ?: (0xBb8)
                }
                // Writes a copy at the original path, sized as above, and then a separate process
                // file at the general image dimension, so the two files can differ in size.
                bitmapHandler.prepareBitmap(uri, dimension, File(bitmapHandler.getOriginalPath()))
                if (!bitmapHandler.prepareBitmap(
                        uri,
                        AppRemoteConfig.getImageDimension(),
                        bitmapHandler.getProcessFile()
                    )
                ) {
                    Logger.report(Throwable("Cannot init process bitmap " +
                                "for remove object with uri: " + uri.path))
                }
                eventChannel.send(ProcessState.ProcessPickObjectRemovalDone)
            } catch (e: Exception) {
                eventChannel.send(ProcessState.ProcessPickFailed)
            }
        }
    }

    fun handleImageForRestyle(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            eventChannel.send(ProcessState.ProcessingPickImage)
            try {
                Logger.tag("LogService")
                Logger.info(
                    ("Processing gallery bitmap with presets " + AppRemoteConfig.getFetchConfig() + " started")
                )
                // The restyle config itself may be null; a null config or a null tier value falls
                // back to the shared image dimension.
                val dimension = when {
                    isPremiumUser() -> AppRemoteConfig.getRestyleConfig()
                        ?.premiumDimension

                    else -> AppRemoteConfig.getRestyleConfig()?.freeDimension
                } ?: AppRemoteConfig.getImageDimension()
                if (!bitmapHandler.prepareBitmap(
                        uri,
                        dimension,
                        bitmapHandler.getProcessFile()
                    )
                ) {
                    Logger.report(Throwable(
                        "Cannot init process bitmap for restyle with uri: " + uri.path
                    ))
                }
                eventChannel.send(ProcessState.ProcessPickRestyleDone)
            } catch (e: Exception) {
                eventChannel.send(ProcessState.ProcessPickFailed)
            }
        }
    }

    /**
     * Sent from a coroutine because the send suspends until the cancellation is collected.
     */
    fun handlePickImageCancelled() {
        viewModelScope.launch(Dispatchers.IO) {
            eventChannel.send(ProcessState.ProcessPickCancelled)
        }
    }

    /**
     * An empty list yields null, which saveSubscriptionDetail treats as not premium; with several
     * purchases only the first counts. Being open, this handling can be replaced by a subclass.
     */
    open fun onSubscriptionStatus(purchaseToBillingPlans: List<Pair<Purchase, BillingProduct?>>) {
        val activatedPlan = purchaseToBillingPlans.firstOrNull()
        saveSubscriptionDetail(activatedPlan)
    }

    /**
     * Premium status is saved inside a coroutine, while the Prefs writes below run at once on the
     * calling thread, so they may finish first.
     */
    fun saveSubscriptionDetail(purchaseToPlan: Pair<Purchase, BillingProduct?>?) {
        viewModelScope.launch {
            val isPremium = purchaseToPlan != null
            savePremiumStatus(isPremium)
            // Runs after savePremiumStatus in the same coroutine, so the key is set from the
            // status read back after saving.
            Tracker.getInstance().setKey("is_premium", isPremiumUser().toString())
            Logger.tag("LogService")
            Logger.info(("Premium Plan status activated? :$isPremium"))
        }
        val isLifetime = BoolUtils.isTrue(purchaseToPlan?.second?.isLifetime)
        Prefs.putBoolean(
            Prefs.instance(),
            "IS_LIFETIME",
            isLifetime
        )
        // Without a plan the type is stored as an empty string rather than removed.
        val subscriptionType = purchaseToPlan?.second?.subscriptionType ?: ""
        Prefs.putString(
            Prefs.instance(),
            "SUBSCRIPTION_TYPE",
            subscriptionType
        )
        val packageName = purchaseToPlan?.first?.packageName ?: ""
        val subscriptionId = purchaseToPlan?.first?.products?.firstOrNull() ?: ""
        // With no purchase both values are empty strings, so the stored link keeps the sku and
        // package parameters with nothing in them.
        val url = (String.format(
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
            subscriptionId,
            packageName
        ))
        Prefs.putString(
            Prefs.instance(),
            "SUBSCRIPTION_MANAGEMENT_URL",
            url
        )
        val purchaseTime = purchaseToPlan?.first?.purchaseTime
        val duration = purchaseToPlan?.second?.duration
        // Expiry is computed only when both a purchase time and a plan duration exist; otherwise
        // the stored expiry stays as it was and no recheck is scheduled.
        if(purchaseTime != null && duration != null){
            val purchaseDate = Date(purchaseTime)
            val durationPeriod = try {
                TimePeriod.parse(duration)
            } catch (e: Exception) {
                Logger.tag("LogService")
                Logger.error(e, ("Unable to parse duration $duration"))
                // An unparsable duration falls back to seven days, so an expiry is still stored.
                TimePeriod.days(7)
            }
            val calendar = Calendar.getInstance()
            calendar.time = purchaseDate
            // Fields are added from largest to smallest; Calendar clamps month overflow, so a
            // purchase on the 31st plus one month lands on the last day of a shorter month before
            // days are added.
            calendar.add(Calendar.YEAR, durationPeriod.years)
            calendar.add(Calendar.MONTH, durationPeriod.months)
            calendar.add(Calendar.DAY_OF_MONTH, durationPeriod.days)
            calendar.add(
                Calendar.HOUR,
                durationPeriod.hours
            )
            calendar.add(Calendar.MINUTE, durationPeriod.minutes)

            val expiredTime = calendar.timeInMillis

            IxveLioApplication.getInstance().getSharedPreferences(
                "snap_edit",
                Context.MODE_PRIVATE
            ).edit().putLong("SUBSCRIPTION_EXPIRED_AT", expiredTime)
                .apply()
            // Example: an expiry 3 days ahead waits about 259,200,000 ms; an expiry already past
            // gives a non-positive delay and no recheck.
            val delayTime = calendar.timeInMillis - System.currentTimeMillis()
            // Check the subscription again once the current period has ended
            if(delayTime > 0){
                // The delay runs in viewModelScope, so clearing the view model cancels the pending
                // recheck.
                viewModelScope.launch{
                    launch {
                        delay(delayTime)
                        checkSubscriptionStatus()
                    }
                }
            }
        }
    }
}
