/*
 * Removes a popup window from TooltipPopup.openWindows as soon as that window is dismissed, so the
 * shared entry does not outlive the window.
 */
package app.click;

import android.widget.PopupWindow;

import mj.Intrinsics;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupWindow window;

    public PopupDismissListener(PopupWindow popupwindow) {
        super();
        window = popupwindow;
    }

    @Override
    public final void onDismiss() {
        PopupWindow window = this.window;
        Intrinsics.f(window, "$popupWindow");
        TooltipPopup.openWindows.remove(window);
    }
}
