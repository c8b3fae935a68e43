package model

import android.net.Uri

/** One image of a page that IndexedPagingSource loads. */
data class PagedItem(val uri: Uri, val id: Long)
