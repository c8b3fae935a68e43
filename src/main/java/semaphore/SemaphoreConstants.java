/*
 * Constants for a segment-based semaphore: two integers from n_2.n, each given a property name and
 * a default, plus four v_2 instances labeled PERMIT, TAKEN, BROKEN and CANCELLED.
 */
package semaphore;

import androidx.activity.n_2;

import bk.v_2;

public final class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = n_2.n(
            "kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final v_2 PERMIT = new v_2("PERMIT");
    public static final v_2 TAKEN = new v_2("TAKEN");
    public static final v_2 BROKEN = new v_2("BROKEN");
    public static final v_2 CANCELLED = new v_2("CANCELLED");
    /**
     * Each SemaphoreSegment allocates its cell array with this length, so a negative value makes
     * segment construction throw.
     */
    public static final int SEGMENT_SIZE = n_2.n(
            "kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}
