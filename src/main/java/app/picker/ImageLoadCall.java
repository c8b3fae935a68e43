/*
 * View model that passes its context, API service, bitmap handler and subscription repository to
 * BaseViewModel and keeps its own references to the repositories, handler and service.
 * AlbumImagesLambda reads the image repository from here to build album paging sources. The two
 * overridden getters answer the base class from the fields set in this constructor, not from
 * anything BaseViewModel stored.
 */
package app.picker;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.net.Uri;

import app.base.BaseViewModel;
import app.network.ApiService;
import app.remote.BitmapHandler;
import app.remote.ImageRepository;

import kotlinx.coroutines.flow.StateFlowKt;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class ImageLoadCall extends BaseViewModel {
    public File tempFile;
    public Uri sourceUri;
    public final ImageRepository imageRepository;
    public SubscriptionRepository subscriptionRepository2;
    public BitmapHandler bitmapHandler2;
    public ApiService call;

    public ImageLoadCall(ImageRepository imageRepository, SubscriptionRepository subscriptionRepository, BitmapHandler bitmapHandler, Context context, ApiService apiService) {
        super(context, apiService, bitmapHandler, subscriptionRepository);
        // Each check throws at once, naming the parameter, if a dependency is null, so none of
        // these fields start out null.
        Intrinsics.checkNotNullParameter(imageRepository, "imageRepository");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiService, "call");
        this.imageRepository = imageRepository;
        this.subscriptionRepository2 = subscriptionRepository;
        this.bitmapHandler2 = bitmapHandler;
        this.call = apiService;
        new ArrayList<>();
        StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    }

    @Override
    public final BitmapHandler getBitmapHandler() {
        return bitmapHandler2;
    }

    @Override
    public final SubscriptionRepository getSubscriptionRepository() {
        return subscriptionRepository2;
    }
}
