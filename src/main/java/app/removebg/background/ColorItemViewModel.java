/*
 * Epoxy model for a color swatch. It holds the color string, its group, the selected flag and a
 * wrapped click listener, and each setter calls onMutation. addTo refuses a model whose color or
 * colorType was never set. bind copies the fields onto a ColorItemView, either all of them or only
 * the changed ones when rebinding, and post-bind draws the swatch, toggles the selection views and
 * attaches the listener. equals and hashCode cover color, group, selection and listener presence,
 * so a change in any of these makes Epoxy rebind.
 */
package app.removebg.background;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.removebg.app.R;

import java.util.BitSet;

import com.airbnb.epoxy.OnModelClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class ColorItemViewModel extends EpoxyModel implements GeneratedModel {
    public boolean itemSelected;
    public String color;
    public BackgroundItem.Color colorType;
    /**
     * Wraps an OnModelClickListener so the callback receives this model along with the clicked
     * view and its position.
     */
    public WrappedEpoxyModelClickListener clickListener;

    /**
     * Bit 0 records that color was set and bit 1 that colorType was set; only these two bits are
     * written and checked.
     */
    public final BitSet requiredFields = new BitSet(4);
    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        a(obj, position);
    }

    public void a(Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        b(position, obj);
    }

    public void b(int position, Object obj) {
        // Repeats Epoxy's change check after bind, then draws from the fields bind just copied
        // onto the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ColorItemView colorItemView = (ColorItemView) obj;
        ShapeableImageView shapeableImageView = (ShapeableImageView) colorItemView.binding.imageView;
        // This throws if bind has not set a color on the view.
        String color =colorItemView.getColor();
        int parsedColor = 0;
        // parseColor throws IllegalArgumentException for text it cannot read; the exception is
        // swallowed and parsedColor stays 0.
        try {
            parsedColor = Color.parseColor(color);
        } catch (Exception unused) {
        }
        // 0 means the text could not be parsed or the color is fully transparent black.
        // "#00000000" gives 0 and shows the transparent-circle drawable, while "#FF0000" gives
        // 0xFFFF0000 and is painted directly.
        if (parsedColor == 0) {
            shapeableImageView.setBackgroundResource(R.drawable.ic_transparent_circle);
        } else {
            shapeableImageView.setBackgroundColor(parsedColor);
        }
        View selectedBg1 = (View) colorItemView.binding.selectedBg1;
        Intrinsics.checkNotNullExpressionValue(selectedBg1, "binding.selectedBg1");
        // 0 is VISIBLE and 8 is GONE; both selection views follow the same flag.
        selectedBg1.setVisibility(colorItemView.itemSelected ? 0 : 8);
        View selectedBg2 = (View) colorItemView.binding.selectedBg2;
        Intrinsics.checkNotNullExpressionValue(selectedBg2, "binding.selectedBg2");
        selectedBg2.setVisibility(colorItemView.itemSelected ? 0 : 8);
        // Turns the listener stored by bind into the view's actual click handler.
        colorItemView.setOnClickListener(colorItemView.clickListener);
    }

    @Override
    public void addTo(EpoxyController controller) {
        c(controller);
    }

    public void c(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only color and colorType are required; a missing one throws IllegalStateException after
        // super.addTo has run, while itemSelected and clickListener may stay unset.
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setColor");
        }
        if (!this.requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for setColorType");
        }
    }

    public ColorItemViewModel color(String str) {
        // Null is rejected before the required bit is set or any state changes, so a failed call
        // leaves the model as it was.
        if (str == null) {
            throw new IllegalArgumentException("color cannot be null");
        }
        this.requiredFields.set(0);
        // onMutation comes before the write so Epoxy can throw if the model was already added.
        onMutation();
        this.color = str;
        return this;
    }

    public ColorItemViewModel colorType(BackgroundItem.Color color) {
        if (color == null) {
            throw new IllegalArgumentException("colorType cannot be null");
        }
        this.requiredFields.set(1);
        onMutation();
        this.colorType = color;
        return this;
    }

    public ColorItemViewModel itemSelected(boolean selected) {
        onMutation();
        this.itemSelected = selected;
        return this;
    }



    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        e(previousModel, obj);
    }

    /**
     * With no older model of this type, all four fields are pushed. Otherwise only fields that
     * differ are pushed, and the listener counts only when it switched between set and unset.
     */
    public void e(EpoxyModel previousModel, Object obj) {
        ColorItemView colorItemView = (ColorItemView) obj;
        if (!(previousModel instanceof ColorItemViewModel)) {
            colorItemView.setColor(this.color);
            colorItemView.setClickListener(this.clickListener);
            colorItemView.setItemSelected(this.itemSelected);
            colorItemView.setColorType(this.colorType);
            return;
        }
        ColorItemViewModel colorItemViewModel = (ColorItemViewModel) previousModel;
        String str = this.color;
        if (str != null ? !str.equals(colorItemViewModel.color) : colorItemViewModel.color != null) {
            colorItemView.setColor(this.color);
        }
        if ((this.clickListener == null) != (colorItemViewModel.clickListener == null)) {
            colorItemView.setClickListener(this.clickListener);
        }
        boolean selected = this.itemSelected;
        if (selected != colorItemViewModel.itemSelected) {
            colorItemView.setItemSelected(selected);
        }
        BackgroundItem.Color color = this.colorType;
        BackgroundItem.Color color2 = colorItemViewModel.colorType;
        // Color.equals compares the name and the whole color list, so a group that gained a color
        // is pushed again.
        if (color != null ? !color.equals(color2) : color2 != null) {
            colorItemView.setColorType(this.colorType);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ColorItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ColorItemViewModel colorItemViewModel = (ColorItemViewModel) obj;
        colorItemViewModel.getClass();
        String str = this.color;
        if (str != null ? !str.equals(colorItemViewModel.color) : colorItemViewModel.color != null) {
            return false;
        }
        BackgroundItem.Color color = this.colorType;
        BackgroundItem.Color color2 = colorItemViewModel.colorType;
        if (color != null ? !color.equals(color2) : color2 != null) {
            return false;
        }
        if (this.itemSelected != colorItemViewModel.itemSelected) {
            return false;
        }
        // The listener is compared only for presence, matching hashCode.
        return (this.clickListener == null) == (colorItemViewModel.clickListener == null);
    }

    @Override
    public void bind(Object obj) {
        f(obj);
    }

    /**
     * Full bind used when there is no older model to compare against.
     */
    public void f(Object obj) {
        ColorItemView colorItemView = (ColorItemView) obj;
        colorItemView.setColor(this.color);
        colorItemView.setClickListener(this.clickListener);
        colorItemView.setItemSelected(this.itemSelected);
        colorItemView.setColorType(this.colorType);
    }

    @Override
    public View buildView(ViewGroup recyclerView) {
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        ColorItemView colorItemView = new ColorItemView(context, null);
        colorItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return colorItemView;
    }

    @Override
    public int hashCode() {
        int base = super.hashCode() * 31;
        String str = this.color;
        boolean hasListener = false;
        // Four constant zero slots come after the base hash, then the color hash; null fields add
        // 0. Example: with only color set, the result is ((((base*31)*31^4 + color.hashCode())*31
        // + 0)*31 + 0)*31 + 0.
        int hashCode = (((((base + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (str != null ? str.hashCode() : 0)) * 31;
        BackgroundItem.Color color = this.colorType;
        int hashCode2 = ((hashCode + (color != null ? color.hashCode() : 0)) * 31 + (this.itemSelected ? 1 : 0)) * 31;
        if (this.clickListener != null) {
            hasListener = true;
        }
        return hashCode2 + (hasListener ? 1 : 0);
    }

    @Override
    public int getDefaultLayout() {
        return i();
    }

    public int i() {
        // This model has no layout resource; views come only from buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanCount, int positionInList, int itemCount) {
        return j(spanCount);
    }

    public int j(int spanCount) {
        // The whole span count lets a swatch take the full row when placed in a grid.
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

    /**
     * The listener is cleared on unbind so a recycled view cannot fire the old callback before its
     * next bind.
     */
    public void s(Object obj) {
        ((ColorItemView) obj).setClickListener(null);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ColorItemViewModel_{color_String=");
        builder.append(this.color);
        builder.append(", colorType_Color=");
        builder.append(this.colorType);
        builder.append(", itemSelected_Boolean=");
        builder.append(this.itemSelected);
        builder.append(", clickListener_OnClickListener=");
        builder.append(this.clickListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * Every call creates a new wrapper; equality still sees only whether a listener is present.
     */
    public ColorItemViewModel clickListener(OnModelClickListener callback) {
        onMutation();
        this.clickListener = new WrappedEpoxyModelClickListener<>(callback);
        return this;
    }


    /**
     * Returns null until colorType(...) has been called.
     */
    public BackgroundItem.Color colorType() {
        return this.colorType;
    }
}
