/*
 * A bottom sheet offers a free tier and a pro tier. It is built from a lazily inflated
 * BadgeBinding and a ProcessingViewModel resolved with the sheet itself as store owner. On view
 * creation it wires the free and pro containers to their click dispatchers, logs a launch event
 * and starts SaleBadgeJob through LifecycleExtensions.launchWithViewLifecycle. Its dialog is a
 * BottomSheetDialog in ActionSheetStyle, and listener holds a TierSelectionListener with one
 * method per tier.
 */
package app.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.removebg.app.R;

import androidx.viewbinding.ViewBindings;
import app.binding.BadgeBinding;
import app.listeners.ViewClickDispatcher;
import app.util.LifecycleExtensions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TierSelectionSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_ID = 0;

    /**
     * Built on the first getValue and cached, so onCreateView and N use the same views.
     */
    public final kotlin.Lazy binding;

    /**
     * Null until a caller sets it.
     */
    public TierSelectionListener listener;
    /**
     * Resolved by ViewModelInitializer with this sheet as the ViewModelStoreOwner, so the view
     * model belongs to the sheet, not to its activity.
     */
    public final kotlin.Lazy viewModel;

    public TierSelectionSheet() {
        final class TierSheetBindingInflater extends Lambda implements kotlin.jvm.functions.Function0 {

            public TierSheetBindingInflater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return l();
            }

            public final Object l() {
                // Inflates with no parent and checks thirteen child views in turn. resId is
                // updated before each lookup, so the exception names the first one missing.
                LayoutInflater inflater = TierSelectionSheet.this.getLayoutInflater();
                View view = inflater.inflate(R.layout.download_remove_bg_image_selection_dialog, null, false);
                int resId = R.id.divider;
                View divider = ViewBindings.findChildViewById(view, R.id.divider);
                if (divider != null) {
                    resId = R.id.divider2;
                    View divider2 = ViewBindings.findChildViewById(view, R.id.divider2);
                    if (divider2 != null) {
                        resId = R.id.ivBestIcon;
                        ImageView ivBest = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBestIcon);
                        if (ivBest != null) {
                            resId = R.id.ivIcon;
                            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
                            if (ivIcon != null) {
                                resId = R.id.ivProBadge;
                                ImageView ivPro = (ImageView) ViewBindings.findChildViewById(view, R.id.ivProBadge);
                                if (ivPro != null) {
                                    resId = R.id.textBestQuality;
                                    TextView tvBestQuality = (TextView) ViewBindings.findChildViewById(view, R.id.textBestQuality);
                                    if (tvBestQuality != null) {
                                        resId = R.id.textDescriptionBest;
                                        TextView tvDescBest = (TextView) ViewBindings.findChildViewById(view, R.id.textDescriptionBest);
                                        if (tvDescBest != null) {
                                            resId = R.id.textDescriptionFree;
                                            TextView tvDescFree = (TextView) ViewBindings.findChildViewById(view, R.id.textDescriptionFree);
                                            if (tvDescFree != null) {
                                                resId = R.id.textFree;
                                                TextView tvFree = (TextView) ViewBindings.findChildViewById(view, R.id.textFree);
                                                if (tvFree != null) {
                                                    resId = R.id.tvFreeBadge;
                                                    TextView tvFreeBadge = (TextView) ViewBindings.findChildViewById(view, R.id.tvFreeBadge);
                                                    if (tvFreeBadge != null) {
                                                        resId = R.id.tvSale;
                                                        TextView tvSale = (TextView) ViewBindings.findChildViewById(view, R.id.tvSale);
                                                        if (tvSale != null) {
                                                            resId = R.id.vFree;
                                                            ConstraintLayout vFree = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.vFree);
                                                            if (vFree != null) {
                                                                resId = R.id.vPro;
                                                                ConstraintLayout vPro = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.vPro);
                                                                if (vPro != null) {
                                                                    // Only the root, both dividers, the sale text and
                                                                    // the two tier containers go into the binding; the
                                                                    // icons and other texts are checked for presence
                                                                    // only.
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
                String name = view.getResources().getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
        }

        final class ViewModelInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
            /**
             * Fixed at construction; the sheet's constructor passes the sheet itself.
             */
            private final ViewModelStoreOwner storeOwner;

            public ViewModelInitializer(ViewModelStoreOwner storeOwner) {
                super(0);
                this.storeOwner = storeOwner;
            }

            @Override
            public final Object invoke() {
                return l();
            }

            public final Object l() {
                // Asks ViewModelResolver for a ProcessingViewModel, identified by its Kotlin
                // class, from storeOwner.
                return viewmodel.ViewModelResolver.getViewModel(this.storeOwner, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProcessingViewModel.class), null);
            }
        }

        this.binding = kotlin.LazyKt.lazy(new TierSheetBindingInflater());
        this.viewModel = util.WindowColorUtil.lazy(1, new ViewModelInitializer(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // This first getValue inflates the layout and throws NullPointerException, naming the
        // view, if a required child is missing.
        ConstraintLayout root = ((BadgeBinding) binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    /**
     * Called from onViewCreated, after onCreateView has inflated the binding.
     */
    public void N(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((BadgeBinding) binding.getValue()).freeContainer.setOnClickListener(new DispatchingClickListener(0, this));
        ((BadgeBinding) binding.getValue()).proContainer.setOnClickListener(new ViewClickDispatcher(1, this));

        Bundle bundle = new Bundle();
        // Logged on each view creation with an empty Bundle, so a recreated view logs it again.
        analytics.AnalyticsHolder.getInstance().tracker.logEvent(null, "POPUP_ENHANCE_SELECT_TIER_LAUNCH", bundle, false);

        // SaleBadgeJob receives this sheet and starts only after the click listeners and the
        // launch event.
        LifecycleExtensions.launchWithViewLifecycle(this, new SaleBadgeJob(this, null));
    }

    @Override 
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default dialog with a BottomSheetDialog in ActionSheetStyle. requireContext
        // throws if the sheet is not attached.
        return new BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }

    /**
     * Declares one callback per tier; an implementation is stored in listener.
     */
    public interface TierSelectionListener {
        void onFreeSelected();
        void onProSelected();
    }
}
