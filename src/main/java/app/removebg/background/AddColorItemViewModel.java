/*
 * Epoxy model that builds an AddColorItemView in code and carries one property, an optional click
 * listener. Bind copies the listener onto the view's stored field. handlePostBind then makes it
 * the real View click handler, after checks confirm the model was not changed after being added to
 * a controller. Equality, hashing and partial rebinding look only at whether a listener is set,
 * not at which one.
 */
package app.removebg.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


public final class AddColorItemViewModel extends EpoxyModel implements GeneratedModel {

    public View.OnClickListener clickListener = null;

    /**
     * Assigns the fixed id color_picker_item, so Epoxy's id-based diffing treats every model built
     * through this method as the same item.
     */
    public final AddColorItemViewModel colorPickerItem() {
        id("color_picker_item");
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        a(obj, position);
    }

    public final void a(Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        b(position, obj);
    }

    /**
     * Reads the listener from the view rather than the model, so it relies on bind having copied
     * it there first; a null value removes any earlier handler.
     */
    public final void b(int position, Object obj) {
        AddColorItemView addColorItemView = (AddColorItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        addColorItemView.setOnClickListener(addColorItemView.clickListener);
    }

    @Override
    public final void unbind(Object obj) {
        s(obj);
    }

    public final void s(Object obj) {
        ((AddColorItemView) obj).setClickListener(null);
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
    }

    @Override
    public final int getDefaultLayout() {
        return i();
    }

    /**
     * Always throws, because buildView creates the view directly and there is no layout resource
     * to return.
     */
    public final int i() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void bind(Object viewHolder, EpoxyModel previouslyBoundModel) {
        AddColorItemView addColorItemView = (AddColorItemView) viewHolder;
        // When the previous model was also this type, only changes are applied. The listener
        // counts as changed only when exactly one of the two is null, so one non-null listener
        // replacing another leaves the view's stored one as it was.
        if (previouslyBoundModel instanceof AddColorItemViewModel) {
            View.OnClickListener listener = this.clickListener;
            if ((listener == null) != (((AddColorItemViewModel) previouslyBoundModel).clickListener == null)) {
                addColorItemView.setClickListener(listener);
                return;
            }
            return;
        }
        addColorItemView.setClickListener(this.clickListener);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        View view = new AddColorItemView(context, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    public final AddColorItemViewModel clickListener(View.OnClickListener onClick) {
        // Called before the write so Epoxy can detect a change made after the model was added to a
        // controller.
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
        StringBuilder builder = new StringBuilder("AddColorItemViewModel_{clickListener_OnClickListener=");
        builder.append(this.clickListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        // The four zero terms leave this at the super hash times 31 to the fourth. With super hash
        // h, the result is h times 31 to the fifth, plus 1 if a listener is set or 0 if not.
        int iHashCode = (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
        return (iHashCode * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final boolean equals(Object o2) {
        if (o2 == this) {
            return true;
        }
        if (!(o2 instanceof AddColorItemViewModel)) {
            return false;
        }
        if (!super.equals(o2)) {
            return false;
        }
        AddColorItemViewModel addColorItemViewModel = (AddColorItemViewModel) o2;
        return (this.clickListener == null) == (addColorItemViewModel.clickListener == null);
    }

    @Override
    public final void bind(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        ((AddColorItemView) obj).setClickListener(this.clickListener);
    }
}
