/*
 * Keeps the views of the download-limit dialog in final fields set once by the constructor: a
 * close button, two ConstraintLayout rows for subscribing and for watching ads, and a save-used
 * area with its title.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of dialog_download_limit. */
public final class DialogDownloadLimitBinding {
    public final LinearLayout root;
    public final ImageButton btnClose;
    public final ConstraintLayout btnSubscribe;
    public final ConstraintLayout btnWatchAds;
    /**
     * This field is typed only as View, so any layout-specific call needs a cast.
     */
    public final View saveUsedLayout;
    public final TextView tvSaveUsedTitle;

    public DialogDownloadLimitBinding(LinearLayout root, ImageButton btnClose, ConstraintLayout btnSubscribe, ConstraintLayout btnWatchAds, View saveUsedLayout, TextView tvSaveUsedTitle) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnSubscribe = btnSubscribe;
        this.btnWatchAds = btnWatchAds;
        this.saveUsedLayout = saveUsedLayout;
        this.tvSaveUsedTitle = tvSaveUsedTitle;
    }
}
