package ixvelio.app.remove.network.model

import java.io.File

/**
 * A scan request: the preview image on the first scan of a session, the session id after it.
 */
class ScanObjectModel {
    var sessionId: String? = null
    var originalPreviewImage: File? = null
}
