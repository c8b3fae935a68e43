/*
 * A one-shot layout listener that sets the mini map to GONE on the first layout change it sees.
 */
package ixvelio.app.remove.customview;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MiniMapHideListener implements View.OnLayoutChangeListener {
    public final MiniMapImageView miniMapImageView;

    public MiniMapHideListener(MiniMapImageView miniMapImageView) {
        this.miniMapImageView = miniMapImageView;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        Intrinsics.checkNotNullParameter(view, "view");
        // It removes itself first, so later layouts leave the mini map's visibility alone.
        view.removeOnLayoutChangeListener(this);
        miniMapImageView.setVisibility(8);
    }
}
