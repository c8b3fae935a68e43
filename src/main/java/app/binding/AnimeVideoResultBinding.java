/*
 * Wraps an already inflated view of the video tab and finds its preview image and player view
 * under it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

import com.removebg.app.R;

/**
 * fragment_anime_video_result: the video tab, a preview image over the player.
 */
public final class AnimeVideoResultBinding {
    public final FrameLayout root;
    public final ImageView ivPreview;
    public final PlayerView playerView;

    private AnimeVideoResultBinding(FrameLayout root) {
        this.root = root;
        ivPreview = root.findViewById(R.id.ivPreview);
        playerView = root.findViewById(R.id.playerView);
    }

    /**
     * The view passed in must be the layout's FrameLayout root, or the cast throws.
     */
    public static AnimeVideoResultBinding bind(View view) {
        return new AnimeVideoResultBinding((FrameLayout) view);
    }
}
