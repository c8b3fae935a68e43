/*
 * Writable converter that splits a Range from start to end into one amount per sink slot and
 * writes those amounts back into the sink.
 */
package converter;

import codec.Context;
import codec.Range;
import codec.Sink;
import codec.Stepper;
import codec.Target;
import chronobase.ChronoContext;

public final class RangeConverter extends Converter implements WritableConverter {
    public static final RangeConverter instance = new RangeConverter();

    @Override
    public final void write(Sink sink, Target target, Context context) {
        Range range = (Range) target;

        long start = range.getStart();
        long end = range.getEnd();
        ChronoContext chrono = (ChronoContext) context;

        int size = sink.size();
        int[] interval = new int[size];

        // Equal endpoints skip the loop, leaving every amount at zero.
        if (start != end) {
            for (int i = 0; i < size; i++) {
                Stepper stepper = sink.get(i).forContext(chrono);

                // Each stepper counts whole units from the current start to end, then moves start
                // forward by that count so later slots see only the remainder; with hour then
                // minute steppers, 90 minutes gives 1 and then 30.
                int amount = stepper.delta(end, start);
                if (amount != 0) {
                    start = stepper.advance(amount, start);
                }

                interval[i] = amount;
            }
        }

        // Amounts are stored after the whole loop, so every sink.get above sees the sink before
        // any slot changes.
        for (int i = 0; i < size; i++) {
            sink.set(i, interval[i]);
        }
    }

    @Override
    public final Class<?> getJavaType() {
        return Range.class;
    }
}
