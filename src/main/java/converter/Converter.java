/*
 * Base for type converters that gives a writer of none by default and a toString built from the
 * subclass's Java type name.
 */
package converter;

import codec.Target;
import codec.Writer;
import util.Strings;

public abstract class Converter implements TypeConverter {

    /**
     * Returns the default writer for the given target.
     */
    public Writer getWriter(Target target) {
        return Writer.none();
    }

    @Override
    public final String toString() {
        // Prints "null" for the type when a subclass reports none, as NullConverter does.
        return Strings.join(android.support.v4.media.a_2.b("Converter["), getJavaType() == null ? "null" : getJavaType().getName(), "]");
    }
}
