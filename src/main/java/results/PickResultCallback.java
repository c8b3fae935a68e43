/*
 * Receives the image picker's result for the edit background fragment. A picked photo's URI string
 * goes to the view model's addLocalPhoto.
 */
package results;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

/**
 * The picker's answer on the edit background screen: a picked photo becomes an uploaded
 * background and is selected.
 */
public final class PickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final EditBackgroundFragment fragment;

    public PickResultCallback(int kind, EditBackgroundFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled pick, or a result without data, gives a null URI and is ignored.
        Uri uri = result.getData() != null ? result.getData().getData() : null;
        if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
            fragment.getViewModel().addLocalPhoto(uri.toString());
        }
    }
}
