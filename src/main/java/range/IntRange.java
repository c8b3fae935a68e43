/*
 * Closed integer interval with a step of 1 whose bounds are the inherited fields B and C. A range
 * is empty when its start exceeds its end, and all empty ranges count as equal whatever their
 * bounds.
 */
package range;

import range.c_2;

public final class IntRange extends c_2 implements RangeBounds {

   /**
    * 1..0 has its start above its end, which makes it the canonical empty range.
    */
   public static final IntRange EMPTY = new IntRange(1, 0);

   public IntRange(int start, int endInclusive) {
      super(start, endInclusive, 1);
   }

   /**
    * Checks whether the specified [value] belongs to the range.
    */
   public final boolean contains(int value) {
      // Both bounds are inclusive: for 2..5, contains(2) and contains(5) are true and contains(6)
      // is false.
      return B <= value && value <= C;
   }

   @Override
   public final boolean isEmpty() {
      return B > C;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof IntRange) {
         // Example: 5..2 equals 1..0 because both are empty, while 1..3 equals only another 1..3.
         return isEmpty() ? ((IntRange)other).isEmpty()
                 : (B == ((IntRange)other).B && C == ((IntRange)other).C);
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Every empty range hashes to -1, matching equals, which treats all empty ranges as equal.
      return isEmpty() ? -1 : (31 * B + C);
   }

   @Override
   public final String toString() {
      // Prints the raw bounds, so EMPTY shows as 1..0.
      return B + ".." + C;
   }

   @Override
   public final Comparable getStart() {
      return B;
   }

   @Override
   public final Comparable getEndInclusive() {
      return C;
   }
}
