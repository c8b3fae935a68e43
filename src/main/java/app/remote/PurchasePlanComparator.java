/*
 * Comparator for billing ProductDetails that ranks each product by the index of the first plan in
 * plans sharing its product id, then compares the two indexes. Each compare call scans the list
 * once per argument, so every comparison costs time proportional to the list length.
 */
package app.remote;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import com.android.billingclient.api.ProductDetails;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.data.PremiumPlan;

// Orders products by the position of their id in the plan list; ids missing from the list count as -1.
public final class PurchasePlanComparator<T> implements Comparator {
    public final List plans;

    public PurchasePlanComparator(List list) {
        this.plans = list;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        List list = this.plans;
        boolean found = false;
        Iterator it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (Intrinsics.areEqual(((PremiumPlan) it.next()).getProductId(), ((ProductDetails) obj).getProductId())) {
                break;
            } else {
                i++;
            }
        }
        List list2 = this.plans;
        Iterator it2 = list2.iterator();
        int i2 = 0;
        while (true) {
            if (!it2.hasNext()) {
                i2 = -1;
                break;
            } else if (Intrinsics.areEqual(((PremiumPlan) it2.next()).getProductId(), ((ProductDetails) obj2).getProductId())) {
                found = true;
                break;
            } else {
                i2++;
            }
        }
        // With plans [A, B, C], comparing B to A gives 1 against 0, a positive result, so B sorts
        // after A; an unlisted product gets -1 and sorts before every listed one.
        return ComparisonsKt.compareValues(Integer.valueOf(i), found ? Integer.valueOf(i2) : -1);
    }
}
