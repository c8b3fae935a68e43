/*
 * Reads and writes Timestamp by delegating to the adapter that was obtained for java.util.Date, so
 * timestamps share the plain date text form. Its factory answers only for exactly Timestamp and
 * builds a new adapter on each request.
 */
package app.json.adapter;

import java.sql.Timestamp;
import java.util.Date;

import kg.i;
import kg.y_2;
import kg.z_2;

public final class TimestampAdapter extends y_2 {

    public static final TimestampFactory FACTORY = new TimestampFactory();

    public final y_2<Date> dateAdapter;

    public static final class TimestampFactory implements z_2 {
        @Override
        public final <T> y_2<T> a(i gson, rg.a_2<T> typeToken) {
            if (typeToken.a != Timestamp.class) {
                return null;
            }

            return (y_2<T>) new TimestampAdapter(gson.d(new rg.a_2<>(Date.class)));
        }
    }

    public TimestampAdapter(y_2 dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final Object a(sg.a_2 reader) {
        Date read = this.dateAdapter.a(reader);
        if (read != null) {
            // The result has only millisecond precision, because the delegate's Date carries no
            // finer part; a null read stays null.
            return new Timestamp(read.getTime());
        }
        return null;
    }

    @Override
    public final void b(sg.b_2 writer, Object value) {
        this.dateAdapter.b(writer, (Timestamp) value);
    }
}
