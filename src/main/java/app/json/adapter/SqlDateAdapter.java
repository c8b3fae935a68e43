/*
 * Converts java.sql.Date values to and from text in the month-day-year pattern given to
 * SimpleDateFormat. Its nested factory builds a fresh adapter only when the requested type is
 * exactly java.sql.Date, and returns null for every other type.
 */
package app.json.adapter;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import kg.i;
import kg.t_2;
import kg.y_2;
import kg.z_2;

public final class SqlDateAdapter extends y_2 {
    public static final SqlDateFactory FACTORY = new SqlDateFactory();
    public final SimpleDateFormat dateFormat;

    public static final class SqlDateFactory implements z_2 {
        @Override
        public final <T> y_2<T> a(i gson, rg.a_2<T> typeToken) {
            // Classes are compared by identity, so a subclass of java.sql.Date also gets null
            // here.
            return typeToken.a == java.sql.Date.class ? new SqlDateAdapter() : null;
        }
    }

    public SqlDateAdapter() {
        this.dateFormat = new SimpleDateFormat("MMM d, yyyy");
    }

    @Override
    public final Object a(sg.a_2 reader) {
        // SimpleDateFormat keeps mutable state while parsing and formatting, so locking on the
        // adapter keeps concurrent reads and writes from corrupting each other.
        synchronized (this) {
            // 9 is the reader's null token
            if (reader.q0() == 9) {
                reader.e0();
                return null;
            }
            try {
                long time = this.dateFormat.parse(reader.j0()).getTime();
                return new java.sql.Date(time);
            } catch (ParseException e) {
                throw new t_2(e);
            }
        }
    }

    @Override
    public final void b(sg.b_2 writer, Object value) {
        java.sql.Date date = (java.sql.Date) value;
        synchronized (this) {
            writer.a0(date == null ? null : this.dateFormat.format((java.util.Date) date));
        }
    }
}
