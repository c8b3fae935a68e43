/*
 * Singleton converter declaring java.util.Date as its type, with Converter's default writer and
 * toString.
 */
package converter;

import java.util.Date;

public final class DateConverter extends Converter {
    public static final DateConverter instance = new DateConverter();

    @Override
    public final Class<?> getJavaType() {
        return Date.class;
    }
}
