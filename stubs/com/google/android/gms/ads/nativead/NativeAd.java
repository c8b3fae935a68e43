// Stand-in for Google Mobile Ads' NativeAd (not served here): the stand-in's ads carry plain text
// assets named after their ad unit, and no icon or media.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;

/**
 * Declares only the text, icon and media getters and destroy, fewer than the SDK's NativeAd, which
 * also offers images, star rating and extras.
 */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }

    /** The stand-in's ad: text assets only. */
    public static final class TextAd extends NativeAd {
        private final String adUnitId;
        private boolean destroyed;

        public TextAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getHeadline() {
            // Fixed text in place of what an ad server would send, and null once destroy has run.
            return destroyed ? null : "Sample ad";
        }

        @Override
        public String getBody() {
            return destroyed ? null : "A native ad from unit " + adUnitId;
        }

        @Override
        public String getCallToAction() {
            return destroyed ? null : "Open";
        }

        @Override
        public Image getIcon() {
            return null;
        }

        @Override
        public String getPrice() {
            return destroyed ? null : "";
        }

        @Override
        public String getStore() {
            return destroyed ? null : "";
        }

        @Override
        public String getAdvertiser() {
            return destroyed ? null : "Advertiser";
        }

        @Override
        public MediaContent getMediaContent() {
            // Always null, as is getIcon, so a MediaView or icon view bound to this ad is left
            // empty.
            return null;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }
}
