/*
 * Acts either as a player-listener action or as an Epoxy model click listener, reading its owner
 * as a PlaybackSnapshot in the first role and as an AlbumPickerController in the second.
 */
package app.net;

import android.view.View;

import album.AlbumModel;
import album.AlbumRowModel;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import common.ConsumerContracts;
import playback.PlayerHost;

import ixvelio.app.remove.screen.picker.AlbumPickerController;

public final class ControllerClickHandler implements ConsumerContracts.Action, OnModelClickListener {
    public final Object owner;

    public ControllerClickHandler(Object owner) {
        this.owner = owner;
    }

    /**
     * Sends the snapshot's status and its playing flag together to onStatusChanged.
     */
    @Override
    public final void invoke(Object listener) {
        PlaybackSnapshot snapshot = (PlaybackSnapshot) this.owner;
        boolean playing = snapshot.playing;
        ((PlayerHost.Listener) listener).onStatusChanged(snapshot.status, playing);
    }

    /**
     * Delegates to the static handleAlbumClick, casting the model to AlbumRowModel and the parent
     * view to AlbumModel.Holder.
     */
    @Override
    public final void onClick(EpoxyModel model, Object parentView, View view, int position) {
        AlbumPickerController controller = (AlbumPickerController) this.owner;
        AlbumPickerController.handleAlbumClick(controller, (AlbumRowModel) model, (AlbumModel.Holder) parentView, view, position);
    }
}
