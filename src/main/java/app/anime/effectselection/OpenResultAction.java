/*
 * Zero-argument callback that opens the anime result screen from the effect selection activity
 * with a plain intent that carries no extras.
 */
package app.anime.effectselection;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

public final class OpenResultAction extends Lambda implements Function0 {
    public final EffectSelectionActivity activity;

    public OpenResultAction(EffectSelectionActivity effectSelectionActivity) {
        super(0);
        this.activity = effectSelectionActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int initialState = AnimeResultActivity.INITIAL_STATE;
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // The activity itself is the context, so the new screen starts without extra intent flags.
        context.startActivity(new Intent(context, AnimeResultActivity.class));
        return Unit.INSTANCE;
    }
}
