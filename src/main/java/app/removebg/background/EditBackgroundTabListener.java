/*
 * Stores the index of the selected background tab in the view model's state flow. Only
 * selectedTabIndex in the current UI model is replaced. Reselecting or unselecting a tab calls
 * empty methods and changes nothing.
 */
package app.removebg.background;

import com.google.android.material.tabs.TabLayout;

import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class EditBackgroundTabListener implements TabLayout.OnTabSelectedListener {
    public final ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment fragment;

    public EditBackgroundTabListener(ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab unused) {
        a();
    }

    public final void a() {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Number position = tab != null ? tab.getPosition() : null;
        // A null tab or a negative position maps to -1, which the check below skips, leaving the
        // state unchanged.
        int index = position != null && position.intValue() >= 0 ? position.intValue() : -1;
        if (index >= 0) {
            int companion = EditBackgroundFragment.COMPANION;
            // Mask 507 is binary 111111011: every bit except 4 is set, so copy keeps all fields of
            // the current value and takes only the new tab index.
            MutableStateFlow uiState = fragment.getViewModel().state;
            Object value;
            // Retry until the selected tab index is stored atomically in the UI state
            while (!uiState.compareAndSet(value = uiState.getValue(),
                    EditBackgroundUiModel.copy((EditBackgroundUiModel) value, null, null, index, null, 0.0F, 0.0F, null, null, false, 507))) {
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab unused) {
        c();
    }

    public final void c() {
    }
}
