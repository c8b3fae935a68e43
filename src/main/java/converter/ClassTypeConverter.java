/*
 * Singleton converter whose declared Java type is Period; everything else comes from Converter.
 */
package converter;

import codec.Period;

public final class ClassTypeConverter extends Converter {
    public static final ClassTypeConverter instance = new ClassTypeConverter();

    @Override
    public final Class<?> getJavaType() {
        return Period.class;
    }
}
