package app.click;

import androidx.lifecycle.v0_2;

/**
 * Supplies the ProcessingViewModel for owner each time l() is called.
 */
public final class EnhanceViewModelInitializer extends mj.l_2 implements lj.a_2 {
    public final v0_2 owner;

    public EnhanceViewModelInitializer(v0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object l() {
        return a0.b_2.b(owner, null, mj.y_2.a(ProcessingViewModel.class), null);
    }
}
