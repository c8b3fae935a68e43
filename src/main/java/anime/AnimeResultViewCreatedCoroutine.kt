package anime

import android.net.Uri
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import coil.load
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AnimeVideoResultFragment.animeResultViewCreatedCoroutine() {
    // collectLatest reruns this block for every new UI state, so repeated states must not reload
    // the video.
    viewModel.uiState.collectLatest { animeQualityResultWrapper ->
        val imageView = binding.ivPreview
        imageView.load(animeQualityResultWrapper.preview?.url ?: "")
        // The preview image is hidden only once there is a video to play and no error
        imageView.isVisible = !(animeQualityResultWrapper.error == null && animeQualityResultWrapper.videoUrl.isNotEmpty())
        val url = animeQualityResultWrapper.videoUrl
        if (url.isNotEmpty()) {
            val player = exoPlayer
            // Only load the video once, when the player has nothing queued yet
            if (player == null || player.mediaItemCount <= 0) {
                exoPlayer?.setMediaItems(listOf(MediaItem.Builder().setUri(Uri.parse(url)).build()))
                // Without prepare() the player stays idle and never buffers the new item.
                exoPlayer?.prepare()
            }
        }
    }
}
