/*
 * Callback that receives a native ad, which may be null; when one arrives it is handed to the
 * activity to be bound into its layout, and a null argument does nothing.
 */
package app.anime.effectselection;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.ads.nativead.NativeAd;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

public final class EffectResultHandler extends Lambda implements Function1 {
    public final EffectSelectionActivity activity;

    public EffectResultHandler(EffectSelectionActivity effectSelectionActivity) {
        super(1);
        this.activity = effectSelectionActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        NativeAd nativeAdData = (NativeAd) obj;
        if (nativeAdData != null) {
            EffectSelectionActivity effectSelectionActivity = this.activity;
            int indexFirst = EffectSelectionActivity.INDEX_FIRST;
            effectSelectionActivity.bindNativeAd(nativeAdData);
        }
        // Unit is returned in both cases because the caller expects a Kotlin function result.
        return Unit.INSTANCE;
    }
}
