package app.util

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import util.isPremiumUser

/**
 * The premium check. Kotlin calls it as `SuspendAdsCheck()` (or `.invoke()`/`.check()`) inside a
 * coroutine; Java hands `new SuspendAdsCheck(null)` to runBlocking as its block. True for a
 * premium user.
 */
class SuspendAdsCheck(private val completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Boolean>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Boolean>): Any? = isPremiumUser()

    companion object {
        suspend operator fun invoke(): Boolean = isPremiumUser()

        suspend fun check(): Boolean = isPremiumUser()
    }
}
