/*
 * Keeps the views of the exit dialog in final fields set once by the constructor: cancel, close
 * and exit controls and the app's own NativeAdView for an ad.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.customview.NativeAdView;

/** View binding of dialog_exit_app. */
public final class ExitAppBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout btnCancel;
    /**
     * btnClose is an ImageButton, while btnCancel and btnExit are LinearLayout rows.
     */
    public final ImageButton btnClose;
    public final LinearLayout btnExit;
    public final NativeAdView nativeAd;

    public ExitAppBinding(ConstraintLayout rootView, LinearLayout btnCancel, ImageButton btnClose, LinearLayout btnExit, NativeAdView nativeAd) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnExit = btnExit;
        this.nativeAd = nativeAd;
    }
}
