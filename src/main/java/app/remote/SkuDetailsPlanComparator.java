/*
 * Comparator for billing SkuDetails that ranks each SKU by the index of the first plan in plans
 * whose product id equals its sku string, then compares the two indexes. It rescans the list for
 * both arguments on every call.
 */
package app.remote;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.data.PremiumPlan;

// Orders SKUs by the position of their id in the plan list; ids missing from the list count as -1.
public final class SkuDetailsPlanComparator<T> implements Comparator {
    public final List plans;

    public SkuDetailsPlanComparator(List list) {
        this.plans = list;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        List list = this.plans;
        int i = 0;
        boolean found = false;
        Iterator it = list.iterator();
        int i2 = 0;
        while (true) {
            if (!it.hasNext()) {
                i2 = -1;
                break;
            } else if (Intrinsics.areEqual(((PremiumPlan) it.next()).getProductId(), ((SkuDetails) obj).getSku())) {
                break;
            } else {
                i2++;
            }
        }
        List list2 = this.plans;
        Iterator it2 = list2.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            } else if (Intrinsics.areEqual(((PremiumPlan) it2.next()).getProductId(), ((SkuDetails) obj2).getSku())) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        // If the second SKU is absent, i has counted the whole list but found stays false, so -1
        // is used; with plans [A, B], comparing an unlisted SKU to B gives -1 against 1, so the
        // unlisted SKU sorts first.
        return ComparisonsKt.compareValues(Integer.valueOf(i2), found ? Integer.valueOf(i) : -1);
    }
}
