package anime

import state.EditorResultState

/**
 * State of the anime result screen: the generated variants and the one shown, the input image,
 * the server's image id, the loading message, one-shot flags (saved image, saved video, refresh
 * tooltip) and the failure states. The getters below are the names the screen reads.
 */
data class AnimeResultUiModel(
    @JvmField val results: List<AnimeMediaResult> = emptyList(),
    @JvmField val selectedResult: AnimeMediaResult? = null,
    @JvmField val originalImage: String = "",
    @JvmField val imageId: String = "",
    @JvmField val loadingState: EditorResultState.Loading? = null,
    @JvmField val isSaved: Boolean = false,
    @JvmField val openGallery: Boolean = false,
    @JvmField val tab: Int = ResultTab.IMAGE_ONLY,
    @JvmField val showRefreshTooltip: Boolean = false,
    @JvmField val isEffectMissing: Boolean = false,
    @JvmField val isProcessFailed: Boolean = false,
    @JvmField val retryAfter: Int? = null,
) {
    /** The Java readers' names of the input image and the shown variant. */
    @JvmField val originalImagePath: String = originalImage
    @JvmField val mediaResult: AnimeMediaResult? = selectedResult

    val result: AnimeMediaResult? get() = selectedResult
    val preview: Preview? get() = selectedResult?.let { Preview(it.animeImagePath) }
    val videoUrl: String get() = selectedResult?.videoUrl.orEmpty()
    val error: Message? get() = loadingState?.let { Message(it.messageRes) }
    val showRetry: Boolean get() = isProcessFailed
    val savedImage: Boolean get() = isSaved
    val savedVideo: Boolean get() = openGallery
    val showTooltip: Boolean get() = showRefreshTooltip
    val finish: Boolean get() = isEffectMissing
    val rateLimitSeconds: Int? get() = retryAfter

    /** The picture the video tab shows until the video plays. */
    class Preview(val url: String)

    /** The loading message shown while a request runs. */
    class Message(val title: Int)

    companion object {
        /** Java form of copy: a set bit of [mask] keeps that field, in declaration order (1 results ... 2048 retryAfter). */
        @JvmStatic
        fun copy(
            state: AnimeResultUiModel, results: List<AnimeMediaResult>?, selectedResult: AnimeMediaResult?,
            originalImage: String?, imageId: String?, loadingState: EditorResultState.Loading?,
            isSaved: Boolean, openGallery: Boolean, tab: Int, showRefreshTooltip: Boolean,
            isEffectMissing: Boolean, isProcessFailed: Boolean, retryAfter: Int?, mask: Int,
        ): AnimeResultUiModel = AnimeResultUiModel(
            if (mask and 1 != 0) state.results else results.orEmpty(),
            if (mask and 2 != 0) state.selectedResult else selectedResult,
            if (mask and 4 != 0) state.originalImage else originalImage.orEmpty(),
            if (mask and 8 != 0) state.imageId else imageId.orEmpty(),
            if (mask and 16 != 0) state.loadingState else loadingState,
            if (mask and 32 != 0) state.isSaved else isSaved,
            if (mask and 64 != 0) state.openGallery else openGallery,
            if (mask and 128 != 0) state.tab else tab,
            if (mask and 256 != 0) state.showRefreshTooltip else showRefreshTooltip,
            if (mask and 512 != 0) state.isEffectMissing else isEffectMissing,
            if (mask and 1024 != 0) state.isProcessFailed else isProcessFailed,
            if (mask and 2048 != 0) state.retryAfter else retryAfter,
        )
    }
}
