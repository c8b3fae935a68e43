/*
 * Keeps a string-keyed table of factories that register fills, and by default refuses to replace a
 * mapping that is already present. The strict flag is fixed at construction and is false when the
 * no-argument constructor is used.
 */
package app.factory;

import ads2.t0_2;

import java.util.HashMap;
import java.util.HashSet;

import mj.k_2;

import ol.b_2;
import ol.c_2;

public final class FactoryRegistry {
    public final boolean strict;

    public HashSet<c_2<?>> instanceFactories = new HashSet<c_2<?>>();

    public final HashMap<String, b_2<?>> factories = new HashMap<String, b_2<?>>();

    public final HashSet<sl.a_2> listeners = new HashSet<sl.a_2>();

    public FactoryRegistry() {
        this(false);
    }

    public FactoryRegistry(boolean strict) {
        this.strict = strict;
    }

    public final void register(String mapping, b_2<?> factory, boolean overwrite) {
        k_2.f(mapping, "mapping");
        k_2.f(factory, "factory");

        // The helper always throws when an existing mapping may not be replaced
        if (!overwrite && this.factories.containsKey(mapping)) {
            t0_2.l(factory, mapping);
            throw null;
        }
        // With overwrite true, put replaces any earlier factory under the same mapping, so the
        // last registration wins.
        this.factories.put(mapping, factory);
    }
}
