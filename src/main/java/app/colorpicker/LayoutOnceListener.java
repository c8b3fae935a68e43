package app.colorpicker;

import android.view.ViewTreeObserver;

import ixvelio.app.remove.screen.colorpicker.ColorPickerView;

public final class LayoutOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ColorPickerView view;

    public LayoutOnceListener(ColorPickerView view) {
        this.view = view;
    }

    /**
     * Callback method to be invoked when the global layout state or the visibility of views
     * within the view tree changes
     */
    @Override
    public final void onGlobalLayout() {
        // Unregister before the callback so it runs only once, even if onLayoutReady causes
        // another layout pass.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        view.onLayoutReady();
    }
}
