package app.removebg.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.click.ClickHandler;
import jvm.Intrinsics;

/**
 * Epoxy model for the tile that opens the photo picker. Its view is built in code, so it has no
 * layout resource.
 */
public final class AddPhotoItemModel extends EpoxyModel implements GeneratedModel<AddPhotoItemView> {
    public View.OnClickListener clickListener;

    public AddPhotoItemModel() {
        this.clickListener = null;
    }

    public AddPhotoItemModel photoPickerItem() {
        m("photo_picker_item");
        return this;
    }

    @Override
    public void a(Object obj, int position) {
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void b(int position, Object obj) {
        t(position, "The model was changed during the bind call.");
        AddPhotoItemView addPhotoItemView = (AddPhotoItemView) obj;
        // This reads the listener already stored on the view, not this model's own field.
        addPhotoItemView.setOnClickListener(addPhotoItemView.clickListener);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void e(EpoxyModel previousModel, Object obj) {
        AddPhotoItemView addPhotoItemView = (AddPhotoItemView) obj;
        // A previous model of another type gives nothing to compare against, so the listener is
        // always pushed.
        if (!(previousModel instanceof AddPhotoItemModel)) {
            addPhotoItemView.setClickListener(this.clickListener);
            return;
        }
        AddPhotoItemModel addPhotoItemModel = (AddPhotoItemModel) previousModel;
        // Only a change in whether a listener is set is pushed. Replacing one non-null listener
        // with another leaves the view as it was.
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
        // Equality looks only at whether a listener is set, which matches hashCode. A new listener
        // instance alone does not make two models differ.
        return (this.clickListener == null) == (that.clickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void f(Object obj) {
        ((AddPhotoItemView) obj).setClickListener(this.clickListener);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // Four fixed zero terms, then 1 or 0 for listener presence. For example, base hash 1 with
        // a listener gives 31^5 + 1 = 28629152. Larger values wrap on int overflow.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int i() {
        // The view comes from h, so asking for a layout id is always an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int j(int spanCount) {
        return spanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int k() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel l(long id) {
        super.l(id);
        return this;
    }

    /**
     * Clears the listener on the view.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public void s(Object obj) {
        ((AddPhotoItemView) obj).setClickListener(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        return "AddPhotoItemViewModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public View h(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        AddPhotoItemView materialCardView = new AddPhotoItemView(context, null);
        // -2 is WRAP_CONTENT for both width and height.
        materialCardView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return materialCardView;
    }

    /**
     * A ClickHandler is stored as a plain OnClickListener.
     */
    public AddPhotoItemModel clickListener(ClickHandler listener) {
        p();
        this.clickListener = listener;
        return this;
    }

}
