/*
 * Holds a PlayerControlView.d_2 and an index. On click, unless the index equals the holder's f, it
 * passes e at that index with the holder's outer view to PlayerControlView.b, then always
 * dismisses the settings window.
 */
package app.handlers;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final PlayerControlView.d_2 holder;
    public final int index;

    public TrackSelectionClickListener(PlayerControlView.d_2 adapter, int i) {
        this.holder = adapter;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerControlView.d_2 adapter = this.holder;
        int position = this.index;
        if (position != adapter.f) {
            PlayerControlView.b(adapter.this$0, adapter.e[position]);
        }
        adapter.this$0.settingsWindow.dismiss();
    }
}
