/*
 * Provides three callbacks over one owner, casting it differently in each method: a mapper that
 * returns a RemoteSnapshot, an image-picker result handler, and a critical section that cleans up
 * a WorkRunner's event store.
 */
package app.net;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

import reactive.ValueMapper;
import remote.RemoteSnapshot;
import scheduling.WorkRunner;
import sync.SyncGuard;

public final class PickerCallback implements PlayerCore.Marker, SyncGuard.CriticalSection, ValueMapper, ActivityResultCallback {
    public final Object owner;

    public PickerCallback(Object owner) {
        this.owner = owner;
    }

    /**
     * Returns the owner snapshot itself; the Boolean argument does not change the result.
     */
    @Override
    public final Object apply(Object value) {
        RemoteSnapshot snapshot = (RemoteSnapshot) this.owner;
        Boolean flag = (Boolean) value;
        return snapshot;
    }

    @Override
    public final void onActivityResult(Object value) {
        ImagePickerActivity activity = (ImagePickerActivity) this.owner;
        ActivityResult result = (ActivityResult) value;
        int sourceKind = ImagePickerActivity.sourceKind;
        int code = result.B;
        // When B is -1, the value of Activity.RESULT_OK, the pending URI stored in the activity's
        // view model is opened; a null URI or any other value does nothing.
        if (code == -1) {
            Uri uri = activity.getViewModel().pendingUri;
            if (uri != null) {
                activity.openUri(uri);
            }
        }
    }

    /**
     * Cleans up the runner's event store and returns null.
     */
    @Override
    public final Object execute() {
        WorkRunner runner = (WorkRunner) this.owner;
        runner.eventStore.cleanUp();
        return null;
    }
}
