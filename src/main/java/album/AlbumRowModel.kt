package album

import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/** The concrete album row that AlbumPickerController adds (what Epoxy's processor would generate). */
class AlbumRowModel : AlbumModel() {

    fun albumName(name: String, title: String): AlbumRowModel = apply {
        albumName = name
        this.title = title
    }

    fun onClick(listener: OnModelClickListener<AlbumRowModel, Holder>): AlbumRowModel = apply {
        clickListener = WrappedEpoxyModelClickListener(listener)
    }
}
