package r1;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class r implements n1.l_2.a_2, m9.r.a_2 {
    public final Object C;
    public final long B;

    @Override
    public final Object apply(final Object o) {
        final long nextRequestMs = this.B;
        final e9.s_2 context = (e9.s_2)this.C;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
        final b9.b_2 logger = m9.r.G;
        final ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", nextRequestMs);
        if (sqLiteDatabase.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", new String[] { context.b(), String.valueOf(p9.a_2.a(context.d())) }) < 1) {
            contentValues.put("backend_name", context.b());
            contentValues.put("priority", p9.a_2.a(context.d()));
            sqLiteDatabase.insert("transport_contexts", (String)null, contentValues);
        }
        return null;
    }

    @Override
    public final void b(final Object o) {
        ((b_2)o).getClass();
    }

    public r(final long nextRequestMs, final e9.s_2 context) {
        this.B = nextRequestMs;
        this.C = context;
    }

    public r(final b_2.a_2 context, final long nextRequestMs) {
        this.C = context;
        this.B = nextRequestMs;
    }
}
