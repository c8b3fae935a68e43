/*
 * Inflates the settings layout and stores its root, a back button and seven tappable rows in final
 * fields. The screen reads them once to attach listeners. Each view is found by id only inside
 * inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.removebg.app.R;

/** The views of activity_setting that the settings screen binds. */
public final class SettingBinding {
    public final LinearLayout root;
    public final Button btnBack;
    public final TextView layoutPremiumBanner;
    public final TextView layoutPremiumPlan;
    public final TextView layoutRateUs;
    public final TextView layoutShareApp;
    public final TextView layoutFeedback;
    public final TextView layoutFaq;
    public final TextView layoutTermsOfService;

    public SettingBinding(LinearLayout root, Button btnBack, TextView layoutPremiumBanner, TextView layoutPremiumPlan,
                          TextView layoutRateUs, TextView layoutShareApp, TextView layoutFeedback, TextView layoutFaq,
                          TextView layoutTermsOfService) {
        this.root = root;
        this.btnBack = btnBack;
        this.layoutPremiumBanner = layoutPremiumBanner;
        this.layoutPremiumPlan = layoutPremiumPlan;
        this.layoutRateUs = layoutRateUs;
        this.layoutShareApp = layoutShareApp;
        this.layoutFeedback = layoutFeedback;
        this.layoutFaq = layoutFaq;
        this.layoutTermsOfService = layoutTermsOfService;
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        // The layout is inflated detached, with a null parent and no attach, so the caller must
        // add root itself. The cast fails if the layout's top view is not a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_setting, null, false);
        // Each child is found by id without a check. An absent id gives a null field, and a view
        // that is not the declared type fails with ClassCastException.
        return new SettingBinding(root, root.findViewById(R.id.btnBack), root.findViewById(R.id.layoutPremiumBanner),
                root.findViewById(R.id.layoutPremiumPlan), root.findViewById(R.id.layoutRateUs),
                root.findViewById(R.id.layoutShareApp), root.findViewById(R.id.layoutFeedback),
                root.findViewById(R.id.layoutFaq), root.findViewById(R.id.layoutTermsOfService));
    }
}
