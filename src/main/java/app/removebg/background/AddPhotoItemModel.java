/*
 * Epoxy model for the "add photo" tile. It builds an AddPhotoItemView in code, spans the full row
 * and carries one optional click listener. bind copies the listener onto the view's field,
 * post-bind installs it as the view's real click handler, and unbind clears it. equals and
 * hashCode look only at whether a listener is set, not at which one.
 */
package app.removebg.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.internal.Intrinsics;

public final class AddPhotoItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Optional; it is compared only for presence, so two models holding different non-null
     * listeners count as equal.
     */
    public View.OnClickListener clickListener;

    public AddPhotoItemModel() {
        this.clickListener = null;
    }

    /**
     * Gives the tile a fixed id so the controller matches it as the same item across rebuilds.
     */
    public AddPhotoItemModel photoPickerItem() {
        id("photo_picker_item");
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        a(obj, position);
    }

    /**
     * Epoxy check that throws if the model's state changed after it was added to the controller.
     */
    public void a(Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        b(position, obj);
    }

    /**
     * Runs after bind, so the view's clickListener field is already filled and can be attached as
     * the real click handler.
     */
    public void b(int position, Object obj) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        AddPhotoItemView addPhotoItemView = (AddPhotoItemView) obj;
        addPhotoItemView.setOnClickListener(addPhotoItemView.clickListener);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        c(controller);
    }

    public void c(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(Object obj, EpoxyModel previousModel) {
        e(previousModel, obj);
    }

    /**
     * Rebinding against an older model: a different model type gets the listener outright, while
     * the same type gets it only when it switched between set and unset.
     */
    public void e(EpoxyModel previousModel, Object obj) {
        AddPhotoItemView addPhotoItemView = (AddPhotoItemView) obj;
        if (!(previousModel instanceof AddPhotoItemModel)) {
            addPhotoItemView.setClickListener(this.clickListener);
            return;
        }
        AddPhotoItemModel addPhotoItemModel = (AddPhotoItemModel) previousModel;
        if ((this.clickListener == null) != (addPhotoItemModel.clickListener == null)) {
            addPhotoItemView.setClickListener(this.clickListener);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AddPhotoItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AddPhotoItemModel that = (AddPhotoItemModel) obj;
        that.getClass();
        // Mirrors hashCode: only listener presence matters beyond the base Epoxy fields.
        return (this.clickListener == null) == (that.clickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(Object obj) {
        f(obj);
    }

    public void f(Object obj) {
        ((AddPhotoItemView) obj).setClickListener(this.clickListener);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // Base hash times 31 per slot, with four constant zero slots and a last term of 1 when a
        // listener is set, otherwise 0.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        return i();
    }

    public int i() {
        // No XML layout exists for this tile; the view always comes from buildView, so this must
        // never be reached.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int spanCount, int positionInList, int itemCount) {
        return j(spanCount);
    }

    /**
     * Returning the whole span count makes the tile fill a full row in a grid layout.
     */
    public int j(int spanCount) {
        return spanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getViewType() {
        return k();
    }

    public int k() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(long id) {
        return l(id);
    }

    public EpoxyModel l(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(Object obj) {
        s(obj);
    }

    /**
     * Clearing on unbind keeps a recycled view from firing a stale listener.
     */
    public void s(Object obj) {
        ((AddPhotoItemView) obj).setClickListener(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        return "AddPhotoItemViewModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public View buildView(ViewGroup recyclerView) {
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        AddPhotoItemView materialCardView = new AddPhotoItemView(context, null);
        // Both -2 values are WRAP_CONTENT, so the card sizes itself.
        materialCardView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return materialCardView;
    }

    public AddPhotoItemModel clickListener(View.OnClickListener listener) {
        // onMutation runs before the write so Epoxy can reject changes to a model already added to
        // the controller.
        onMutation();
        this.clickListener = listener;
        return this;
    }

}
