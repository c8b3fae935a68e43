package app.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.v0_2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.removebg.app.R;

import aa.a0_2;
import app.binding.BadgeBinding;
import app.listeners.ViewClickDispatcher;
import app.util.LifecycleExtensions;
import mj.Intrinsics;
import mj.Lambda;

/**
 * Bottom sheet that offers a free tier and a pro tier. Each tier's container gets its own click
 * dispatcher, and opening the view logs a launch event.
 */
public final class TierSelectionSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_ID = 0;

    public final zi.j_2 binding;

    public TierSelectionListener listener;
    public final zi.f_2 viewModel;

    public TierSelectionSheet() {
        // Builds the BadgeBinding from the tier selection layout. Every required child is looked
        // up before the binding object is created.
        final class TierSheetBindingInflater extends Lambda implements lj.Function0 {

            public TierSheetBindingInflater() {
                super(0);
            }

            @Override
            public final Object l() {
                LayoutInflater inflater = TierSelectionSheet.this.k();
                View view = inflater.inflate(R.layout.download_remove_bg_image_selection_dialog, null, false);
                // resId is set before each lookup. If a view is absent, the thrown message then
                // names that view rather than the last one checked.
                int resId = R.id.divider;
                View divider = a0_2.e(view, R.id.divider);
                if (divider != null) {
                    resId = R.id.divider2;
                    View divider2 = a0_2.e(view, R.id.divider2);
                    if (divider2 != null) {
                        resId = R.id.ivBestIcon;
                        ImageView ivBest = (ImageView) a0_2.e(view, R.id.ivBestIcon);
                        if (ivBest != null) {
                            resId = R.id.ivIcon;
                            ImageView ivIcon = (ImageView) a0_2.e(view, R.id.ivIcon);
                            if (ivIcon != null) {
                                resId = R.id.ivProBadge;
                                ImageView ivPro = (ImageView) a0_2.e(view, R.id.ivProBadge);
                                if (ivPro != null) {
                                    resId = R.id.textBestQuality;
                                    TextView tvBestQuality = (TextView) a0_2.e(view, R.id.textBestQuality);
                                    if (tvBestQuality != null) {
                                        resId = R.id.textDescriptionBest;
                                        TextView tvDescBest = (TextView) a0_2.e(view, R.id.textDescriptionBest);
                                        if (tvDescBest != null) {
                                            resId = R.id.textDescriptionFree;
                                            TextView tvDescFree = (TextView) a0_2.e(view, R.id.textDescriptionFree);
                                            if (tvDescFree != null) {
                                                resId = R.id.textFree;
                                                TextView tvFree = (TextView) a0_2.e(view, R.id.textFree);
                                                if (tvFree != null) {
                                                    resId = R.id.tvFreeBadge;
                                                    TextView tvFreeBadge = (TextView) a0_2.e(view, R.id.tvFreeBadge);
                                                    if (tvFreeBadge != null) {
                                                        resId = R.id.tvSale;
                                                        TextView tvSale = (TextView) a0_2.e(view, R.id.tvSale);
                                                        if (tvSale != null) {
                                                            resId = R.id.vFree;
                                                            ConstraintLayout vFree = (ConstraintLayout) a0_2.e(view, R.id.vFree);
                                                            if (vFree != null) {
                                                                resId = R.id.vPro;
                                                                ConstraintLayout vPro = (ConstraintLayout) a0_2.e(view, R.id.vPro);
                                                                if (vPro != null) {
                                                                    // Reached only when all thirteen lookups succeed.
                                                                    // Views that are checked here but not passed to the
                                                                    // binding must still exist in the layout.
                                                                    return new BadgeBinding((ConstraintLayout) view, divider, divider2, tvSale, vFree, vPro);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A missing view always ends here, so the sheet is never shown with an incomplete
                // layout.
                String name = view.getResources().getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
        }

        // The fragment itself is passed in as the store owner for the ProcessingViewModel lookup.
        final class ViewModelInitializer extends Lambda implements lj.Function0 {
            private final v0_2 storeOwner;

            public ViewModelInitializer(v0_2 storeOwner) {
                super(0);
                this.storeOwner = storeOwner;
            }

            @Override
            public final Object l() {
                return a0.b_2.b(this.storeOwner, null, mj.y_2.a(ProcessingViewModel.class), null);
            }
        }

        // Layout inflation lives in TierSheetBindingInflater. onCreateView and N only read
        // binding.getValue().
        this.binding = new zi.j_2(new TierSheetBindingInflater());
        this.viewModel = aa.z_2.t(1, new ViewModelInitializer(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.f(inflater, "inflater");
        // The root returned here comes from the same binding that N reads for the free and pro
        // containers.
        ConstraintLayout root = ((BadgeBinding) binding.getValue()).root;
        Intrinsics.e(root, "binding.root");
        return root;
    }

    @Override
    public void N(View view) {
        Intrinsics.f(view, "view");
        ((BadgeBinding) binding.getValue()).freeContainer.setOnClickListener(new DispatchingClickListener(0, this));
        ((BadgeBinding) binding.getValue()).proContainer.setOnClickListener(new ViewClickDispatcher(1, this));

        // The launch event carries an empty bundle.
        Bundle bundle = new Bundle();
        qd.a_2.a().a.b(null, "POPUP_ENHANCE_SELECT_TIER_LAUNCH", bundle, false);

        // The sale badge job starts only after both container click listeners are set.
        LifecycleExtensions.launchWithViewLifecycle(this, new SaleBadgeJob(this, null));
    }

    @Override 
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // ActionSheetStyle is applied here, in place of the default dialog's style.
        return new BottomSheetDialog(X(), R.style.ActionSheetStyle);
    }

    /**
     * Callbacks for the two tier choices. listener is a public mutable field and may be unset.
     */
    public interface TierSelectionListener {
        void onFreeSelected();
        void onProSelected();
    }
}
