package ixvelio.app.remove.network.model

import java.io.File

/**
 * An erase request: the session, the preview on a session's first erase, the previous result's
 * mask, the brushed mask and the selected objects.
 */
class EraseObjectModel {
    var sessionId: String = ""
    var originalPreviewImage: File? = null
    var originalImage: File? = null
    var maskBase: File? = null
    var maskBrush: File? = null
    var maskObjects: List<MaskObject>? = null
}
