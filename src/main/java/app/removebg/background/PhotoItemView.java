/*
 * Card for one photo item. It inflates photo_item_view, verifies that three required children
 * exist and keeps them in a PhotoItemViewBinding. It holds the photo and thumbnail URLs, photo
 * type, selection flag and click listener that PhotoItemViewModel sets, but draws nothing from
 * them itself. The model's post-bind step reads these fields to load the thumbnail, show the
 * selection views and attach the listener.
 */
package app.removebg.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.removebg.app.R;

import app.binding.PhotoItemViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoItemView extends CardView {

    public String photoUrl;

    public String thumbnailUrl;

    public BackgroundItem.Photo photoType;

    public boolean itemSelected;

    public View.OnClickListener clickListener;

    public final PhotoItemViewBinding binding;

    public PhotoItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.photo_item_view, this);
        // missingId is advanced just before each lookup, so the exception after the nested checks
        // names the first child not found. For example, it names selected_bg1 when the image view
        // exists but that view does not.
        int missingId = R.id.image_view;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (shapeableImageView != null) {
            missingId = R.id.selected_bg1;
            View selectedBg1 = ViewBindings.findChildViewById(this, R.id.selected_bg1);
            if (selectedBg1 != null) {
                missingId = R.id.selected_bg2;
                View selectedBg2 = ViewBindings.findChildViewById(this, R.id.selected_bg2);
                if (selectedBg2 != null) {
                    // Construction returns here only when all three children exist; every other
                    // path falls through to the throw below.
                    this.binding = new PhotoItemViewBinding(this, shapeableImageView, selectedBg1, selectedBg2);
                    setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                    setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final BackgroundItem.Photo getPhotoType() {
        BackgroundItem.Photo imageCategory = this.photoType;
        if (imageCategory != null) {
            return imageCategory;
        }
        // The Kotlin intrinsic always throws UninitializedPropertyAccessException, so reading
        // photoType before it is set fails, and the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("photoType");
        throw null;
    }

    public final String getPhotoUrl() {
        String str = this.photoUrl;
        if (str != null) {
            return str;
        }
        // Same rule as getPhotoType: a null photoUrl throws instead of being returned.
        Intrinsics.throwUninitializedPropertyAccessException("photoUrl");
        throw null;
    }

    public final String getThumbnailUrl() {
        String str = this.thumbnailUrl;
        if (str != null) {
            return str;
        }
        // PhotoItemViewModel's post-bind step calls this, so thumbnailUrl must be non-null by
        // then.
        Intrinsics.throwUninitializedPropertyAccessException("thumbnailUrl");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }

    public final void setPhotoType(BackgroundItem.Photo imageCategory) {
        this.photoType = imageCategory;
    }

    public final void setPhotoUrl(String str) {
        this.photoUrl = str;
    }

    public final void setThumbnailUrl(String str) {
        this.thumbnailUrl = str;
    }
}
