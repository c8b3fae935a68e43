/*
 * View model that passes its four dependencies to BaseViewModel and calls checkDiscount during
 * construction, so every instance starts that check as soon as it is created.
 */
package app.click;

import android.content.Context;

import app.base.BaseViewModel;
import app.network.ApiService;
import app.remote.BitmapHandler;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class ProcessingViewModel extends BaseViewModel {
    public ProcessingViewModel(Context context, ApiService apiService, BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository) {
        super(context, apiService, bitmapHandler, subscriptionRepository);
        checkDiscount();
    }
}
