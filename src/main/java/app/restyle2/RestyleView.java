/*
 * Concrete list model for the style tile, adding the list framework's checks, layout choice and
 * value-based equality on top of the base binding. Before and after each bind it verifies that the
 * model was not changed once added to a controller, and equals and hashCode let the framework's
 * diffing tell when a tile must be rebound.
 */
package app.restyle2;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.removebg.app.R;

public final class RestyleView extends BaseRestyleModel
    implements GeneratedModel<BaseRestyleModel.ViewHolder> {

  @Override
  public final void handlePreBind(final EpoxyViewHolder holder, final BaseRestyleModel.ViewHolder object, final int position) {
      a(object, position);
  }

  public final void a(final BaseRestyleModel.ViewHolder object, final int position) {
    // Checks against the state recorded when the model was added; the message names which bind
    // stage saw the change.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(final BaseRestyleModel.ViewHolder object, final int position) {
      b(position, object);
  }

  public final void b(final int position, final BaseRestyleModel.ViewHolder object) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final EpoxyModel<BaseRestyleModel.ViewHolder> id(final long id) {
    super.id(id);
    return this;
  }

  @Override
  public final BaseRestyleModel.ViewHolder createNewHolder(ViewParent parent) {
    return new BaseRestyleModel.ViewHolder();
  }

  @Override
  public final void unbind(final BaseRestyleModel.ViewHolder holder) {
      s(holder);
  }

  /**
   * Nothing is released on unbind; the next bind overwrites every view property the base class
   * sets, including the click listener.
   */
  public final void s(final BaseRestyleModel.ViewHolder holder) {
  }

  @Override
  public final int getDefaultLayout() {
      return i();
  }

  public final int i() {
    return R.layout.view_epx_restyle_item;
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RestyleView)) {
      return false;
    }
    if(!super.equals(o)) return false;
    RestyleView that = (RestyleView) o;
    if (styleThumbnail != null ? !styleThumbnail.equals(that.styleThumbnail) : that.styleThumbnail != null) {
      return false;
    }
    // Null-safe comparison, so two models whose labels are both null count as equal here.
    if (label != null ? !label.equals(that.label) : that.label != null) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    // Listeners are compared by presence only, so replacing one non-null listener with another
    // leaves two models equal and does not by itself mark the tile as changed.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // four constant slots, always zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (styleThumbnail != null ? styleThumbnail.hashCode() : 0);
    result = 31 * result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (selected ? 1 : 0);
    // Mirrors equals: the listener adds 1 when present and 0 when absent, so models equal under
    // equals always hash alike.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "RestyleView_{"
        + "styleThumbnail=" + styleThumbnail
        + ", label=" + label
        + ", selected=" + selected
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
