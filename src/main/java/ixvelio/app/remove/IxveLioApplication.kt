package ixvelio.app.remove

import android.app.Application
import android.content.Context
import app.base.MarkSharingSubmittedAction
import app.util.ReferrerFetchContinuation
import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The app's Application: holds the app-wide instance, starts DI, ads lifecycle and the referrer fetch. */
class IxveLioApplication : Application() {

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
        instance = this
        referrerClient = InstallReferrerClient.newBuilder(this).build()
        getAndSaveReferrer()
    }

    /** Reads the install referrer once and stores it under snap_edit/REFERRER. */
    @Suppress("UNCHECKED_CAST")
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun getAndSaveReferrer() {
        GlobalScope.launch(Dispatchers.IO, block = ReferrerFetchContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onSharedApp() {
        MarkSharingSubmittedAction.INSTANCE.invoke()
    }
}
