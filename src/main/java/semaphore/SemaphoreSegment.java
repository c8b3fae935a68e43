/*
 * One segment in a chain of semaphore segments: it holds SEGMENT_SIZE atomically updated cells and
 * passes its id, previous segment and counter value to the t_2 constructor.
 */
package semaphore;

import bk.t_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends t_2<SemaphoreSegment> {
    public AtomicReferenceArray cells;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int cleanedAndPointers) {
        super(id, prev, cleanedAndPointers);
        this.cells = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override
    public final int f() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SemaphoreSegment[id=");
        sb.append(this.c);
        sb.append(", hashCode=");
        sb.append(hashCode());
        sb.append(']');
        return sb.toString();
    }
}
