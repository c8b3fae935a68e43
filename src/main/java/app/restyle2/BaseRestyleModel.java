/*
 * Binds one style tile in a selectable list: it loads the image named by the styleThumbnail string
 * into the thumbnail view, sets the label text, and switches the tile between selected and
 * unselected looks. The nested holder reaches the tile's five child views through delegates, each
 * paired with a property reference from a static array whose order must match the getters'
 * indices. The click listener is attached to the whole card, so the tile reacts as one unit.
 */
package app.restyle2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.removebg.app.R;





import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.reflect.KProperty;


import util.ViewBindingHolder;

public abstract class BaseRestyleModel extends EpoxyModelWithHolder<BaseRestyleModel.ViewHolder> {

    /**
     * Passed unchanged as the image request's data on every bind.
     */
    public String styleThumbnail = "";
    public CharSequence label;
    public boolean selected;
    public View.OnClickListener clickListener;

    @Override
    public final void bind(final ViewHolder holder) {
        f(holder);
    }

    public final void f(final ViewHolder holder) {
        ShapeableImageView thumbnail = holder.getThumbnail();
        String styleThumbnail = this.styleThumbnail;
        Context context = holder.getContainer().getContext();
        // A new loader is derived from the app-wide one on each bind, keeping its setup but adding
        // the placeholder and crossfade only for these tiles.
        ImageLoader.Builder builder = Coil.imageLoader(context).newBuilder();
        Drawable placeholder = AppCompatResources.getDrawable(context, R.drawable.anime);
        // mutate gives this placeholder its own drawable state, so changes made while it is shown
        // do not leak to other users of the same resource.
        builder.placeholder(placeholder.mutate());
        builder.crossfade(true);
        ImageLoader loader = builder.build();
        ImageRequest.Builder request = new ImageRequest.Builder(thumbnail.getContext());
        request.data(styleThumbnail);
        request.target(thumbnail);
        loader.enqueue(request.build());
        holder.getLabel().setText(label);
        // Both the overlay and the tick follow selected: a selected tile shows both, an unselected
        // one hides both with GONE.
        holder.getSelectedBackground().setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.getTickIcon().setVisibility(selected ? View.VISIBLE : View.GONE);
        if (selected) {
            holder.getLabel().setTextColor(Color.WHITE);
            holder.getLabel().setBackgroundColor(ContextCompat.getColor(holder.getContainer().getContext(), R.color.blue_500));
        } else {
            holder.getLabel().setTextColor(ContextCompat.getColor(holder.getLabel().getContext(), R.color.gray));
            // Color value 0 is fully transparent, removing the highlight a previously selected
            // tile may have left on this reused view.
            holder.getLabel().setBackgroundColor(0);
        }
        // A null listener clears any listener left from an earlier bind of the same view.
        holder.getContainer().setOnClickListener(clickListener);
    }

    public static final class ViewHolder extends ViewBindingHolder {
        public final ViewDelegate container = bind(R.id.container);
        public final ViewDelegate thumbnail = bind(R.id.ivImage);
        public final ViewDelegate selectedBackground = bind(R.id.selectedBackground);
        public final ViewDelegate tickIcon = bind(R.id.ivTick);
        public final ViewDelegate label = bind(R.id.tvLabel);

        /**
         * Each getter passes the property at its own index; index 0 here must stay paired with the
         * container entry built in the static block.
         */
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
         * Filled once in the static initializer and read by index from the getters.
         */
        public static final KProperty<Object>[] properties;

        // Property metadata handed to the view delegates.
        static {
            // Slots are filled in getter order, container at 0 through label at 4; reordering
            // either side hands a delegate another property's metadata.
            KProperty[] tmp = new KProperty[5];
            PropertyReference1Impl containerRef = new PropertyReference1Impl(ViewHolder.class, "container", "getContainer()Landroidx/cardview/widget/CardView;", 0);
            tmp[0] = containerRef;
            PropertyReference1Impl thumbnailRef = new PropertyReference1Impl(ViewHolder.class, "thumbnail", "getThumbnail()Lcom/google/android/material/imageview/ShapeableImageView;", 0);
            tmp[1] = thumbnailRef;
            PropertyReference1Impl selectedBackgroundRef = new PropertyReference1Impl(ViewHolder.class, "selectedBackground", "getSelectedBackground()Landroid/widget/FrameLayout;", 0);
            tmp[2] = selectedBackgroundRef;
            PropertyReference1Impl tickIconRef = new PropertyReference1Impl(ViewHolder.class, "tickIcon", "getTickIcon()Landroid/widget/ImageView;", 0);
            tmp[3] = tickIconRef;
            PropertyReference1Impl labelRef = new PropertyReference1Impl(ViewHolder.class, "label", "getLabel()Landroid/widget/TextView;", 0);
            tmp[4] = labelRef;
            properties = tmp;
        }
    }
}
