/*
 * Starts the app. onCreate records the Application as the app-wide instance, restarts Koin with
 * the app's modules, hooks the ads service into the activity and process lifecycles, and then
 * fetches the install referrer in the background. Every companion accessor returns that same
 * instance, so none of them may be used before onCreate has set it.
 */
package ixvelio.app.remove

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.MarkSharingSubmittedAction
import app.inject.AppModuleHolder
import app.inject.AppModules
import app.inject.NetworkModules
import app.inject.RemoteModules
import app.inject.SecondaryModuleHolder
import app.util.ReferrerFetchContinuation
import com.android.installreferrer.api.InstallReferrerClient
import ixvelio.app.remove.repository.AdsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/** The app's Application: holds the app-wide instance, starts DI, ads lifecycle and the referrer fetch. */
class IxveLioApplication : Application() {

    /**
     * Built in onCreate; since it is lateinit, reading it earlier throws.
     */
    lateinit var referrerClient: InstallReferrerClient

    companion object {
        @get:JvmName("instanceValue")
        lateinit var instance: IxveLioApplication

        @JvmStatic
        fun getInstance(): IxveLioApplication = instance

        @JvmStatic
        val appContext: Context
            get() = instance

        @JvmStatic
        fun appContext(): Context = instance

        @JvmStatic
        val context: Context
            get() = instance

        @JvmStatic
        fun get(): Context = instance
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so Koin definitions and anything else that reaches the app context during
        // startup can read it.
        instance = this
        // A host may create the Application more than once in one process (Robolectric does, per test).
        stopKoin()
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(AppModules.module, AppModuleHolder.module, RemoteModules.module, NetworkModules.module, SecondaryModuleHolder.module)
        }
        // The ads service gets its context before it is registered for lifecycle callbacks.
        AdsService.appContext = this
        registerActivityLifecycleCallbacks(AdsService.INSTANCE)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AdsService.INSTANCE)
        referrerClient = InstallReferrerClient.newBuilder(this).build()
        getAndSaveReferrer()
    }

    /** Reads the install referrer once and stores it under snap_edit/REFERRER. */
    @Suppress("UNCHECKED_CAST")
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun getAndSaveReferrer() {
        // Runs on the IO dispatcher in GlobalScope, so the fetch is tied to no screen and onCreate
        // does not wait for it.
        GlobalScope.launch(Dispatchers.IO, block = ReferrerFetchContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onSharedApp() {
        MarkSharingSubmittedAction.INSTANCE.invoke()
    }
}
