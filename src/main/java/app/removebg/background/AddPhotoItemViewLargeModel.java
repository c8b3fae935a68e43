/*
 * Epoxy model that builds a full-width AddPhotoItemViewLarge in code and carries one optional
 * click listener. Bind copies the listener onto the view's stored field. After Epoxy's mutation
 * checks, handlePostBind installs that stored value as the View click handler. Equality, hashing
 * and partial rebinding consider only whether a listener is present.
 */
package app.removebg.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


public final class AddPhotoItemViewLargeModel extends EpoxyModel implements GeneratedModel {

    public View.OnClickListener clickListener = null;

    /**
     * Sets the fixed id photo_picker_item_large, so every model built through this method gets the
     * same id for Epoxy's diffing.
     */
    public final AddPhotoItemViewLargeModel photoPickerItemLarge() {
        id("photo_picker_item_large");
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        a(obj, position);
    }

    public final void a(Object obj, int position) {
        // Debug check that fails if this model's state differs from what it was when addTo added
        // it to a controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        b(position, obj);
    }

    public final void b(int position, Object obj) {
        AddPhotoItemViewLarge addPhotoItemViewLarge = (AddPhotoItemViewLarge) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Uses the listener that bind stored on the view; this is the step that actually makes a
        // tap call it.
        addPhotoItemViewLarge.setOnClickListener(addPhotoItemViewLarge.clickListener);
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
    public final void unbind(Object obj) {
        s(obj);
    }

    /**
     * Clears only the view's stored field; the handler set in handlePostBind stays on the view
     * until a later post-bind replaces it.
     */
    public final void s(Object obj) {
        ((AddPhotoItemViewLarge) obj).setClickListener(null);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final int getDefaultLayout() {
        return i();
    }

    public final int i() {
        // Always throws, since buildView constructs the view and no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void bind(Object viewHolder, EpoxyModel previouslyBoundModel) {
        AddPhotoItemViewLarge addPhotoItemViewLarge = (AddPhotoItemViewLarge) viewHolder;
        // A previous model of another type, or none at all, gives nothing to compare against, so
        // the listener is set unconditionally. Otherwise it is set only when exactly one of the
        // two listeners is null.
        if (!(previouslyBoundModel instanceof AddPhotoItemViewLargeModel)) {
            addPhotoItemViewLarge.setClickListener(this.clickListener);
            return;
        }
        View.OnClickListener listener = this.clickListener;
        if ((listener == null) != (((AddPhotoItemViewLargeModel) previouslyBoundModel).clickListener == null)) {
            addPhotoItemViewLarge.setClickListener(listener);
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        View view = new AddPhotoItemViewLarge(context, null);
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, so this card spans its parent,
        // whereas AddColorItemViewModel's card wraps in both directions.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public final AddPhotoItemViewLargeModel clickListener(View.OnClickListener onClick) {
        // Called before the write so Epoxy can reject changes made after the model was added.
        onMutation();
        this.clickListener = onClick;
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AddPhotoItemViewLargeModel_{clickListener_OnClickListener=");
        builder.append(this.clickListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        int iHashCode = (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
        // With super hash h, the four zero terms give h times 31 to the fourth. The result is then
        // h times 31 to the fifth, plus 1 when a listener is set, so two models that differ only
        // in having a listener hash 1 apart.
        return (iHashCode * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final boolean equals(Object o2) {
        if (o2 == this) {
            return true;
        }
        if (!(o2 instanceof AddPhotoItemViewLargeModel)) {
            return false;
        }
        if (!super.equals(o2)) {
            return false;
        }
        AddPhotoItemViewLargeModel addPhotoItemViewLargeModel = (AddPhotoItemViewLargeModel) o2;
        return (this.clickListener == null) == (addPhotoItemViewLargeModel.clickListener == null);
    }

    @Override
    public final void bind(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        ((AddPhotoItemViewLarge) obj).setClickListener(this.clickListener);
    }
}
