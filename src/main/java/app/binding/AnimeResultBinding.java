/*
 * Inflates the result layout and looks up each named view once, keeping them in final fields. The
 * share bar's views are gathered by the nested Share, which searches only within the share layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.removebg.app.R;

/**
 * activity_anime_result: the anime result screen with its image/video tabs and the share bar.
 */
public final class AnimeResultBinding {
    public final ConstraintLayout root;
    public final ImageView imgBack;
    public final TextView subtitle;
    public final LinearLayout layoutResultModels;
    public final TextView imageOnly;
    public final TextView videoEffect;
    public final ImageView refresh;
    public final TextView btnRetry;
    public final FrameLayout blockView;
    public final View anchor;
    public final FrameLayout mediaContainer;
    public final Share share;

    /**
     * findViewById yields null for an id the layout lacks, so any of these fields can be null.
     */
    private AnimeResultBinding(ConstraintLayout root) {
        this.root = root;
        imgBack = root.findViewById(R.id.imgBack);
        subtitle = root.findViewById(R.id.subtitle);
        layoutResultModels = root.findViewById(R.id.layoutResultModels);
        imageOnly = root.findViewById(R.id.imageOnly);
        videoEffect = root.findViewById(R.id.videoEffect);
        refresh = root.findViewById(R.id.refresh);
        btnRetry = root.findViewById(R.id.btnRetry);
        blockView = root.findViewById(R.id.blockView);
        anchor = root.findViewById(R.id.anchor);
        mediaContainer = root.findViewById(R.id.media_container);
        // The share view must be a LinearLayout, the type Share takes; any other view type fails
        // here with a ClassCastException.
        share = new Share(root.findViewById(R.id.share));
    }

    /**
     * Inflated with no parent, so the root's XML layout parameters are not applied, and the caller
     * must attach the root itself, for example through setContentView. The root must be a
     * ConstraintLayout, or the cast throws.
     */
    public static AnimeResultBinding inflate(LayoutInflater inflater) {
        return new AnimeResultBinding((ConstraintLayout) inflater.inflate(R.layout.activity_anime_result, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /** layout_anime_share: save and the share targets. */
    public static final class Share {
        public final LinearLayout root;
        public final TextView saveLayout;
        public final TextView layoutShareFacebook;
        public final TextView layoutShareInstagram;
        public final TextView layoutShareTiktok;
        public final TextView layoutShareMore;

        /**
         * Package-private, so only this binding creates it; each lookup starts at the share root.
         */
        Share(LinearLayout root) {
            this.root = root;
            saveLayout = root.findViewById(R.id.saveLayout);
            layoutShareFacebook = root.findViewById(R.id.layoutShareFacebook);
            layoutShareInstagram = root.findViewById(R.id.layoutShareInstagram);
            layoutShareTiktok = root.findViewById(R.id.layoutShareTiktok);
            layoutShareMore = root.findViewById(R.id.layoutShareMore);
        }
    }
}
