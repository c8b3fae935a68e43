package ixvelio.app.remove.screen.removebg.crop;

import android.view.View;

import app.removebg.crop.Ratio;
import app.removebg.crop.RatioClickListener;
import app.removebg.crop.RatioItemModel;

import ads2.ek_2;
import ads2.fb2;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import mj.k_2;
import mj.n_2;

import oj.a_2;

import app.core.f_2;

/**
 * Builds one item per ratio. Changing the list, the selection or the callbacks requests a rebuild.
 */
public final class RatioEpoxyController extends EpoxyController {

    public interface Callbacks {
        void onRatioSelected(Ratio ratio);
    }

    private final a_2 ratios$delegate = new RatiosDelegate(this);
    /**
     * Starts as null, so no item is selected until setSelectedRatio is called. Each change
     * rebuilds so the highlight moves.
     */
    private final a_2 selectedRatio$delegate = new ek_2(null) {
        @Override
        public final void c(f_2 property) {
            requestModelBuild();
        }
    };

    /**
     * Starts as null. Clicks are then only recorded as the selection.
     */
    private final a_2 callbacks$delegate = new ek_2(null) {
        @Override
        public final void c(f_2 property) {
            requestModelBuild();
        }
    };

    @Override
    public void buildModels() {
        for (Ratio ratio : getRatios()) {
            String id;

            // Item ids come from the ratio. A Custom 16 by 9 gives "16-9", so two Custom entries
            // of equal size share an id.
            if (Ratio.Free.INSTANCE.equals(ratio)) {
                id = "free";
            } else if (Ratio.Original.INSTANCE.equals(ratio)) {
                id = "original";
            } else if (ratio instanceof Ratio.Custom) {
                var custom = (Ratio.Custom) ratio;
                id = custom.width + "-" + custom.height;
            } else {
                // Only Free, Original and Custom can be listed; any other kind throws here.
                throw new fb2();
            }

            RatioItemModel model = new RatioItemModel();
            model.id(id);
            model.setRatio(ratio);
            model.setSelected(k_2.a(getSelectedRatio(), ratio));
            model.setClickListener(new RatioClickListener(this, ratio));
            add(model);
        }
    }

    /**
     * The getters and setters use this order by index: 0 ratios, 1 selectedRatio, 2 callbacks.
     */
    public static final f_2<Object>[] $$delegatedProperties = new f_2[] {
            new n_2(
                    RatioEpoxyController.class,
                    "ratios",
                    "getRatios()Ljava/util/List;"
            ),
            new n_2(
                    RatioEpoxyController.class,
                    "selectedRatio",
                    "getSelectedRatio()Lsnapedit/app/remove/screen/removebg/crop/Ratio;"
            ),
            new n_2(
                    RatioEpoxyController.class,
                    "callbacks",
                    "getCallbacks()Lsnapedit/app/remove/screen/removebg/crop/RatioEpoxyController$Callbacks;"
            )
    };

    public final Callbacks getCallbacks() {
        return (Callbacks) callbacks$delegate.b(this, $$delegatedProperties[2]);
    }

    public final List<Ratio> getRatios() {
        return (List<Ratio>) ratios$delegate.b(this, $$delegatedProperties[0]);
    }

    public final Ratio getSelectedRatio() {
        return (Ratio) selectedRatio$delegate.b(this, $$delegatedProperties[1]);
    }

    public final void setCallbacks(Callbacks callbacks) {
        callbacks$delegate.a(callbacks, $$delegatedProperties[2]);
    }

    public final void setRatios(List<? extends Ratio> list) {
        ratios$delegate.a(list, $$delegatedProperties[0]);
    }

    public final void setSelectedRatio(Ratio ratio) {
        selectedRatio$delegate.a(ratio, $$delegatedProperties[1]);
    }

    public static void onRatioClick(RatioEpoxyController controller, Ratio ratio, View view) {
        handleRatioClick(controller, ratio, view);
    }

    /**
     * The callback sees the new ratio before the selection changes. A null callback still updates
     * the selection.
     */
    private static final void handleRatioClick(RatioEpoxyController controller, Ratio ratio, View view) {
        Callbacks callbacks = controller.getCallbacks();
        if (callbacks != null) {
            callbacks.onRatioSelected(ratio);
        }

        controller.setSelectedRatio(ratio);
    }


}
