/*
 * Builds the Epoxy list for the background picker strip. For the current background group it emits
 * an optional picker tile, then a spacer and a selectable tile for each colour or photo. Setting
 * backgroundType, selectedItemId or callbacks each calls requestModelBuild, so any change rebuilds
 * the list. Tile clicks go to the Callbacks owner and do nothing while callbacks is null.
 * scrollToSelectedPosition turns the selected id into an adapter position and scrolls there,
 * either now or after the next layout.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.view.View
import androidx.core.view.ViewCompat
import backgroundmodels.addColorItemViewModel
import backgroundmodels.addPhotoItemModel
import backgroundmodels.addPhotoItemViewLargeModel
import backgroundmodels.colorItemViewModel
import backgroundmodels.photoItemViewModel
import backgroundmodels.space8dpModel
import com.airbnb.epoxy.EpoxyController
import app.removebg.background.ColorItemViewModel
import app.removebg.background.PhotoItemViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import kotlin.properties.Delegates
import ixvelio.app.remove.data.PhotoBackground
import app.removebg.background.BackgroundItem as BackgroundType

class BackgroundSelectionController : EpoxyController() {
    /**
     * The build compares this id with colour strings and photo urls, so a tile shows as selected
     * once its value is set here.
     */
    var selectedItemId: String? by Delegates.observable<String?>(null) { _, _, _ -> requestModelBuild() }
    var callbacks: Callbacks? by Delegates.observable<Callbacks?>(null) { _, _, _ -> requestModelBuild() }

    interface Callbacks {
        fun onPhotoSelected(group: BackgroundType.Photo, photoUrl: String)
        fun onColorSelected(group: BackgroundType.Color, color: String)
        fun onPhotoPickerClick()
        fun onColorPickerClick()
    }

    /**
     * A null backgroundType, or any other subtype, builds no models.
     */
    override fun buildModels() {
        when (backgroundType) {
            is BackgroundType.Color -> buildColorModels(backgroundType as BackgroundType.Color)
            is BackgroundType.Photo -> buildPhotoModels(backgroundType as BackgroundType.Photo)
            else -> {}
        }
    }

    private fun buildColorModels(colorGroup: BackgroundType.Color) {
        // An empty colour group shows nothing at all, not even the add-colour tile.
        if (colorGroup.colors.isEmpty()) return

        // The picker is added first, so it sits at adapter position 0, which getSelectedPosition
        // relies on.
        addColorItemViewModel { 
            id("colorPicker")
            clickListener { _ -> callbacks?.onColorPickerClick() }
        }

        colorGroup.colors.forEach { color ->
            space8dpModel { 
                // The prefix keeps each spacer's id apart from the colour's own id on the tile
                // that follows.
                id("space_$color") 
            }
            colorItemViewModel { 
                id(color)
                colorType(colorGroup)
                itemSelected(color == selectedItemId)
                color(color)
                // The group read back from the bound model is the one set by colorType above.
                clickListener { model, _, _, _ -> callbacks?.onColorSelected((model as ColorItemViewModel).colorType(), color) }
            }
        }
    }

    private fun buildPhotoModels(photoGroup: BackgroundType.Photo) {
        // Only local photo groups get a picker: the large tile when the group has no photos, the
        // small one otherwise.
        if (photoGroup.isLocalPhoto) {
            if (photoGroup.backgrounds.isEmpty()) {
                addPhotoItemViewLargeModel {
                    id("photoPickerLarge")
                    clickListener { _ -> callbacks?.onPhotoPickerClick() }
                }
            } else {
                addPhotoItemModel {
                    id("photoPicker")
                    clickListener { _ -> callbacks?.onPhotoPickerClick() }
                }
            }
        }

        photoGroup.backgrounds.forEach { photo: PhotoBackground ->
            space8dpModel { 
                id("space_${photo.url}")
            }
            photoItemViewModel {
                id(photo.url)
                itemSelected(selectedItemId == photo.url)
                // A null url or thumbnail is bound as an empty string, but the model id above uses
                // the url as it is.
                photoUrl(photo.url.orEmpty())
                thumbnailUrl(photo.thumbnailUrl.orEmpty())
                photoType(photoGroup)
                clickListener { model, _, _, _ -> callbacks?.onPhotoSelected((model as PhotoItemViewModel).photoType(), model.photoUrl()) }
            }
        }
    }

    // Adapter position of the item: the list starts with the picker, when one is built, and every
    // item follows a spacer.
    private fun getSelectedPosition(item: BackgroundType, id: String): Int? {
        // indexOf and indexOfFirst return the first match, so a repeated id maps to its first
        // occurrence.
        val index = when (item) {
            is BackgroundType.Color -> item.colors.indexOf(id)
            is BackgroundType.Photo -> item.backgrounds.indexOfFirst { it.url == id }
            else -> -1
        }
        // The picker sits at 0 and each item follows its spacer, so index 0 maps to position 2 and
        // index 2 to position 6. Without a picker each position is one less. No match gives null.
        val hasPicker = item !is BackgroundType.Photo || item.isLocalPhoto
        return if (index != -1) (index + 1) * 2 - (if (hasPicker) 0 else 1) else null
    }

    fun scrollToSelectedPosition(recyclerView: EpoxyRecyclerView) {
        // The delegated properties cannot be smart-cast, so after this check they are read again
        // with !!.
        if (backgroundType != null && selectedItemId != null) {
            val position = getSelectedPosition(backgroundType!!, selectedItemId!!)
            position?.let {
                // Scroll at once only when the list is laid out and no layout is pending.
                // Otherwise the rebuilt models may not have positions yet.
                if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested) {
                    recyclerView.smoothScrollToPosition(it)
                } else {
                    recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View, left: Int, top: Int, right: Int,
                            bottom: Int, oldLeft: Int, oldTop: Int,
                            oldRight: Int, oldBottom: Int
                        ) {
                            // The listener removes itself first, so it scrolls only once, on the
                            // first layout change.
                            v.removeOnLayoutChangeListener(this)
                            recyclerView.smoothScrollToPosition(it)
                        }
                    })
                }
            }
        }
    }

    /**
     * Changing the group rebuilds the models. The selected id is kept, so it still marks a tile
     * when a matching id exists in the new group.
     */
    var backgroundType: BackgroundType? by Delegates.observable<BackgroundType?>(null) { _, _, _ -> requestModelBuild()
    }

    /** The picker tiles' click bodies in the form the Java click listeners call them. */
    companion object {
        /** The colour tab's add-colour tile. */
        @JvmStatic
        fun onColorPickerClick(controller: BackgroundSelectionController, view: View) {
            controller.callbacks?.onColorPickerClick()
        }

        /** The upload tab's large picker tile. */
        @JvmStatic
        fun onPhotoPickerClick(controller: BackgroundSelectionController, view: View) {
            controller.callbacks?.onPhotoPickerClick()
        }

        /** The upload tab's small picker tile. */
        @JvmStatic
        fun onItemClicked(controller: BackgroundSelectionController, view: View) {
            // This tile sends the same photo picker callback as onPhotoPickerClick.
            controller.callbacks?.onPhotoPickerClick()
        }
    }

}
