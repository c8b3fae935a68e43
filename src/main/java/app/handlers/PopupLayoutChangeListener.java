/*
 * Keeps the player's settings popup fitted when the observed view changes size. Work happens only
 * when width or height actually changed and the popup is showing; a pure move is ignored.
 */
package app.handlers;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {
    public final PlayerControlView control;

    public PopupLayoutChangeListener(PlayerControlView playerControlView) {
        this.control = playerControlView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PlayerControlView playerControlView = this.control;
        if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && playerControlView.settingsWindow.isShowing()) {
            playerControlView.updateSettingsWindowSize();
            // x = control width − popup width − margin aligns it to the right edge, y = −(popup
            // height + margin) lifts it above the anchor, and −1 keeps the current size.
            playerControlView.settingsWindow.update(view, playerControlView.getWidth() - playerControlView.settingsWindow.getWidth() - playerControlView.settingsWindowMargin, (-playerControlView.settingsWindow.getHeight()) - playerControlView.settingsWindowMargin, -1, -1);
        }
    }
}
