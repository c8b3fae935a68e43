/*
 * Writable converter for Value targets that writes the target straight into the sink and takes its
 * writer from the target instead of the default none.
 */
package converter;

import codec.Context;
import codec.Sink;
import codec.Target;
import codec.Value;
import codec.Writer;

public final class ValueConverter extends Converter implements WritableConverter {
    public static final ValueConverter instance = new ValueConverter();

    @Override
    public final void write(Sink sink, Target target, Context context) {
        sink.write(target);
    }

    @Override
    public final Writer getWriter(Target target) {
        // Delegates to the target, so the writer follows each value.
        return target.getWriter();
    }

    @Override
    public final Class<?> getJavaType() {
        return Value.class;
    }
}
