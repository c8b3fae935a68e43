/*
 * Wraps a NativeAdView with its call-to-action button, content Group, icon, body and headline.
 * bind builds the wrapper from an inflated root by finding each required child by id, and fails
 * with a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.removebg.app.R;

import androidx.viewbinding.ViewBindings;

public final class NativeAdContentBinding {
    public final NativeAdView adView;
    public final ShapeableImageView icon;
    public final TextView headline;
    public final TextView body;
    public final AppCompatButton callToAction;
    public final Group group;

    /**
     * body and headline are both TextView, so passing them in the wrong order compiles but swaps
     * the two labels.
     */
    public NativeAdContentBinding(NativeAdView adView, AppCompatButton callToAction, Group group, ShapeableImageView icon, TextView body, TextView headline) {
        this.adView = adView;
        this.callToAction = callToAction;
        this.group = group;
        this.icon = icon;
        this.body = body;
        this.headline = headline;
    }
    public static NativeAdContentBinding bind(View rootView) {
        // The root must itself be a NativeAdView; any other view throws ClassCastException here
        // before any child lookup.
        final NativeAdView nativeAdView = (NativeAdView) rootView;

        // id always holds the last id tried, so when a lookup fails it names the missing view for
        // the error message.
        int id;
        missingId: {
            id = R.id.btnAction;
            final AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction != null) {
                id = R.id.groupContent;
                final Group groupContent = ViewBindings.findChildViewById(rootView, id);
                if (groupContent != null) {
                    id = R.id.imvIcon;
                    final ShapeableImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
                    if (imvIcon != null) {
                        // tvAd must be present for binding to succeed but is only checked, not
                        // kept in the result.
                        id = R.id.tvAd;
                        final TextView tvAd = ViewBindings.findChildViewById(rootView, id);
                        if (tvAd != null) {
                            id = R.id.tvBody;
                            final TextView tvBody = ViewBindings.findChildViewById(rootView, id);
                            if (tvBody != null) {
                                id = R.id.tvHeadline;
                                final TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
                                if (tvHeadline != null) {
                                    return new NativeAdContentBinding(nativeAdView, btnAction, groupContent, imvIcon,
                                            tvBody, tvHeadline);
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returns null; leaving the labelled block sends every failure
            // to the single error path below.
            break missingId;
        }
        // Example: if btnAction, groupContent and imvIcon are found but tvAd is not, id is
        // R.id.tvAd and its resource name goes into the message.
        final String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
