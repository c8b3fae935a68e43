/*
 * Runs a database function once the offline buffered ping database is available, and logs instead
 * of rethrowing when opening the database or running the function fails.
 */
package ads2;

import android.database.sqlite.SQLiteDatabase;

public final class OfflinePingDatabaseCallback implements AdFutureCallback {
    public final DatabaseFunction databaseHandler;

    public OfflinePingDatabaseCallback(DatabaseFunction databaseHandler) {
        this.databaseHandler = databaseHandler;
    }

    @Override // ads2.AdFutureCallback
    public final void onSuccess(Object result) {
        // The result must be the opened SQLiteDatabase; this cast sits outside the try, so a wrong
        // type is not logged.
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) result;
        try {
            this.databaseHandler.apply(sqLiteDatabase);
        } catch (Exception e) {
            AdLog.error("Error executing function on offline buffered ping database: ".concat(String.valueOf(e.getMessage())));
        }
    }

    @Override // ads2.AdFutureCallback
    public final void onFailure(Throwable error) {
        AdLog.error("Failed to get offline buffered ping database: ".concat(String.valueOf(error.getMessage())));
    }
}
