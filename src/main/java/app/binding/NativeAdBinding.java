/*
 * Holds the views of one of two native-ad layouts behind fields typed as ViewGroup, View or
 * Object, so both constructors can fill the same fields with different concrete views. The first
 * takes a constraint-layout screen with Epoxy lists, a toolbar and a nested
 * NativeAdContentBinding; the second takes a NativeAdView with a MediaView, a button and several
 * TextViews. Which constructor ran decides what each field really holds, so callers must cast
 * accordingly.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinding {
    public final ViewGroup adView;
    public final ViewGroup container;
    public final ViewGroup mediaContainer;
    /**
     * Holds a NativeAdContentBinding from the first constructor but an AppCompatButton from the
     * second, so check the type before casting.
     */
    public final Object contentBinding;
    public final ImageView iconView;
    public final LinearLayout bodyLayout;
    public final TextView titleView;
    public final View thumbnail;
    public final View closeButton;
    public final View primaryList;
    public final View secondaryList;
    public final View toolbar;
    public final ViewGroup layoutAlbum;

    public NativeAdBinding(ConstraintLayout adView, NativeAdContentBinding contentBinding, ImageView iconView, ImageButton closeButton, ImageView thumbnail, ConstraintLayout container, ConstraintLayout mediaContainer, LinearLayout bodyLayout, EpoxyRecyclerView primaryList, EpoxyRecyclerView secondaryList, Toolbar toolbar, TextView titleView) {
        this.adView = adView;
        this.contentBinding = contentBinding;
        this.iconView = iconView;
        this.closeButton = closeButton;
        this.thumbnail = thumbnail;
        this.container = container;
        this.mediaContainer = mediaContainer;
        this.bodyLayout = bodyLayout;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.toolbar = toolbar;
        this.titleView = titleView;
        // layoutAlbum is the same object as container here, while the second constructor sets it
        // to null, so callers must null-check it.
        this.layoutAlbum = container;
    }

    public NativeAdBinding(NativeAdView adView, MediaView container, NativeAdView mediaContainer, AppCompatButton contentBinding, ImageView iconView, LinearLayout bodyLayout, TextView titleView, TextView thumbnail, TextView closeButton, TextView primaryList, TextView secondaryList, TextView toolbar) {
        this.adView = adView;
        this.container = container;
        this.mediaContainer = mediaContainer;
        this.contentBinding = contentBinding;
        this.iconView = iconView;
        this.bodyLayout = bodyLayout;
        this.titleView = titleView;
        this.thumbnail = thumbnail;
        // Here thumbnail, closeButton, primaryList, secondaryList and toolbar all receive
        // TextViews, unlike in the first constructor.
        this.closeButton = closeButton;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.toolbar = toolbar;
        this.layoutAlbum = null;
    }
}
