/*
 * Gives one-step access to a crop screen's back button, CropImageView, save button and Epoxy list.
 */
package app.binding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;

public final class CropBinding {
    public final CropImageView cropView;
    public final CropImageView cropImageView;
    public final MaterialButton saveButton;
    public final EpoxyRecyclerView recyclerView;
    public final ImageButton backButton;

    public CropBinding(ConstraintLayout layout, ImageButton backButton, CropImageView cropView, MaterialButton saveButton, EpoxyRecyclerView recyclerView) {
        this.backButton = backButton;
        // cropView and cropImageView are two names for the one CropImageView passed in, so either
        // field reaches the same view.
        this.cropView = cropView;
        this.cropImageView = cropView;
        this.saveButton = saveButton;
        this.recyclerView = recyclerView;
    }
}
