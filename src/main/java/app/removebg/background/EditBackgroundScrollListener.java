/*
 * Runs once after the background selection controller finishes building its models, then scrolls
 * the fragment's background list to the selected position. It unregisters itself first, so later
 * rebuilds do not trigger another scroll.
 */
package app.removebg.background;

import com.airbnb.epoxy.DiffResult;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.OnModelBuildFinishedListener;

import binding.FragmentEditBackgroundBinding;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class EditBackgroundScrollListener implements OnModelBuildFinishedListener {
    public final BackgroundSelectionController controller;
    public final ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment fragment;

    public EditBackgroundScrollListener(BackgroundSelectionController backgroundSelectionController, EditBackgroundFragment editBackgroundFragment) {
        this.controller = backgroundSelectionController;
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final void onModelBuildFinished(DiffResult result) {
        // Removed before scrolling; if it stayed registered, every later model build would scroll
        // the list back to the selection again.
        controller.removeModelBuildListener(this);
        BackgroundSelectionController backgroundController = fragment.backgroundController;
        FragmentEditBackgroundBinding binding = fragment.binding;
        // Throws if the fragment's binding is null when the build finishes.
        Intrinsics.checkNotNull(binding);
        EpoxyRecyclerView rvBackground = binding.rvBackground;
        backgroundController.scrollToSelectedPosition(rvBackground);
    }
}
