package app.anime.effectselection;

import aa.WindowColorUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.removebg.app.R;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nn.LifecycleHelper;

import r6.FragmentEffectsBinding;

import ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController;

/**
 * Two-column grid of effects whose clicks go to EffectSelectionViewModel.
 */
public final class EffectsFragment extends Fragment {
    public static final int INDEX_FIRST = 0;
    public FragmentEffectsBinding binding;
    public final Lazy viewModel$delegate = WindowColorUtil.lazy(3, new ViewModelInitializer(this));
    public final zi.j_2 controller$delegate;

    public EffectsFragment() {
        // Passing the layout here lets super.onCreateView inflate it.
        super(R.layout.fragment_effects);
        ControllerInitializer initializer = ControllerInitializer.INSTANCE;
        this.controller$delegate = new zi.j_2<>(initializer);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewOnCreateView = super.onCreateView(inflater, container, savedInstanceState);
        if (viewOnCreateView != null) {
            // The layout root must be the EpoxyRecyclerView itself, or this cast throws.
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) viewOnCreateView;
            this.binding = new FragmentEffectsBinding(epoxyRecyclerView, 7, epoxyRecyclerView);
            return viewOnCreateView;
        }
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the view is not held after it is destroyed. binding is only valid between
        // onCreateView and onDestroyView.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentEffectsBinding fragmentEffectsBinding = this.binding;
        if (fragmentEffectsBinding == null) {
            // Thrown when the view was not created through onCreateView.
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) fragmentEffectsBinding.recyclerView;
        // The return value is unused; the call throws if the fragment is not attached.
        requireContext();
        epoxyRecyclerView.setLayoutManager(new GridLayoutManager(2));
        ((EffectsEpoxyController) this.controller$delegate.getValue()).setCallback(new EffectsCallback(this));
        // Both calls read the same lazy delegate, so the callback and the view share one
        // controller instance.
        epoxyRecyclerView.setController((EffectsEpoxyController) this.controller$delegate.getValue());
        // Spacing in dp between grid items.
        epoxyRecyclerView.setItemSpacingDp(12);
        // State updates are collected through EffectsUiStateCollector, tied to this fragment.
        LifecycleHelper.observe(this, new EffectsUiStateCollector(this, null));
    }

    /**
     * Creates the controller on first use of controller$delegate.
     */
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

    /**
     * Creates EffectSelectionViewModel on first access of viewModel$delegate.
     */
    public static final class ViewModelInitializer extends Lambda implements Function0 {
        public final Fragment fragment;

        public ViewModelInitializer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            return androidx.lifecycle.s0_2.h(fragment, Reflection.getOrCreateKotlinClass(EffectSelectionViewModel.class));
        }
    }
}
