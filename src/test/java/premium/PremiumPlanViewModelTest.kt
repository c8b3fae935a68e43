package premium

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import util.isPremiumUser
import java.util.Calendar

/**
 * Billing as the plans screen uses it, on the billing stand-in: the repository connects when its
 * owner is created, the plans come with their prices and discount, a purchase and a restore end
 * unpaid, and only an account that owns a plan makes the user premium. The app reads its plans
 * from remote config once per process, so these tests run in a sandbox of their own (its own
 * instrumented package) that starts with the stand-in's remote config values.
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
    fun plansAreListedWithPricesAndDiscountAndBuyingOrRestoringEndsUnpaid() {
        val vm = viewModel()
        await { vm.plans.value.isNotEmpty() && vm.discountPercent.value > 0 }
        assertEquals(listOf("premium_weekly", "premium_yearly", "premium_lifetime"), vm.plans.value.map { it.subPlan.productId })
        assertEquals("premium_yearly", vm.plans.value[1].plan?.productId)

        vm.purchase(Robolectric.buildActivity(Activity::class.java).setup().get(), vm.plans.value[1].subPlan)
        vm.viewModelScope.launch { vm.restorePurchases() }
        await { results.isNotEmpty() }
        assertEquals(listOf(false), results)
        assertFalse(isPremiumUser())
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
