/*
 * Epoxy model for a PhotoItemView with required photoUrl, thumbnailUrl and photoType, plus an
 * optional selection flag and click callback. Builder-style setters record required values in a
 * bit set and call onMutation, and addTo refuses the model unless all three were supplied. Binding
 * copies the properties onto the view, either all at once or only those that changed from the
 * previous model. The post-bind step then turns the view's stored values into visible state: a
 * Coil thumbnail request, the two selection views and the click handler. Equality and hashing
 * cover every property, with the listener compared only by presence.
 */
package app.removebg.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.BitSet;


public final class PhotoItemViewModel extends EpoxyModel implements GeneratedModel {

    public String photoUrl;

    public String thumbnailUrl;

    public BackgroundItem.Photo photoType;

    public WrappedEpoxyModelClickListener clickListener = null;

    public boolean itemSelected = false;

    // Tracks which required attributes have been set.
    public final BitSet assignedAttributes = new BitSet(5);

    /**
     * The selection flag is optional, so no bit is recorded for it; it stays false unless set.
     */
    public final PhotoItemViewModel itemSelected(boolean z) {
        onMutation();
        this.itemSelected = z;
        return this;
    }

    public final PhotoItemViewModel photoType(BackgroundItem.Photo photoType) {
        // Only photoType rejects null; both URL setters accept null and still mark the value as
        // supplied.
        if (photoType == null) {
            throw new IllegalArgumentException("photoType cannot be null");
        }
        // Bit 2 is the one addTo checks for photoType; photoUrl uses bit 0 and thumbnailUrl uses
        // bit 1.
        this.assignedAttributes.set(2);
        onMutation();
        this.photoType = photoType;
        return this;
    }

    public final PhotoItemViewModel photoUrl(String photoUrl) {
        this.assignedAttributes.set(0);
        onMutation();
        this.photoUrl = photoUrl;
        return this;
    }

    public final PhotoItemViewModel thumbnailUrl(String thumbnailUrl) {
        this.assignedAttributes.set(1);
        onMutation();
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        a(obj, position);
    }

