/*
 * Concatenates a list of child sources. The constructor records each child and its key, and keeps
 * two running counts that give every child its starting position; p() and i() report the grand
 * totals.
 */
package app.net;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ChainedSource extends ChainedSourceBase {
    public final int totalPrimary;

    public final int totalSecondary;
    public final int[] primaryOffsets;
    public final int[] secondaryOffsets;
    public final l1.r0_2[] children;
    public final Object[] keys;
    public final HashMap<Object, Integer> indexByKey;


    public ChainedSource(List<? extends SourceContainer> sourceContainers, w1.n0_2 shuffleOrder) {
        super(shuffleOrder);
        int i = sourceContainers.size();
        this.secondaryOffsets = new int[i];
        this.primaryOffsets = new int[i];
        this.children = new l1.r0_2[i];
        this.keys = new Object[i];
        this.indexByKey = new HashMap<>();
        int pos0 = 0;
        int pos1 = 0;
        int index = 0;
        // Offsets are prefix sums: children whose p() values are 2, 3 and 4 get primaryOffsets 0,
        // 2 and 5 and a totalPrimary of 9, and i() fills secondaryOffsets the same way. An empty
        // list leaves both totals at 0.
        for (SourceContainer sourceContainer : sourceContainers) {
            this.children[index] = sourceContainer.getChild();
            this.primaryOffsets[index] = pos0;
            this.secondaryOffsets[index] = pos1;
            pos0 += this.children[index].p();
            pos1 += this.children[index].i();
            this.keys[index] = sourceContainer.getKey();
            // A repeated key overwrites the earlier entry, so indexByKey keeps the last index seen
            // for that key.
            this.indexByKey.put(this.keys[index], index);
            index++;
        }
        this.totalPrimary = pos0;
        this.totalSecondary = pos1;
    }

    public final int p() {
        return this.totalPrimary;
    }

    public final int i() {
        return this.totalSecondary;
    }

}
