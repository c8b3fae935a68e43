package adapters

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.removebg.app.R
import ixvelio.app.remove.network.model.DetectObjectModel

/**
 * The detected-objects list of the object-removal editor: a row per object (its crop, its type and
 * a check box). [items] is the shown list; objects whose ids are in [deletedIds] or [hiddenIds]
 * are left out of it. Ticking a box updates the row's selection and calls [selectListener].
 */
class DetectedObjectsAdapter : RecyclerView.Adapter<DetectedObjectsAdapter.ObjectViewHolder>() {

    @JvmField val items = ArrayList<DetectObjectModel>()
    @JvmField val selectedIds = LinkedHashSet<String>()
    @JvmField val deletedIds = ArrayList<String>()
    @JvmField val hiddenIds = ArrayList<String>()
    @JvmField var selectListener: ((String, Boolean) -> Unit)? = null

    class ObjectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.imgObject)
        val type: TextView = view.findViewById(R.id.tvObjectType)
        val check: CheckBox = view.findViewById(R.id.cbObject)
    }

    /** Drops the deleted and hidden objects from the shown list. */
    fun refreshItems() {
        items.removeAll { it.maskId in deletedIds || it.maskId in hiddenIds }
    }

    fun syncDeleted() {
        items.removeAll { it.maskId in deletedIds }
        selectedIds.removeAll(deletedIds.toSet())
    }

    fun syncHidden() {
        items.removeAll { it.maskId in hiddenIds }
    }

    /** Marks each shown object selected or not from [selectedIds]. */
    fun refreshSelection() {
        items.forEach { it.isSelected = it.maskId in selectedIds }
    }

    fun refresh() {
        refreshSelection()
        notifyDataSetChanged()
    }

    fun updateSelection(maskId: String, selected: Boolean) {
        if (selected) selectedIds.add(maskId) else selectedIds.remove(maskId)
        refresh()
    }

    fun resetAllMasks() {
        items.clear()
        selectedIds.clear()
        deletedIds.clear()
        hiddenIds.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObjectViewHolder =
        ObjectViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_detected_object, parent, false))

    override fun onBindViewHolder(holder: ObjectViewHolder, position: Int) {
        val item = items[position]
        val bytes = item.maskImageBase64?.let {
            try {
                Base64.decode(it, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        holder.thumbnail.setImageBitmap(bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
        holder.type.text = item.type
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = item.maskId in selectedIds
        holder.check.setOnCheckedChangeListener { _, checked ->
            if (checked) selectedIds.add(item.maskId) else selectedIds.remove(item.maskId)
            item.isSelected = checked
            selectListener?.invoke(item.maskId, checked)
        }
    }
}
