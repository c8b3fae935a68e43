/*
 * Serves as one callback object for four different interfaces, reading its single owner as a
 * different type in each method. The owner is a PlayerFacade when player events complete, an
 * EventStore when the event-log tables are reset, and an ImagePickerActivity when an activity
 * result arrives. The owner must match the method that is called, or the cast throws
 * ClassCastException.
 */
package app.net;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import extensions.BoolUtils;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

import common.ConsumerContracts;
import grid.GridAdapter;
import persistence.EventStore;
import playback.Flags;
import playback.PlayerHost;
import stats.StatsListener;
import transport.Format;

public final class ActivityCallback implements ConsumerContracts.Completion, ConsumerContracts.Action, EventStore.Query, GridAdapter.Binder, ActivityResultCallback {
    public final Object owner;

    public ActivityCallback(Object owner) {
        this.owner = owner;
    }

    /**
     * Wraps the flags in a new PlayerHost.Events and hands them to the listener's onEvents.
     */
    @Override
    public final void complete(Object listener, Flags flags) {
        PlayerFacade facade = (PlayerFacade) this.owner;
        PlayerHost player = facade.player;
        ((PlayerHost.Listener) listener).onEvents(new PlayerHost.Events(flags));
    }

    /**
     * Works on the given SQLiteDatabase in a fixed order: it first clears every row of
     * log_event_dropped, then stamps last_metrics_upload_ms in global_log_event_state with the
     * store clock's current time. The UPDATE has no WHERE clause, so every row of that table gets
     * the same value; the method always returns null.
     */
    @Override
    public final Object apply(Object value) {
        EventStore store = (EventStore) this.owner;
        SQLiteDatabase database = (SQLiteDatabase) value;
        Format format = EventStore.FORMAT;
        store.getClass();
        StringBuilder deleteSql = new StringBuilder();
        deleteSql.append("DELETE FROM ");
        deleteSql.append("log_event_dropped");
        database.compileStatement(deleteSql.toString()).execute();
        StringBuilder updateSql = new StringBuilder();
        updateSql.append("UPDATE ");
        updateSql.append("global_log_event_state");
        updateSql.append(" SET last_metrics_upload_ms=");
        updateSql.append(store.clock.time());
        database.compileStatement(updateSql.toString()).execute();
        return null;
    }

    @Override
    public final void invoke(Object listener) {
        ((StatsListener) listener).getClass();
    }

    /**
     * Acts only when B is -1, the value of Activity.RESULT_OK; a missing intent leaves close as
     * null before it reaches BoolUtils.isTrue, and an intent without extra_close reads as false.
     */
    @Override
    public final void onActivityResult(Object value) {
        ImagePickerActivity activity = (ImagePickerActivity) this.owner;
        ActivityResult result = (ActivityResult) value;
        int sourceKind = ImagePickerActivity.sourceKind;
        Boolean close = null;
        if (result.B == -1) {
            Intent intent = result.C;
            if (intent != null) {
                close = intent.getBooleanExtra("extra_close", false);
            }
            if (BoolUtils.isTrue(close)) {
                activity.finish();
            }
        }
    }
}
