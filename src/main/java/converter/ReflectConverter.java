/*
 * Singleton converter declaring Span as its Java type; writing and naming come from Converter.
 */
package converter;

import codec.Span;

public final class ReflectConverter extends Converter {
    public static final ReflectConverter instance = new ReflectConverter();

    @Override
    public final Class<?> getJavaType() {
        return Span.class;
    }
}
