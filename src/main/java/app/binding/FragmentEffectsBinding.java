package app.binding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * fragment_effects: the style grid of one category; the root is the list itself.
 */
public final class FragmentEffectsBinding {
    public final EpoxyRecyclerView root;
    public final EpoxyRecyclerView recyclerView;

    public FragmentEffectsBinding(EpoxyRecyclerView root, EpoxyRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
