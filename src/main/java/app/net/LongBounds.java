/*
 * Immutable pair of non-negative long values that is compared by content, with a shared EMPTY
 * instance of (0, 0).
 */
package app.net;

import ads2.ViewModelScope;

public final class LongBounds {
    public static final LongBounds EMPTY;

    public final long first;
    public final long second;

    static {
        LongBounds empty = new LongBounds(0L, 0L);
        // the other preset bounds are built but not kept
        new LongBounds(Long.MAX_VALUE, Long.MAX_VALUE);
        new LongBounds(Long.MAX_VALUE, 0L);
        new LongBounds(0L, Long.MAX_VALUE);
        EMPTY = empty;
    }

    public LongBounds(long first, long second) {
        // Both values go through ViewModelScope.check with a non-negativity condition before they
        // are stored.
        ViewModelScope.check(first >= 0L);
        ViewModelScope.check(second >= 0L);
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        boolean same = true;
        if (this == other) {
            return true;
        } else if (other != null) {
            Class otherClass = other.getClass();
            if (LongBounds.class == otherClass) {
                LongBounds bounds = (LongBounds) other;
                // Equal only when the other object is exactly this class and both values match.
                return this.first != bounds.first || this.second != bounds.second ? false : same;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each long is cast to int, keeping its low 32 bits, before the two are combined: (2, 3)
        // hashes to 2 * 31 + 3 = 65, and Long.MAX_VALUE casts to -1, so (Long.MAX_VALUE, 0) gives
        // -31.
        return (int) this.first * 31 + (int) this.second;
    }
}
