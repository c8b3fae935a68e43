/*
 * Gives Java code a Koin-built view model. resolve asks Koin's root scope for a factory for the
 * class, and a ViewModelProvider on the owner's store returns the instance already held or builds
 * one with that factory. getViewModel only forwards to resolve.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Koin's view model lookup for Java callers (Koin's own getViewModel is reified): the [clazz]
 * view model of [owner]'s store, made by its Koin definition.
 */
object ViewModelResolver {

    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> resolve(
        owner: ViewModelStoreOwner,
        qualifier: Qualifier?,
        clazz: KClass<T>,
        parameters: (() -> ParametersHolder)?,
    ): T {
        val scope = GlobalContext.get().scopeRegistry.rootScope
        val factory = getViewModelFactory(owner, clazz, qualifier, parameters, null, scope)
        // The provider keys the instance by class, so repeated calls with one owner and class get
        // the same view model until that store is cleared.
        return ViewModelProvider(owner.viewModelStore, factory)[clazz.java]
    }

    @JvmStatic
    fun <T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        qualifier: Qualifier?,
        clazz: KClass<T>,
        parameters: (() -> ParametersHolder)?,
    ): T = resolve(owner, qualifier, clazz, parameters)
}
