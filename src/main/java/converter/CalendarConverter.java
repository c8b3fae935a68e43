/*
 * Singleton converter declaring java.util.Calendar as its type; writer and toString come from
 * Converter.
 */
package converter;

import java.util.Calendar;

public final class CalendarConverter extends Converter {
    public static final CalendarConverter instance = new CalendarConverter();

    @Override
    public final Class<?> getJavaType() {
        return Calendar.class;
    }
}
