package range;

/**
 * [RangeBounds] is an interface of numeric interval bounds.
 */
public interface RangeBounds<T extends Comparable<? super T>> {

   /**
    * Returns the start of the range.
    */
   T getStart();

   /**
    * Returns the inclusive end of the range.
    */
   T getEndInclusive();
}