    public final void a(Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    // Loads the thumbnail and shows the selection frame when the item is selected.
    @Override
    public final void handlePostBind(Object obj, int position) {
        b(position, obj);
    }

    /**
     * Reads from the view, not the model, so it depends on bind having copied the properties
     * first; getThumbnailUrl throws if the view's thumbnailUrl is still null.
     */
    public final void b(int position, Object obj) {
        PhotoItemView photoItemView = (PhotoItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ShapeableImageView imageView = (ShapeableImageView) photoItemView.binding.b;
        String thumbnailUrl = photoItemView.getThumbnailUrl();
        // Coil's loader for this context enqueues the request asynchronously and draws the result
        // into the image view when it arrives.
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(thumbnailUrl);
        requestBuilder.target(imageView);
        imageLoader.enqueue(requestBuilder.build());
        View selectedBg1 = (View) photoItemView.binding.c;
        // 0 is View.VISIBLE and 8 is View.GONE. Both selection views follow itemSelected; the
        // second uses a negated test that gives the same result, so true shows both and false
        // hides both.
        selectedBg1.setVisibility(photoItemView.itemSelected ? 0 : 8);
        View selectedBg2 = (View) photoItemView.binding.d;
        selectedBg2.setVisibility(!photoItemView.itemSelected ? 8 : 0);
        photoItemView.setOnClickListener(photoItemView.clickListener);
    }

    @Override
    public final void bind(Object obj) {
        f(obj);
    }

    /**
     * Copies all five properties onto the view without comparing against anything.
     */
    public final void f(Object obj) {
        PhotoItemView photoItemView = (PhotoItemView) obj;
        photoItemView.setPhotoUrl(this.photoUrl);
        photoItemView.setThumbnailUrl(this.thumbnailUrl);
        photoItemView.setClickListener(this.clickListener);
        photoItemView.setItemSelected(this.itemSelected);
        photoItemView.setPhotoType(this.photoType);
    }

    @Override
    public final void unbind(Object obj) {
        s(obj);
    }

    /**
     * Only the stored listener is cleared; the URLs, type, selection flag and any handler already
     * set on the view stay as they are.
     */
    public final void s(Object obj) {
        ((PhotoItemView) obj).setClickListener(null);
    }

    @Override
    public final int getSpanSize(int position, int positionInList, int itemCount) {
        return j(position);
    }

    public final int j(int position) {
        return position;
    }

    @Override
    public final int getViewType() {
        return k();
    }

    public final int k() {
        return 0;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // These checks run after the model is added and throw on the first unset value, in the
        // order photoUrl, thumbnailUrl, photoType.
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setPhotoUrl");
        }
        if (!this.assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setThumbnailUrl");
        }
        if (!this.assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for setPhotoType");
        }
    }

    @Override
    public final int getDefaultLayout() {
        return i();
    }

    public final int i() {
        // Always throws, because buildView constructs the view in code and no layout resource
        // exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void bind(Object viewHolder, EpoxyModel previouslyBoundModel) {
        PhotoItemView photoItemView = (PhotoItemView) viewHolder;
        // With a previous PhotoItemViewModel, each property is pushed to the view only if it
        // changed. Strings and photoType are compared with null-safe equals, the listener only by
        // whether exactly one side is null, and the flag by value. For example, a null photoUrl
        // replacing a non-null one is set, while two equal URLs are skipped.
        if (previouslyBoundModel instanceof PhotoItemViewModel) {
            PhotoItemViewModel photoItemViewModel = (PhotoItemViewModel) previouslyBoundModel;
            String str = this.photoUrl;
            String str2 = photoItemViewModel.photoUrl;
            if (str != null) {
                if (!str.equals(str2)) {
                    photoItemView.setPhotoUrl(this.photoUrl);
                }
            } else if (str2 != null) {
                photoItemView.setPhotoUrl(this.photoUrl);
            }
            String str3 = this.thumbnailUrl;
            String str4 = photoItemViewModel.thumbnailUrl;
            if (str3 != null) {
                if (!str3.equals(str4)) {
                    photoItemView.setThumbnailUrl(this.thumbnailUrl);
                }
            } else if (str4 != null) {
                photoItemView.setThumbnailUrl(this.thumbnailUrl);
            }
            WrappedEpoxyModelClickListener listener = this.clickListener;
            if ((listener == null) != (photoItemViewModel.clickListener == null)) {
                photoItemView.setClickListener(listener);
            }
            boolean z = this.itemSelected;
            if (z != photoItemViewModel.itemSelected) {
                photoItemView.setItemSelected(z);
            }
            BackgroundItem.Photo imageCategory = this.photoType;
            BackgroundItem.Photo imageCategory2 = photoItemViewModel.photoType;
            // photoType is the last comparison, so returning early when it is unchanged skips only
            // its own setter.
            if (imageCategory != null) {
                if (imageCategory.equals(imageCategory2)) {
                    return;
                }
            } else if (imageCategory2 == null) {
                return;
            }
            photoItemView.setPhotoType(this.photoType);
            return;
        }
        // A previous model of another type, or none at all, gives nothing to compare against, so
        // all five properties are set.
        photoItemView.setPhotoUrl(this.photoUrl);
        photoItemView.setThumbnailUrl(this.thumbnailUrl);
        photoItemView.setClickListener(this.clickListener);
        photoItemView.setItemSelected(this.itemSelected);
        photoItemView.setPhotoType(this.photoType);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        View view = new PhotoItemView(context, null);
        // -2 is WRAP_CONTENT for both dimensions.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    public final PhotoItemViewModel clickListener(OnModelClickListener onClick) {
        onMutation();
        // The wrapper is what lets an Epoxy model callback be stored as the view's
        // View.OnClickListener. A new wrapper is made on every call, so two calls with the same
        // callback give different listener objects, which equality ignores because it checks only
        // presence.
        this.clickListener = new WrappedEpoxyModelClickListener<>(onClick);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PhotoItemViewModel_{photoUrl_String=");
        builder.append(this.photoUrl);
        builder.append(", thumbnailUrl_String=");
        builder.append(this.thumbnailUrl);
        builder.append(", photoType_Photo=");
        builder.append(this.photoType);
        builder.append(", itemSelected_Boolean=");
        builder.append(this.itemSelected);
        builder.append(", clickListener_OnClickListener=");
        builder.append(this.clickListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        // Null fields add 0, while the flag and the listener each add 1 or 0. Because the listener
        // term comes last, two models that differ only in having a listener hash exactly 1 apart.
        int iHashCode = super.hashCode() * 31;
        String str = this.photoUrl;
        int iHashCode2 = (((((((iHashCode + 0) * 31) + 0) * 31 + 0) * 31 + 0) * 31) + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.thumbnailUrl;
        int iHashCode3 = (iHashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        BackgroundItem.Photo imageCategory = this.photoType;
        return ((iHashCode3 + (imageCategory != null ? imageCategory.hashCode() : 0)) * 31 + (this.itemSelected ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final boolean equals(Object o2) {
        if (o2 == this) {
            return true;
        }
        if (!(o2 instanceof PhotoItemViewModel)) {
            return false;
        }
        if (!super.equals(o2)) {
            return false;
        }
        PhotoItemViewModel photoItemViewModel = (PhotoItemViewModel) o2;
        String str = this.photoUrl;
        if (str == null ? photoItemViewModel.photoUrl != null : !str.equals(photoItemViewModel.photoUrl)) {
            return false;
        }
        String str2 = this.thumbnailUrl;
        if (str2 == null ? photoItemViewModel.thumbnailUrl != null : !str2.equals(photoItemViewModel.thumbnailUrl)) {
            return false;
        }
        BackgroundItem.Photo imageCategory = this.photoType;
        if (imageCategory == null ? photoItemViewModel.photoType != null : !imageCategory.equals(photoItemViewModel.photoType)) {
            return false;
        }
        // The listener counts only by presence, matching the hash, so models with different
        // non-null listeners are equal.
        if (this.itemSelected != photoItemViewModel.itemSelected || (this.clickListener == null) != (photoItemViewModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    public BackgroundItem.Photo photoType() {
        return this.photoType;
    }

    public String photoUrl() {
        return this.photoUrl;
    }
}
