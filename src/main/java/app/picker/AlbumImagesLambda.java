/*
 * Zero-argument factory that builds a paging source for one album, using the image repository held
 * by an ImageLoadCall; each invocation returns a new IndexedPagingSource wrapping a new
 * AlbumPagingSource.
 */
package app.picker;

import app.remote.AlbumPagingSource;
import app.remote.ImageRepository;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import paging.IndexedPagingSource;

public final class AlbumImagesLambda extends Lambda implements Function0 {

    public final String album;
    public final ImageLoadCall loader;

    public AlbumImagesLambda(ImageLoadCall imageLoadCall, String str) {
        super(0);
        this.loader = imageLoadCall;
        this.album = str;
    }

    @Override
    public final Object invoke() {
        return l();
    }

    public final Object l() {
        ImageRepository imageRepository = this.loader.imageRepository;
        String str = this.album;
        // Calling getClass throws NullPointerException if the repository is null, so nothing is
        // built in that case.
        imageRepository.getClass();
        Intrinsics.checkNotNullParameter(str, "album");
        return new IndexedPagingSource(new AlbumPagingSource(imageRepository, str));
    }
}
