/*
 * Inflates the premium plans layout and passes its root plus six child views found by id to the
 * constructor. The constructor only stores them in final fields for the screen to wire up. inflate
 * is the only place here that finds views by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.removebg.app.R;

/** The views of activity_premium_plan that the plans screen binds. */
public final class PremiumPlanBinding {
    public final LinearLayout root;
    public final Button ibBack;
    public final TextView tvSale;
    public final LinearLayout layoutPlans;
    public final TextView tvRestore;
    public final TextView tvManageSubscription;
    public final TextView tvTerms;

    public PremiumPlanBinding(LinearLayout root, Button ibBack, TextView tvSale, LinearLayout layoutPlans,
                              TextView tvRestore, TextView tvManageSubscription, TextView tvTerms) {
        this.root = root;
        this.ibBack = ibBack;
        this.tvSale = tvSale;
        this.layoutPlans = layoutPlans;
        this.tvRestore = tvRestore;
        this.tvManageSubscription = tvManageSubscription;
        this.tvTerms = tvTerms;
    }

    public static PremiumPlanBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back detached. The cast assumes
        // the layout's top view is a LinearLayout and throws ClassCastException if it is not.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_premium_plan, null, false);
        // No lookup is checked, so an id the layout lacks leaves that field null instead of
        // failing here.
        return new PremiumPlanBinding(root, root.findViewById(R.id.ibBack), root.findViewById(R.id.tvSale),
                root.findViewById(R.id.layoutPlans), root.findViewById(R.id.tvRestore),
                root.findViewById(R.id.tvManageSubscription), root.findViewById(R.id.tvTerms));
    }
}
