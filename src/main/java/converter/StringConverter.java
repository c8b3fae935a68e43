/*
 * Writable converter that parses a String target into the sink with the formatter state from
 * androidx.activity.n_2.l(), and rejects input that is not consumed in full.
 */
package converter;

import java.util.Locale;

import codec.Context;
import codec.Sink;
import codec.Target;
import codec.Writer;
import format.Parser;
import format.Printer;
import formatter.FormatterState;

public final class StringConverter extends Converter implements WritableConverter {
    public static final StringConverter instance = new StringConverter();

    @Override
    public final void write(Sink sink, Target target, Context context) {
        String s = (String) (Object) target;

        FormatterState format = androidx.activity.n_2.l();
        // Cleared first so earlier field values cannot mix with the parsed ones.
        sink.clear();
        Parser parser = (Parser) format.parser;
        if (parser == null) {
            throw new UnsupportedOperationException("Parsing not supported");
        }
        // Parsing starts at offset 0; the returned position is where it stopped, and a negative
        // value takes the failure path below.
        int newPos = parser.parseInto(sink, s, 0, (Locale) format.locale);
        // Stopping short of the end is rejected: "12:30x" ending at position 5 of 6 throws
        // IllegalArgumentException.
        if (newPos < s.length()) {
            if (newPos < 0) {
                Writer w = sink.getWriter();
                // The formatter state is rebuilt with the sink's writer only when that writer
                // differs from the shared state's.
                FormatterState f = w != (Writer) format.writer ? new FormatterState((Printer) format.printer, (Parser) format.parser, (Locale) format.locale, w) : format;
                f.fail(s);
            }
            throw new IllegalArgumentException("Invalid format: \"" + s + '\"');
        }
    }

    @Override
    public final Class<?> getJavaType() {
        return String.class;
    }
}
