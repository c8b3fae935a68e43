/*
 * When its l method runs, this task clears the cache of the ItemStore given at construction and
 * returns m_2.a.
 */
package workers;

import lj.a_2;

import mj.l_2;

import zi.m_2;

public final class ClearStoreTask extends l_2 implements a_2 {
    public final ItemStore owner;

    public ClearStoreTask(ItemStore store) {
        super(0);
        this.owner = store;
    }

    @Override
    public final Object l() {
        this.owner.cache.clear();
        return m_2.a;
    }
}
