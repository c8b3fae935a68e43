/*
 * Builds the view model behind the anime quality selector. It passes context, API service, bitmap
 * handler and subscription repository up to BaseViewModel and keeps the image repository in a
 * public field.
 */
package app.anime;

import android.content.Context;

import app.base.BaseViewModel;

import app.network.ApiService;

import app.remote.ImageRepository;
import app.remote.BitmapHandler;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class AnimeSelectorViewModel extends BaseViewModel {
    public final ImageRepository repository;
    public AnimeSelectorViewModel(BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService, ImageRepository animeRepository) {
        super(context, apiService, bitmapHandler, subscriptionRepository);
        // The null checks run only after the super call, so BaseViewModel has already received any
        // null argument before one of these fails.
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiService, "call");
        Intrinsics.checkNotNullParameter(animeRepository, "animeRepository");
        repository = animeRepository;
    }
}
