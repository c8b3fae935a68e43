/*
 * On click, rebuilds the player's track selection parameters. The given track group is overridden
 * with the item's b value and the track type of the item's group is enabled. It then calls u on
 * the owner with the item's c field and dismisses owner.this$0.M0.
 */
package app.handlers;

import android.view.View;

import l1.Player;
import l1.TrackGroup;
import l1.TrackSelectionOverride;

public final class TrackOverrideClickListener implements View.OnClickListener {
    public final androidx.media3.ui.c_2.k_2 owner;
    public final Player player;
    public final TrackGroup parameters;
    public final androidx.media3.ui.c_2.j_2 trackItem;

    public TrackOverrideClickListener(androidx.media3.ui.c_2.k_2 owner, Player player, TrackGroup parameters, androidx.media3.ui.c_2.j_2 trackItem) {
        this.owner = owner;
        this.player = player;
        this.parameters = parameters;
        this.trackItem = trackItem;
    }

    @Override
    public final void onClick(View view) {
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(parameters, com.google.common.collect.s_2.z(trackItem.b))).enableTrackType(trackItem.a.trackGroup.type).build());
        owner.u(trackItem.c);
        owner.this$0.M0.dismiss();
    }
}
