/*
 * Adds the background picker's Epoxy models to a controller in builder style. Each function makes
 * a fresh model, runs the caller's block on it to set its id and fields, then adds it to the
 * receiving controller. The functions are inline, so the block runs in place inside the
 * controller's model building.
 */
package backgroundmodels

import app.removebg.background.AddColorItemViewModel
import app.removebg.background.AddPhotoItemModel
import app.removebg.background.AddPhotoItemViewLargeModel
import app.removebg.background.ColorItemViewModel
import app.removebg.background.PhotoItemViewModel
import app.removebg.background.Space8dpModel
import com.airbnb.epoxy.EpoxyController

/*
 * The background list's Epoxy model builders: each makes its model, applies the block and adds
 * the model to the controller.
 */

inline fun EpoxyController.addColorItemViewModel(block: AddColorItemViewModel.() -> Unit) =
    AddColorItemViewModel().apply(block).addTo(this)

/**
 * The block runs before addTo, so every field must be set inside it.
 */
inline fun EpoxyController.addPhotoItemModel(block: AddPhotoItemModel.() -> Unit) =
    AddPhotoItemModel().apply(block).addTo(this)

inline fun EpoxyController.addPhotoItemViewLargeModel(block: AddPhotoItemViewLargeModel.() -> Unit) =
    AddPhotoItemViewLargeModel().apply(block).addTo(this)

inline fun EpoxyController.colorItemViewModel(block: ColorItemViewModel.() -> Unit) =
    ColorItemViewModel().apply(block).addTo(this)

inline fun EpoxyController.photoItemViewModel(block: PhotoItemViewModel.() -> Unit) =
    PhotoItemViewModel().apply(block).addTo(this)

inline fun EpoxyController.space8dpModel(block: Space8dpModel.() -> Unit) =
    Space8dpModel().apply(block).addTo(this)
