package app.picker;

import aj.p;

import android.content.Context;
import android.net.Uri;

import app.base.BaseViewModel;
import app.network.ApiService;
import app.remote.BitmapHandler;
import app.remote.ImageRepository;

import app.util.CodecUtils;

import java.io.File;
import java.util.ArrayList;

import mj.Intrinsics;

import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * View model that keeps its own references to the repositories, handler and service passed in.
 */
public final class ImageLoadCall extends BaseViewModel {
    public File tempFile;
    public Uri sourceUri;
    public final ImageRepository imageRepository;
    public SubscriptionRepository subscriptionRepository2;
    public BitmapHandler bitmapHandler2;
    public ApiService call;

    public ImageLoadCall(ImageRepository imageRepository, SubscriptionRepository subscriptionRepository, BitmapHandler bitmapHandler, Context context, ApiService apiService) {
        super(context, apiService, bitmapHandler, subscriptionRepository);
        // The null checks run after the super call, so the base class receives the arguments
        // before they are checked.
        Intrinsics.f(imageRepository, "imageRepository");
        Intrinsics.f(subscriptionRepository, "subscriptionRepository");
        Intrinsics.f(bitmapHandler, "bitmapHandler");
        Intrinsics.f(context, "context");
        Intrinsics.f(apiService, "call");
        this.imageRepository = imageRepository;
        this.subscriptionRepository2 = subscriptionRepository;
        this.bitmapHandler2 = bitmapHandler;
        this.call = apiService;
        new ArrayList<>();
        CodecUtils.wrapNullable(p.B);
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
