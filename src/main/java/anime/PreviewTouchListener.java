/*
 * Touch listener for press-and-hold comparison on the result screen: on press it loads the
 * original image into the fragment's overlay, and on release or cancel it loads the current
 * result's image back. Both paths read the current UI state from the fragment's view model at the
 * moment of the event.
 */
package anime;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewTouchListener implements View.OnTouchListener {

   public final AnimeResultFragment fragment;

   public PreviewTouchListener(AnimeResultFragment fragment) {
      this.fragment = fragment;
   }


   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      final AnimeResultFragment fragment = this.fragment;
      final int ZERO_INDEX = AnimeResultFragment.ZERO_INDEX;

      Intrinsics.checkNotNullParameter(fragment, "this$0");
      final int i = event.getAction();
      // ACTION_MASK strips the pointer index bits, so the switch sees the plain action code.
      switch (i & MotionEvent.ACTION_MASK) {
         case MotionEvent.ACTION_DOWN:
            final AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) ((AnimeResultViewModel)fragment.viewModel.getValue()).uiState.getValue();
            fragment.loadImage(animeResultUiModel.originalImagePath);
            break;
         case MotionEvent.ACTION_UP:
         // Cancel is handled like release, so an interrupted gesture still restores the result
         // image.
         case MotionEvent.ACTION_CANCEL:
            final AnimeResultUiModel animeResultUiModel2 = (AnimeResultUiModel) ((AnimeResultViewModel)fragment.viewModel.getValue()).uiState.getValue();
            AnimeMediaResult animeMediaResult = animeResultUiModel2.mediaResult;
            String animeImagePath = null;
            if (animeMediaResult != null) {
               animeImagePath = animeMediaResult.animeImagePath;
            }
            // When there is no media result yet, "" is passed instead of null.
            fragment.loadImage(animeImagePath == null ? "" : animeImagePath);
            break;
      }
      // Returning true for every event, including the press, is what makes Android deliver the
      // later release or cancel events of the same gesture to this listener.
      return true;
   }
}
