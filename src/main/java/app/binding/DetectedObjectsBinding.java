package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of detected_object_layout: the people and other tabs, the close button, the object list,
 * its heading and the empty view.
 */
public final class DetectedObjectsBinding {
    public final TextView btnOther;
    public final TextView btnPeople;
    public final ImageView imgClose;
    public final RecyclerView rcvObjects;
    public final TextView tvDetectedObject;
    public final LinearLayout vNoObjects;

    public DetectedObjectsBinding(TextView btnOther, TextView btnPeople, ImageView imgClose, RecyclerView rcvObjects,
            TextView tvDetectedObject, LinearLayout vNoObjects) {
        this.btnOther = btnOther;
        this.btnPeople = btnPeople;
        this.imgClose = imgClose;
        this.rcvObjects = rcvObjects;
        this.tvDetectedObject = tvDetectedObject;
        this.vNoObjects = vNoObjects;
    }
}
