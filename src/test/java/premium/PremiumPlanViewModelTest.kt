package premium

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.network.ApiService
import app.remote.AppRemoteConfig
import app.remote.BitmapHandler
import com.android.billingclient.api.PaidAccount
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import util.isPremiumUser
import java.util.Calendar

/**
 * What billing saves for an account that owns a plan: premium, its expiry one period on and the
 * store's management link (the start-based tests in screen/premium see the badge and the plans).
 * The app reads its plans from remote config once per process, so this runs in a sandbox of its
 * own (its own instrumented package) that starts with the stand-in's remote config values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ixvelio.app.remove.IxveLioApplication::class, instrumentedPackages = ["premium"])
class PremiumPlanViewModelTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }
    private val results = mutableListOf<Boolean>()
    private val scope = CoroutineScope(Dispatchers.Default)

    @Before
    fun setUp() {
        System.setProperty("firebase.remoteconfig.values", "stubs/remote-config-values.json")
        PaidAccount.reset()
    }

    @After
    fun tearDown() {
        scope.cancel()
        PaidAccount.reset()
    }

    private fun viewModel(): PremiumPlanViewModel {
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(ApiService::class.java)
        val repository = SubscriptionRepository(app, AppRemoteConfig, api)
        owner.registry.addObserver(repository)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val vm = PremiumPlanViewModel(BitmapHandler(), repository, app, api)
        scope.launch { vm.results.collect { results += it } }
        return vm
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anOwnedPlanMakesTheUserPremiumUntilItsPeriodEnds() {
        PaidAccount.own("premium_yearly")
        viewModel()
        await { results.isNotEmpty() }
        assertEquals(listOf(true), results)
        assertTrue(isPremiumUser())
        val prefs = app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        val expiry = Calendar.getInstance().apply { timeInMillis = prefs.getLong("SUBSCRIPTION_EXPIRED_AT", 0) }
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, expiry.get(Calendar.YEAR))
        assertTrue(prefs.getString("SUBSCRIPTION_MANAGEMENT_URL", "")!!.contains("sku=premium_yearly"))
    }
}
