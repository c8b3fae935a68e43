/*
 * When l runs, this task passes its item list and the holder's enabled flag to saveItems on the
 * holder's ItemStore. Both the store and the flag are read at run time, not at construction.
 */
package workers;

import app.factory.FactoryRegistry;

import java.util.List;

import lj.a_2;

import mj.l_2;

import zi.m_2;

public final class SaveItemsTask extends l_2 implements a_2 {
    public final TaskHolder owner;
    public final List<FactoryRegistry> items;

    public SaveItemsTask(TaskHolder taskHolder, List<FactoryRegistry> list) {
        super(0);
        this.owner = taskHolder;
        this.items = list;
    }

    @Override
    public final Object l() {
        ItemStore store = owner.store;
        boolean enabled = owner.enabled;

        store.saveItems(items, enabled);
        return m_2.a;
    }
}
