/*
 * Keeps the views of the rating dialog in final fields set once by the constructor: close, exit
 * and rate buttons, five star images, a Lottie star animation and the app's own NativeAdView for
 * an ad slot.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import ixvelio.app.remove.customview.NativeAdView;

/** View binding of dialog_rating. */
public final class DialogRatingBinding {
    public final ConstraintLayout root;
    public final ImageButton btnClose;
    public final LinearLayout btnExit;
    public final LinearLayout btnRate;
    /**
     * The stars are five separate fields, not an array, so code that treats them as a row must
     * list btnStar1 to btnStar5 itself.
     */
    public final ImageView btnStar1;
    public final ImageView btnStar2;
    public final ImageView btnStar3;
    public final ImageView btnStar4;
    public final ImageView btnStar5;
    public final LottieAnimationView lottieStar;
    public final NativeAdView nativeAd;

    public DialogRatingBinding(ConstraintLayout root, ImageButton btnClose, LinearLayout btnExit, LinearLayout btnRate, ImageView btnStar1, ImageView btnStar2, ImageView btnStar3, ImageView btnStar4, ImageView btnStar5, LottieAnimationView lottieStar, NativeAdView nativeAd) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnExit = btnExit;
        this.btnRate = btnRate;
        this.btnStar1 = btnStar1;
        this.btnStar2 = btnStar2;
        this.btnStar3 = btnStar3;
        this.btnStar4 = btnStar4;
        this.btnStar5 = btnStar5;
        this.lottieStar = lottieStar;
        this.nativeAd = nativeAd;
    }
}
