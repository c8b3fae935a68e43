package model

import android.net.Uri

/** An image written to the gallery. */
data class SavedImage(val uri: Uri?)
