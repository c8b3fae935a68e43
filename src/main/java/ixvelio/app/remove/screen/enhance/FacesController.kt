package ixvelio.app.remove.screen.enhance

import android.widget.ImageView
import app.enhance.viewmodel.EnhanceImageViewModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.removebg.app.R

/**
 * The enhance screen's row of faces found in the photo. A tap on a face calls [onFaceClick] with
 * its id; [selectedFaceId] is shown activated.
 */
class FacesController(private val onFaceClick: (EnhanceImageViewModel.Face) -> Unit) : EpoxyController() {

    private var faces: List<EnhanceImageViewModel.Face> = emptyList()
    private var selectedFaceId: Int? = null

    fun setFaces(faces: List<EnhanceImageViewModel.Face>, selectedFaceId: Int?) {
        this.faces = faces
        this.selectedFaceId = selectedFaceId
        requestModelBuild()
    }

    fun clear() = setFaces(emptyList(), null)

    override fun buildModels() {
        faces.forEach { face ->
            FaceModel(face, face.id == selectedFaceId, onFaceClick).id(face.id).addTo(this)
        }
    }

    private class FaceModel(
        val face: EnhanceImageViewModel.Face,
        val selected: Boolean,
        val onFaceClick: (EnhanceImageViewModel.Face) -> Unit,
    ) : EpoxyModel<ImageView>() {

        override fun getDefaultLayout(): Int = R.layout.item_enhance_face

        override fun bind(view: ImageView) {
            view.setImageBitmap(face.bitmap)
            view.isActivated = selected
            // The image's alpha, not the view's: the list's add animation ends at view alpha 1.
            view.imageAlpha = if (face.selectable) 255 else 128
            view.setOnClickListener { onFaceClick(face) }
        }

        override fun unbind(view: ImageView) {
            view.setOnClickListener(null)
        }

        override fun equals(other: Any?): Boolean =
            other is FaceModel && other.face == face && other.selected == selected

        override fun hashCode(): Int = 31 * face.hashCode() + selected.hashCode()
    }
}
