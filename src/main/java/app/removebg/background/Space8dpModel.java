/*
 * Epoxy model for a fixed spacer. It builds a SpacerView with wrap-content layout params and holds
 * no data of its own. bind, the diffing bind and unbind therefore do nothing, equality rests
 * entirely on the base Epoxy model, and it spans the full grid row. The pre- and post-bind hooks
 * still run Epoxy's change check.
 */
package app.removebg.background;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class Space8dpModel extends EpoxyModel implements GeneratedModel {

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        a(obj, position);
    }

    public void a(Object obj, int position) {
        // Throws if the base model's state changed after being added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        b(position, obj);
    }

    public void b(int position, Object obj) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        c(controller);
    }

    public void c(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        e(previousModel, obj);
    }

    /**
     * There are no fields to compare, so even a matching older model leads to no view updates.
     */
    public void e(EpoxyModel previousModel, Object obj) {
        if (previousModel instanceof Space8dpModel) {
            Space8dpModel that = (Space8dpModel) previousModel;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Space8dpModel)) {
            return false;
        }
        // With no fields of its own, two instances are equal exactly when the base Epoxy equality
        // holds.
        if (!super.equals(obj)) {
            return false;
        }
        ((Space8dpModel) obj).getClass();
        return true;
    }

    @Override
    public void bind(Object obj) {
        f(obj);
    }

    public void f(Object obj) {
    }

    @Override
    public View buildView(ViewGroup recyclerView) {
        // The layout params are wrap content, so the SpacerView's own measurement decides its
        // size.
        View spacerView = new SpacerView(recyclerView.getContext());
        spacerView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return spacerView;
    }

    @Override
    public int hashCode() {
        // Four constant zero slots give super.hashCode() times 31 to the fourth power.
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    @Override
    public int getDefaultLayout() {
        return i();
    }

    public int i() {
        // There is no layout resource; buildView is the only way this model produces a view.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanCount, int positionInList, int itemCount) {
        return j(spanCount);
    }

    public int j(int spanCount) {
        // The whole span count makes the spacer take a full row in a grid.
        return spanCount;
    }

    @Override
    public int getViewType() {
        return k();
    }

    public int k() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        return l(id);
    }

    public EpoxyModel l(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(Object obj) {
        s(obj);
    }

    public void s(Object obj) {
    }

    @Override
    public String toString() {
        return "Space8dpModel_{}" + super.toString();
    }
}
