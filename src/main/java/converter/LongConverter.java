/*
 * Singleton converter whose declared type is Long; all other behavior is inherited from Converter.
 */
package converter;

public final class LongConverter extends Converter {
    public static final LongConverter instance = new LongConverter();

    @Override
    public final Class<?> getJavaType() {
        return Long.class;
    }
}
