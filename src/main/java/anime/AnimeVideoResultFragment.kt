/*
 * Fragment that binds its view in onViewCreated and starts the screen's view coroutine there. It
 * owns an ExoPlayer only between onStart and onStop, and attaches that player to the binding's
 * player view.
 */
package anime

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import app.binding.AnimeVideoResultBinding
import com.removebg.app.R
import utils.repeatOnStarted
import viewmodel.ViewModelResolver

/** The video tab of the anime result: the preview until the video is ready, then the player. */
class AnimeVideoResultFragment : Fragment(R.layout.fragment_anime_video_result) {

    /**
     * Resolved against the activity on first read, so reading it before the fragment is attached
     * throws; NONE mode adds no locking.
     */
    val viewModel: AnimeResultViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.resolve(requireActivity(), null, AnimeResultViewModel::class, null)
    }

    private var _binding: AnimeVideoResultBinding? = null
    val binding: AnimeVideoResultBinding get() = requireNotNull(_binding)

    var exoPlayer: ExoPlayer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here so the binding is ready before onStart reads it to attach the player.
        _binding = AnimeVideoResultBinding.bind(view)
        viewLifecycleOwner.repeatOnStarted { animeResultViewCreatedCoroutine() }
    }

    override fun onStart() {
        super.onStart()
        exoPlayer = ExoPlayer.Builder(requireContext()).build().also {
            it.playWhenReady = true
            binding.playerView.player = it
        }
    }

    /**
     * The player view is detached before release so it never holds a released player; the next
     * onStart builds a new one.
     */
    override fun onStop() {
        binding.playerView.player = null
        exoPlayer?.release()
        exoPlayer = null
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
