/*
 * Writable converter for Timestamp targets. It has the context compute field values for the
 * timestamp's milliseconds in the sink's chronology, then stores each value into the sink slot
 * with the same position.
 */
package converter;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import codec.Context;
import codec.Sink;
import codec.Target;
import codec.TimeUtils;
import codec.Timestamp;
import codec.Zone;
import chrono.Chronology;

public final class IntArrayConverter extends Converter implements WritableConverter {
    public static final IntArrayConverter instance = new IntArrayConverter();

    @Override
    public final void write(Sink sink, Target target, Context context) {
        Timestamp timestamp = (Timestamp) target;
        AtomicReference<Map<String, Zone>> zoneNames = TimeUtils.zoneNames;

        long millis = timestamp.getMillis();
        // The sink is cast to Chronology, so a sink that is not one throws ClassCastException.
        Chronology chrono = (Chronology) sink;

        int[] values = context.computeFields(chrono, millis);

        // Value i goes to slot i: computed values {2020, 5, 1} set slots 0, 1 and 2.
        for (int i = 0; i < values.length; i++) {
            sink.set(i, values[i]);
        }
    }

    @Override
    public final Class<?> getJavaType() {
        return Timestamp.class;
    }
}
