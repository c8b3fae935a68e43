package app.remote

import fetch.PageFetcher
import model.PagedItem

/** The images of one album (all images when [album] is empty), page by page. */
class AlbumPagingSource(private val imageRepository: ImageRepository, private val album: String) : PageFetcher {
    override fun invoke(limit: Int, offset: Int): List<PagedItem> = imageRepository.getImages(album, limit, offset)
}
