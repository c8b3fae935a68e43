/*
 * Editor event that carries an integer enhancement factor with value semantics: equality, hashing
 * and the EnhanceImage(factor=...) text all depend only on that one field.
 */
package app.enhance.viewmodel;

import state.EditorEvent;

public final class EnhanceImageFactor implements EditorEvent {
    public final int factor;

    public EnhanceImageFactor(int factor) {
        this.factor = factor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and objects of other classes fail this check, so they never compare equal.
        if (!(other instanceof EnhanceImageFactor)) {
            return false;
        }
        return this.factor == ((EnhanceImageFactor) other).factor;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.factor);
    }

    @Override
    public final String toString() {
        return "EnhanceImage(factor=" + this.factor + ')';
    }
}
