/*
 * Converter contract that adds writing a target into a sink under a context, plus a writer chosen
 * per target.
 */
package converter;

import codec.Context;
import codec.Sink;
import codec.Target;
import codec.Writer;

public interface WritableConverter extends TypeConverter {
    void write(Sink sink, Target target, Context context);

    Writer getWriter(Target target);
}
