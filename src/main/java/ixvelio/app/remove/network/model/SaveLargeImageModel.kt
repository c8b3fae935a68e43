package ixvelio.app.remove.network.model

import java.io.File

/**
 * A save-large-image request: the edited preview, the full-size original (first save only) and
 * the mask of what was removed.
 */
class SaveLargeImageModel {
    var sessionId: String = ""
    var previewImageFile: File? = null
    var originalImageFile: File? = null
    var previewMask: File? = null
}
