/*
 * Turns the list of album names given to setData into rows: a fixed first row titled allTitle,
 * then one row per name. Every row shares one click listener, which hands the row's albumName to
 * onAlbumSelected.
 */
package ixvelio.app.remove.screen.picker

import album.AlbumModel
import album.AlbumRowModel
import android.view.View
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.TypedEpoxyController

/** The picker's album list: "all images" first, then each album; a click selects that album. */
class AlbumPickerController(
    private val allTitle: String,
    private val onAlbumSelected: (String) -> Unit
) : TypedEpoxyController<List<String>>() {

    private val clickListener = OnModelClickListener<AlbumRowModel, AlbumModel.Holder> { model, parentView, clickedView, position ->
        handleAlbumClick(this, model, parentView, clickedView, position)
    }

    override fun buildModels(albums: List<String>) {
        AlbumRowModel().albumName("", allTitle).onClick(clickListener).id("album_all").addTo(this)
        albums.forEach {
            // Row ids come from the album name, so two equal names would give two rows the same
            // id.
            AlbumRowModel().albumName(it, it).onClick(clickListener).id("album_$it").addTo(this)
        }
    }

    companion object {
        @JvmStatic
        fun handleAlbumClick(
            controller: AlbumPickerController, model: AlbumRowModel, holder: AlbumModel.Holder, view: View, position: Int
        ) {
            controller.onAlbumSelected(model.albumName)
        }
    }
}
