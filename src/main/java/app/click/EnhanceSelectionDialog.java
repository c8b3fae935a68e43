/*
 * Presents a bottom sheet that offers a free and a pro enhancement tier. The view binding and the
 * ProcessingViewModel are both created lazily. onCreateView triggers the inflation and returns the
 * root. onViewCreated wires each tier's click listener, logs a launch event and starts a coroutine
 * in the lifecycle scope that hands this dialog to EnhanceImageCollector. The host receives
 * results through Listener, which onAttach stores only when the attaching context implements it.
 * Factory.newInstance builds the dialog with its Feature argument set.
 */
package app.click;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.removebg.app.R;

import app.binding.FragmentBinding;
import app.handlers.PremiumClickListener;
import app.listeners.ButtonClickListener;
import analytics.AnalyticsHolder;
import app.helper.ViewBindingHelper;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EnhanceSelectionDialog extends BottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null unless the attaching context implements Listener, so any code that reads it must allow
     * for null.
     */
    public Listener listener;
    /**
     * Lazy FragmentBinding; the first getValue inflates the layout and later reads reuse it.
     */
    public final Lazy binding;
    /**
     * Resolved once through EnhanceViewModelInitializer, with this dialog as the
     * ViewModelStoreOwner.
     */
    public final Lazy viewModel;

    static {
        new Factory();
    }

    public EnhanceSelectionDialog() {
        final class EnhanceBindingInflater extends Lambda<Object> implements Function0<Object> {
            public EnhanceBindingInflater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return l();
            }

            /**
             * Walks the required child views in a fixed order, setting id2 before each lookup so
             * the exception names the first missing one. Only the root, the two dividers, the sale
             * label and the two tier containers are kept in the binding; the other lookups act
             * purely as presence checks.
             */
            public final Object l() {
                View view = EnhanceSelectionDialog.this
                        .getLayoutInflater()
                        .inflate(R.layout.download_enhance_image_selection_dialog, null, false);
                int id2 = R.id.divider;
                View divider = ViewBindingHelper.findChildViewById(view, R.id.divider);
                if (divider != null) {
                    id2 = R.id.divider2;
                    View divider2 = ViewBindingHelper.findChildViewById(view, R.id.divider2);
                    if (divider2 != null) {
                        id2 = R.id.ivBestIcon;
                        ImageView ivBestIcon = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.ivBestIcon);
                        if (ivBestIcon != null) {
                            id2 = R.id.ivIcon;
                            ImageView ivIcon = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.ivIcon);
                            if (ivIcon != null) {
                                id2 = R.id.ivProBadge;
                                ImageView ivProBadge = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.ivProBadge);
                                if (ivProBadge != null) {
                                    id2 = R.id.textBestQuality;
                                    TextView textBestQuality = (TextView) ViewBindingHelper.findChildViewById(view, R.id.textBestQuality);
                                    if (textBestQuality != null) {
                                        id2 = R.id.textDescriptionBest;
                                        TextView textDescriptionBest = (TextView) ViewBindingHelper.findChildViewById(view, R.id.textDescriptionBest);
                                        if (textDescriptionBest != null) {
                                            id2 = R.id.textDescriptionFree;
                                            TextView textDescriptionFree = (TextView) ViewBindingHelper.findChildViewById(view, R.id.textDescriptionFree);
                                            if (textDescriptionFree != null) {
                                                id2 = R.id.textFree;
                                                TextView textFree = (TextView) ViewBindingHelper.findChildViewById(view, R.id.textFree);
                                                if (textFree != null) {
                                                    id2 = R.id.tvFreeBadge;
                                                    TextView tvFreeBadge = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvFreeBadge);
                                                    if (tvFreeBadge != null) {
                                                        id2 = R.id.tvSale;
                                                        TextView tvSale = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvSale);
                                                        if (tvSale != null) {
                                                            id2 = R.id.vFree;
                                                            ConstraintLayout vFree = (ConstraintLayout) ViewBindingHelper.findChildViewById(view, R.id.vFree);
                                                            if (vFree != null) {
                                                                id2 = R.id.vPro;
                                                                ConstraintLayout vPro = (ConstraintLayout) ViewBindingHelper.findChildViewById(view, R.id.vPro);
                                                                if (vPro != null) {
                                                                    return new FragmentBinding((ConstraintLayout) view, divider, divider2, tvSale, vFree, vPro);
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
                String resourceName = view.getResources().getResourceName(id2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        EnhanceBindingInflater bindingInflater = new EnhanceBindingInflater();
        binding = LazyKt.lazy(bindingInflater);
        // SYNCHRONIZED makes concurrent first reads wait for and share a single resolved view
        // model.
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new EnhanceViewModelInitializer(this));
    }

    public static final class Factory {
        public Factory() {

        }

        /**
         * The arguments are attached before the dialog is returned, so they are retained if the
         * fragment manager recreates the fragment.
         */
        public static EnhanceSelectionDialog newInstance() {
            final EnhanceSelectionDialog enhanceSelectionDialog = new EnhanceSelectionDialog();
            Bundle args = new Bundle();
            args.putString("Feature", "Enhance");
            enhanceSelectionDialog.setArguments(args);
            return enhanceSelectionDialog;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The first getValue happens here and inflates the layout; the reads in N reuse the same
        // binding.
        ConstraintLayout root = ((FragmentBinding) this.binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    public final void N(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((FragmentBinding) this.binding.getValue()).vFree.setOnClickListener(new PremiumClickListener(2, this));
        ((FragmentBinding) this.binding.getValue()).vPro.setOnClickListener(new ButtonClickListener(1, this));
        // Logs the launch event through AnalyticsHolder with an empty bundle each time the view is
        // created.
        Bundle bundle = new Bundle();
        AnalyticsHolder.getInstance().a.b(null, "POPUP_ENHANCE_SELECT_TIER_LAUNCH", bundle, false);
        // Runs in the fragment's lifecycle scope, so the collection is cancelled when the fragment
        // is destroyed. The lambda ignores its scope and passes this dialog and the continuation
        // to the collector.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> EnhanceImageCollector.INSTANCE.collect(this, continuation));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns a BottomSheetDialog styled with ActionSheetStyle instead of the default dialog.
        return new BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Only checks the argument, then defers to the default dismissal.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

    @Override
    public final void onAttach(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that does not implement Listener leaves the field unchanged.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        }
    }

    /**
     * Callbacks to the host context, which onAttach stores when the context implements this
     * interface.
     */
    public interface Listener {
        void onConfirm();

        void onSkip();

        /** Restyle's save sends a user who skipped the rewarded ad to the plans. */
        default void onRewardAdSkipped() {
        }
    }
}
