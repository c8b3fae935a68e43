/*
 * Holds a mutable, ordered list of values that starts empty. toString passes the list through
 * n_2.n0 and combines the result with a label through k_2.k.
 */
package definition;

import aj.n_2;

import java.util.ArrayList;
import java.util.List;

import mj.k_2;

public final class DefinitionParameters {

   public final List<Object> values;

   /**
    * Definition parameters list
    */
   public DefinitionParameters() {
      this(null);
   }

   /**
    * Definition parameters list
    */
   public DefinitionParameters(Object parameters) {
      // The argument is not stored; every instance starts with a new, empty list.
      this.values = new ArrayList<Object>();
   }

   @Override
   public final String toString() {
      return k_2.k(n_2.n0(values), "DefinitionParameters");
   }
}
