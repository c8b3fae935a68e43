/*
 * One pager page that shows effects in a two-column Epoxy grid. The layout's root is the recycler
 * view itself: onCreateView wraps it in a binding, onViewCreated wires the controller, the click
 * callback and state collection, and onDestroyView drops the binding. View code may therefore only
 * run between those calls. The view model is resolved from the hosting activity, so every page and
 * the activity share one state, and the category to show travels in the arguments set by
 * newInstance.
 */
package app.anime.effectselection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.removebg.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.binding.FragmentEffectsBinding;
import utils.LifecycleHelper;
import viewmodel.ViewModelResolver;

import ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController;

public final class EffectsFragment extends Fragment {
    public static final int INDEX_FIRST = 0;
    public FragmentEffectsBinding binding;
    /**
     * This lazy has no locking, so it should be read from one thread only; ViewModelInitializer
     * passes requireActivity() as the owner, which makes the view model activity-scoped.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this));
    public final Lazy controller$delegate;

    public EffectsFragment() {
        super(R.layout.fragment_effects);
        ControllerInitializer initializer = ControllerInitializer.INSTANCE;
        // The controller is built once per fragment instance and kept when the view is recreated;
        // the binding is not kept.
        this.controller$delegate = LazyKt.lazy(initializer);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewOnCreateView = super.onCreateView(inflater, container, savedInstanceState);
        if (viewOnCreateView != null) {
            // The layout's root must be an EpoxyRecyclerView; it serves as both the binding's root
            // and its list.
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) viewOnCreateView;
            this.binding = new FragmentEffectsBinding(epoxyRecyclerView, epoxyRecyclerView);
            return viewOnCreateView;
        }
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentEffectsBinding fragmentEffectsBinding = this.binding;
        // The binding is null here only if onCreateView produced no view, and this fails fast in
        // that case.
        if (fragmentEffectsBinding == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) fragmentEffectsBinding.recyclerView;
        epoxyRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        ((EffectsEpoxyController) this.controller$delegate.getValue()).setCallback(new EffectsCallback(this));
        epoxyRecyclerView.setController((EffectsEpoxyController) this.controller$delegate.getValue());
        epoxyRecyclerView.setItemSpacingDp(12);
        LifecycleHelper.repeatOnStarted(getViewLifecycleOwner(), new EffectsUiStateCollector(this, null));
    }

    /** The category whose styles this page shows. */
    public final String getCategory() {
        // Falls back to an empty string when the argument is missing.
        return requireArguments().getString(ARG_CATEGORY, "");
    }

    public static final String ARG_CATEGORY = "category";

    /** One pager page: the styles of [category]. */
    public static EffectsFragment newInstance(String category) {
        EffectsFragment fragment = new EffectsFragment();
        // Kept in the arguments so the value survives when the system recreates the fragment.
        fragment.setArguments(BundleKt.bundleOf(new Pair<>(ARG_CATEGORY, category)));
        return fragment;
    }

    public static final class ControllerInitializer extends Lambda implements Function0 {
        public static final ControllerInitializer INSTANCE = new ControllerInitializer();

        public ControllerInitializer() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            return new EffectsEpoxyController();
        }
    }

    public static final class ViewModelInitializer extends Lambda implements Function0 {
        public final Fragment fragment;

        public ViewModelInitializer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            return ViewModelResolver.resolve(fragment.requireActivity(), null, Reflection.getOrCreateKotlinClass(EffectSelectionViewModel.class), null);
        }
    }
}
