/*
 * An Epoxy model that shows one Ratio as text in a TextView. The controller sets the ratio, the
 * selected flag and the click listener before binding. bind labels the item and paints it blue
 * with white text when selected, otherwise transparent with dark text. equals and hashCode let
 * Epoxy decide whether an item changed and needs rebinding.
 */
package app.removebg.crop;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.removebg.app.R;


/**
 * One ratio in the crop screen's list: its name (Free, Original or width:height), highlighted when
 * selected.
 */
public class RatioItemModel extends EpoxyModel<TextView> {
    private Ratio ratio;
    private boolean selected;
    private View.OnClickListener clickListener;

    public void setRatio(Ratio ratio) {
        this.ratio = ratio;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.ratio_item_view;
    }

    @Override
    public void bind(TextView view) {
        String text;
        // Custom(16, 9) is labelled "16:9". Any ratio that is neither Custom nor Original,
        // including null, is labelled "Free".
        if (ratio instanceof Ratio.Custom) {
            text = ((Ratio.Custom) ratio).width + ":" + ((Ratio.Custom) ratio).height;
        } else if (Ratio.Original.INSTANCE.equals(ratio)) {
            text = "Original";
        } else {
            text = "Free";
        }
        view.setText(text);
        view.setSelected(selected);
        view.setBackgroundColor(selected ? Color.parseColor("#FF2196F3") : Color.TRANSPARENT);
        view.setTextColor(selected ? Color.WHITE : Color.parseColor("#FF212121"));
        view.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(TextView view) {
        // Clearing the listener stops a recycled view from firing taps for this model's ratio.
        view.setOnClickListener(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RatioItemModel) || !super.equals(o)) {
            return false;
        }
        RatioItemModel other = (RatioItemModel) o;
        // Listeners are compared only by whether they are present. Two models with different
        // listener objects still count as equal.
        return selected == other.selected && java.util.Objects.equals(ratio, other.ratio)
                && (clickListener == null) == (other.clickListener == null);
    }

    @Override
    public int hashCode() {
        // The listener is left out of the hash, which keeps it consistent with equals.
        return 31 * (31 * super.hashCode() + java.util.Objects.hashCode(ratio)) + (selected ? 1 : 0);
    }
}
