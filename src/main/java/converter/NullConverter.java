/*
 * Writable converter with no Java type; writing ignores the target and context and writes null to
 * the sink.
 */
package converter;

import codec.Context;
import codec.Sink;
import codec.Target;

public final class NullConverter extends Converter implements WritableConverter {
    public static final NullConverter instance = new NullConverter();

    @Override
    public final void write(Sink sink, Target target, Context context) {
        sink.write(null);
    }

    @Override
    public final Class<?> getJavaType() {
        // A null type makes Converter.toString show "null" in place of a class name.
        return null;
    }
}
