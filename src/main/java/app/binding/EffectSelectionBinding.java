/*
 * Inflates the anime style picker screen and looks up its views with findViewById, with no
 * presence check. The nested AdView does the same for the native ad found under R.id.adView. The
 * screen binding therefore holds one AdView, which in turn holds the ad's headline, body,
 * call-to-action button, icon and content group.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.removebg.app.R;

/**
 * activity_effect_selection: the anime style picker with its category list, pager, guide stub and
 * native ad.
 */
public final class EffectSelectionBinding {
    public final ConstraintLayout root;
    public final ImageView imgBack;
    public final EpoxyRecyclerView categoryList;
    public final ViewPager2 viewPager;
    public final ViewStub guideViewStub;
    public final AdView adView;

    private EffectSelectionBinding(ConstraintLayout root) {
        this.root = root;
        imgBack = root.findViewById(R.id.imgBack);
        categoryList = root.findViewById(R.id.categoryList);
        viewPager = root.findViewById(R.id.viewPager);
        guideViewStub = root.findViewById(R.id.guideViewStub);
        // The generic findViewById result is taken as a Google NativeAdView, the AdView
        // constructor's parameter type, so a view of another type there throws ClassCastException.
        adView = new AdView(root.findViewById(R.id.adView));
    }

    public static EffectSelectionBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes from XML are not applied at
        // inflation.
        return new EffectSelectionBinding((ConstraintLayout) inflater.inflate(R.layout.activity_effect_selection, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /** layout_anime_native_ad. */
    public static final class AdView {
        public final NativeAdView root;
        public final TextView headline;
        public final TextView body;
        public final Button callToAction;
        public final ImageView icon;
        /**
         * A ConstraintLayout Group applies its visibility to the views it references, so hiding it
         * hides that ad content together.
         */
        public final Group groupContent;

        AdView(NativeAdView root) {
            this.root = root;
            headline = root.findViewById(R.id.ad_headline);
            body = root.findViewById(R.id.ad_body);
            callToAction = root.findViewById(R.id.ad_call_to_action);
            icon = root.findViewById(R.id.ad_icon);
            groupContent = root.findViewById(R.id.ad_group_content);
        }

        public NativeAdView getRoot() {
            return root;
        }
    }
}
