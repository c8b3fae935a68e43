package app.anime;

import androidx.lifecycle.v0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import mj.y_2;

/**
 * Lazy initializer that resolves AnimeSelectorViewModel for the given owner.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final v0_2 owner;
    public ViewModelInitializer(v0_2 owner) {
        super(0);
        this.owner = owner;
    }
    @Override
    public final Object invoke() {
        return a0.b_2.b(owner, null, y_2.a(AnimeSelectorViewModel.class), null);
    }
}
