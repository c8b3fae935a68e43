/*
 * Epoxy row model for one album: Epoxy creates a Holder, calls its bindView once to find the
 * views, then calls bind and unbind as the row is shown and recycled.
 */
package album

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.removebg.app.R

/** A row of the picker's album list: the album's name; a click picks the album. */
abstract class AlbumModel : EpoxyModelWithHolder<AlbumModel.Holder>() {
    var albumName: String = ""
    var title: String = ""
    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.item_album

    override fun createNewHolder(parent: android.view.ViewParent): Holder = Holder()

    /**
     * Shows title, not albumName; bind never displays albumName.
     */
    override fun bind(holder: Holder) {
        holder.name.text = title
        holder.view.setOnClickListener(clickListener)
    }

    /**
     * Clears the listener so a recycled view cannot call the previous model's click handler.
     */
    override fun unbind(holder: Holder) {
        holder.view.setOnClickListener(null)
    }

    class Holder : EpoxyHolder() {
        lateinit var view: View
        lateinit var name: TextView

        override fun bindView(itemView: View) {
            view = itemView
            name = itemView.findViewById(R.id.tvAlbumName)
        }
    }
}
