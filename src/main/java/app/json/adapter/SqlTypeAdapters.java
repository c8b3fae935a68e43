/*
 * Checks once, at class load, whether java.sql.Date can be loaded, and then publishes converters
 * and adapter factories for the SQL date types through static fields. When the check fails, all
 * five of those fields stay null, so users must test SQL_PRESENT or the field itself before use.
 */
package app.json.adapter;

import java.sql.Timestamp;

public final class SqlTypeAdapters {
    public static final boolean SQL_PRESENT;
    public static SqlDateAdapter.SqlDateFactory dateAdapterFactory;
    public static DateConverter dateConverter;
    public static SqlTimeAdapter.SqlTimeFactory timeAdapterFactory;
    public static TimestampAdapter.TimestampFactory timestampAdapterFactory;
    public static TimestampConverter timestampConverter;

    /**
     * Rebuilds any java.util.Date as a java.sql.Date with the same millisecond value; the target
     * class is handed to the parent constructor.
     */
    private static final class DateConverter extends ng.d_2.a_2 {
        DateConverter() {
            super(java.sql.Date.class);
        }

        @Override
        public final java.util.Date a(java.util.Date date) {
            return new java.sql.Date(date.getTime());
        }
    }

    private static final class TimestampConverter extends ng.d_2.a_2 {
        TimestampConverter() {
            super(Timestamp.class);
        }

        @Override
        public final java.util.Date a(java.util.Date date) {
            // Same conversion for Timestamp; its nanosecond field is filled only from the
            // millisecond part of the source.
            return new Timestamp(date.getTime());
        }
    }

    static {
        boolean sqlPresent;
        try {
            Class.forName("java.sql.Date");
            sqlPresent = true;
        } catch (ClassNotFoundException e) {
            sqlPresent = false;
        }

        SQL_PRESENT = sqlPresent;
        if (sqlPresent) {
            dateConverter = new DateConverter();
            timestampConverter = new TimestampConverter();
            dateAdapterFactory = SqlDateAdapter.FACTORY;
            timeAdapterFactory = SqlTimeAdapter.FACTORY;
            timestampAdapterFactory = TimestampAdapter.FACTORY;
        } else {
            dateConverter = null;
            timestampConverter = null;
            dateAdapterFactory = null;
            timeAdapterFactory = null;
            timestampAdapterFactory = null;
        }
    }
}
