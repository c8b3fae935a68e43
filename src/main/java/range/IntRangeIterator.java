package range;

import aj.t_2;

import java.util.NoSuchElementException;

/** Iterates from a start value towards an end value in steps of the given size. */
public final class IntRangeIterator extends t_2 {
   /**
    * Amount added per call; its sign sets the direction. Example: (1, 3, 1) yields 1, 2, 3 and (3,
    * 1, 1) yields nothing.
    */
   public final int step;
   public final int last;

   public boolean hasMore;

   public int nextValue;

   /**
    * Creates an iterator from [start] to [end] with the given [step].
    * When [start] cannot reach [end] in the direction of [step], the iterator is empty.
    */
   public IntRangeIterator(int start, int end, int step) {
      this.step = step;
      this.last = end;
      // An empty iterator parks nextValue on end, so nextInt takes the value == last branch and
      // throws instead of stepping on.
      this.hasMore = step > 0 ? start <= end : start >= end;
      this.nextValue = hasMore ? start : end;
   }

   @Override
   public final boolean hasNext() {
      return hasMore;
   }

   @Override
   public final int nextInt() {
      int value = nextValue;
      // Iteration stops only when nextValue equals last exactly, so last must be start plus a
      // whole number of steps.
      if (value == last) {
         if (!hasMore) throw new NoSuchElementException();
         hasMore = false;
      } else {
         nextValue += step;
      }
      return value;
   }
}
