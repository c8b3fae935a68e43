package anime

/** Runs once the selected video is in the gallery: shares that gallery copy to [social]. */
class ShareVideoCallback(
    private val viewModel: AnimeResultViewModel,
    private val social: Int,
) : () -> Unit {
    override fun invoke() {
        val galleryPath = viewModel.uiState.value.selectedResult?.videoGalleryPath.orEmpty()
        if (galleryPath.isNotEmpty()) {
            MediaShare.share(viewModel.context, galleryPath, "video/*", social)
        }
    }
}
