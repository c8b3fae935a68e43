/*
 * Converts java.sql.Time values to and from 12-hour clock text with an AM/PM marker. Its nested
 * factory builds a new adapter only when the requested type is exactly Time. A null token reads as
 * null, and text that cannot be parsed surfaces as t_2 wrapping the ParseException.
 */
package app.json.adapter;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kg.i;
import kg.t_2;
import kg.y_2;
import kg.z_2;

public final class SqlTimeAdapter extends y_2 {
    public static final SqlTimeFactory FACTORY = new SqlTimeFactory();
    public final SimpleDateFormat timeFormat;

    public static final class SqlTimeFactory implements z_2 {
        @Override
        public final <T> y_2<T> a(i gson, rg.a_2<T> typeToken) {
            return typeToken.a == Time.class ? new SqlTimeAdapter() : null;
        }
    }

    public SqlTimeAdapter() {
        // hh is the 12-hour hour, so the text 02:30:00 PM parses to 14:30 and is formatted back
        // the same way.
        this.timeFormat = new SimpleDateFormat("hh:mm:ss a");
    }

    @Override
    public final Object a(sg.a_2 reader) {

        synchronized (this) {

            // 9 is the reader's null token
            if (reader.q0() == 9) {

                reader.e0();

                return null;

            }

            try {

                Date date = this.timeFormat.parse(reader.j0());

                return new Time(date.getTime());

            } catch (ParseException e) {

                throw new t_2(e);

            }
        }

    }


    @Override
    public final void b(sg.b_2 writer, Object value) {

        Time time = (Time) value;

        synchronized (this) {

            writer.a0(time == null ? null : this.timeFormat.format(time));

        }

    }

}
