/*
 * Bundles a card's title text, CardView and ShapeableImageView into final fields set once at
 * construction.
 */
package app.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardItemBinding {
    public final ShapeableImageView image;
    public final CardView card;
    public final TextView title;

    /**
     * Parameter order is title, card, image, the reverse of the field declarations.
     */
    public CardItemBinding(TextView title, CardView card, ShapeableImageView image) {
        this.title = title;
        this.card = card;
        this.image = image;
    }

}
