/*
 * Handles the result of a crop for the edit background screen. A successful crop that returns a
 * URI is added to the view model as a local photo, by its string form.
 */
package callbacks;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

/**
 * A cropped photo coming back to the edit background screen is used like an uploaded one.
 */
public final class CropResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final EditBackgroundFragment fragment;

    public CropResultCallback(int kind, EditBackgroundFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result intent can be null, so a missing intent and a missing URI both give null
        // here.
        Uri uri = result.getData() != null ? result.getData().getData() : null;
        if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
            fragment.getViewModel().addLocalPhoto(uri.toString());
        }
    }
}
