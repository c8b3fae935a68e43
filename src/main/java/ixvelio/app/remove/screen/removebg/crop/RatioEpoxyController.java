/*
 * Builds the list of aspect-ratio choices for an Epoxy recycler view. Its three observable
 * properties, ratios, selectedRatio and callbacks, each request a model rebuild after any set, so
 * buildModels always rebuilds from the current state. A click first notifies the callbacks and
 * then stores the ratio as selected, and that rebuild highlights the new item.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.view.View;

import app.removebg.crop.Ratio;
import app.removebg.crop.RatioClickListener;
import app.removebg.crop.RatioItemModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.properties.ObservableProperty;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

public final class RatioEpoxyController extends EpoxyController {

    /**
     * Receives the clicked ratio before it becomes the selection.
     */
    public interface Callbacks {
        void onRatioSelected(Ratio ratio);
    }

    /**
     * Starts as an empty list, so buildModels adds no items until setRatios is called.
     */
    private final ReadWriteProperty ratios$delegate = new RatiosDelegate(this);
    /**
     * Starts as null, so no item is marked selected until a ratio is set.
     */
    private final ReadWriteProperty selectedRatio$delegate = new ObservableProperty<Object>(null) {
        @Override
        protected final void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
            requestModelBuild();
        }
    };

    /**
     * While this is null, a click still updates the selection but notifies no one.
     */
    private final ReadWriteProperty callbacks$delegate = new ObservableProperty<Object>(null) {
        @Override
        protected final void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
            requestModelBuild();
        }
    };

    @Override
    public void buildModels() {
        for (Ratio ratio : getRatios()) {
            String id;

            // Each id is unique for a distinct ratio: "free", "original", or width-height for
            // Custom, so 16 by 9 gives "16-9".
            if (Ratio.Free.INSTANCE.equals(ratio)) {
                id = "free";
            } else if (Ratio.Original.INSTANCE.equals(ratio)) {
                id = "original";
            } else if (ratio instanceof Ratio.Custom) {
                var custom = (Ratio.Custom) ratio;
                id = custom.width + "-" + custom.height;
            } else {
                // Any other Ratio type throws, so each new subtype needs its own branch here.
                throw new NoWhenBranchMatchedException();
            }

            RatioItemModel model = new RatioItemModel();
            model.id(id);
            model.setRatio(ratio);
            // areEqual tolerates a null selection, which simply leaves every item unselected.
            model.setSelected(Intrinsics.areEqual(getSelectedRatio(), ratio));
            model.setClickListener(new RatioClickListener(this, ratio));
            add(model);
        }
    }

    /**
     * Index 0 is ratios, 1 is selectedRatio and 2 is callbacks. Each getter and setter must pass
     * the matching entry.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[] {
            new MutablePropertyReference1Impl(
                    RatioEpoxyController.class,
                    "ratios",
                    "getRatios()Ljava/util/List;", 0
            ),
            new MutablePropertyReference1Impl(
                    RatioEpoxyController.class,
                    "selectedRatio",
                    "getSelectedRatio()Lsnapedit/app/remove/screen/removebg/crop/Ratio;", 0
            ),
            new MutablePropertyReference1Impl(
                    RatioEpoxyController.class,
                    "callbacks",
                    "getCallbacks()Lsnapedit/app/remove/screen/removebg/crop/RatioEpoxyController$Callbacks;", 0
            )
    };

    public final Callbacks getCallbacks() {
        return (Callbacks) callbacks$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final List<Ratio> getRatios() {
        return (List<Ratio>) ratios$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final Ratio getSelectedRatio() {
        return (Ratio) selectedRatio$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final void setCallbacks(Callbacks callbacks) {
        callbacks$delegate.setValue(this, $$delegatedProperties[2], callbacks);
    }

    public final void setRatios(List<? extends Ratio> list) {
        ratios$delegate.setValue(this, $$delegatedProperties[0], list);
    }

    public final void setSelectedRatio(Ratio ratio) {
        selectedRatio$delegate.setValue(this, $$delegatedProperties[1], ratio);
    }

    /**
     * Entry point for item click listeners. Null callbacks skip the notification, but the ratio is
     * still selected.
     */
    public static void onRatioClick(RatioEpoxyController controller, Ratio ratio, View view) {
        handleRatioClick(controller, ratio, view);
    }

    private static final void handleRatioClick(RatioEpoxyController controller, Ratio ratio, View view) {
        Callbacks callbacks = controller.getCallbacks();
        if (callbacks != null) {
            callbacks.onRatioSelected(ratio);
        }

        controller.setSelectedRatio(ratio);
    }


}
