package credits

import android.content.Context
import app.base.BaseViewModel
import app.network.ApiService
import app.remote.BitmapHandler
import ixvelio.app.remove.repository.SubscriptionRepository

/** The view model Koin registers under CreditsViewModelDef; it adds nothing to BaseViewModel. */
class CreditsViewModel(
    context: Context,
    call: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository
) : BaseViewModel(context, call, bitmapHandler, subscriptionRepository)
