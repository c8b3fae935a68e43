package range;

/**
 * [Range] is an interface to represent a numeric interval.
 */
public interface Range<T extends Comparable<? super T>> extends RangeBounds<T> {

   /**
    * Is this range bounded?
    */
   boolean isBounded();

   /**
    * Is this range empty?
    */
   boolean isEmpty();
}
