package app.restyle2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.u_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.removebg.app.R;

import compat.ContextColors;

import imageloader.Loader;
import imageloader.LoaderImpl;

import imagerequest.LoadRequest;
import imagerequest.RequestDefaults;

import imaging.ImageLoaders;

import internal.PropertyReference;

import reflect.Property;

import resources.Drawables;

import util.ViewBindingHolder;

/**
 * Holds the bound state of one restyle item: thumbnail data, label, selection and click listener.
 * f writes all of it into the holder.
 */
public abstract class BaseRestyleModel extends u_2<BaseRestyleModel.ViewHolder> {

    public String styleThumbnail = "";
    public CharSequence label;
    public boolean selected;
    public View.OnClickListener clickListener;

    @Override
    public final void f(final ViewHolder holder) {
        ShapeableImageView thumbnail = holder.getThumbnail();
        String styleThumbnail = this.styleThumbnail;
        Context context = holder.getContainer().getContext();
        // Every bind builds a loader whose defaults use the anime drawable as placeholder.
        Loader.Builder builder = ImageLoaders.get(context).newBuilder();
        Drawable placeholder = Drawables.get(builder.context, R.drawable.anime);
        // mutate() gives this placeholder its own drawable state, so later changes to it do not
        // reach other users of the same resource.
        builder.defaults = RequestDefaults.copy(builder.defaults, null, placeholder.mutate(), 0, 32255);
        builder.prepare();
        LoaderImpl loader = builder.build();
        LoadRequest.ImageRequestBuilder request = new LoadRequest.ImageRequestBuilder(thumbnail.getContext());
        request.data = styleThumbnail;
        request.target(thumbnail);
        loader.enqueue(request.build());
        holder.getLabel().setText(label);
        // The background frame and the tick always share one visibility. Both colour branches set
        // text and background, so a recycled holder keeps no colours from its previous item.
        holder.getSelectedBackground().setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.getTickIcon().setVisibility(selected ? View.VISIBLE : View.GONE);
        if (selected) {
            holder.getLabel().setTextColor(Color.WHITE);
            holder.getLabel().setBackgroundColor(ContextColors.Api23.getColor(holder.getContainer().getContext(), R.color.blue_500));
        } else {
            holder.getLabel().setTextColor(ContextColors.Api23.getColor(holder.getLabel().getContext(), R.color.gray));
            // 0 is a fully transparent colour.
            holder.getLabel().setBackgroundColor(0);
        }
        // A null listener clears any listener left on a recycled view.
        holder.getContainer().setOnClickListener(clickListener);
    }

    public static final class ViewHolder extends ViewBindingHolder {
        public final ViewDelegate container = bind(R.id.container);
        public final ViewDelegate thumbnail = bind(R.id.ivImage);
        public final ViewDelegate selectedBackground = bind(R.id.selectedBackground);
        public final ViewDelegate tickIcon = bind(R.id.ivTick);
        public final ViewDelegate label = bind(R.id.tvLabel);

        CardView getContainer() {
            return (CardView) container.getValue(this, ViewHolder.properties[0]);
        }

        ShapeableImageView getThumbnail() {
            return (ShapeableImageView) thumbnail.getValue(this, ViewHolder.properties[1]);
        }

        FrameLayout getSelectedBackground() {
            return (FrameLayout) selectedBackground.getValue(this, ViewHolder.properties[2]);
        }

        ImageView getTickIcon() {
            return (ImageView) tickIcon.getValue(this, ViewHolder.properties[3]);
        }

        public final TextView getLabel() {
            return (TextView) label.getValue(this, ViewHolder.properties[4]);
        }

        /**
         * Each getter reads its delegate with a fixed index into this array: 0 container, 1
         * thumbnail, 2 selectedBackground, 3 tickIcon, 4 label.
         */
        public static final Property<Object>[] properties;

        // Property metadata handed to the view delegates.
        static {
            // Entry order must match the indices the getters use.
            Property[] tmp = new Property[5];
            PropertyReference containerRef = new PropertyReference(ViewHolder.class, "container", "getContainer()Landroidx/cardview/widget/CardView;", 0);
            tmp[0] = containerRef;
            PropertyReference thumbnailRef = new PropertyReference(ViewHolder.class, "thumbnail", "getThumbnail()Lcom/google/android/material/imageview/ShapeableImageView;", 0);
            tmp[1] = thumbnailRef;
            PropertyReference selectedBackgroundRef = new PropertyReference(ViewHolder.class, "selectedBackground", "getSelectedBackground()Landroid/widget/FrameLayout;", 0);
            tmp[2] = selectedBackgroundRef;
            PropertyReference tickIconRef = new PropertyReference(ViewHolder.class, "tickIcon", "getTickIcon()Landroid/widget/ImageView;", 0);
            tmp[3] = tickIconRef;
            PropertyReference labelRef = new PropertyReference(ViewHolder.class, "label", "getLabel()Landroid/widget/TextView;", 0);
            tmp[4] = labelRef;
            properties = tmp;
        }
    }
}
