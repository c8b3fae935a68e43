/*
 * Inflates custom_tab_layout, whose root must be a single TextView, and returns it as the whole
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.removebg.app.R;

/**
 * custom_tab_layout: a single TextView, used as a tab's custom view.
 */
public final class CustomTabLayoutBinding implements ViewBinding {
    public final TextView root;

    private CustomTabLayoutBinding(TextView root) {
        this.root = root;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    /**
     * No parent is passed, so the TextView comes back unattached and without layout params from a
     * parent.
     */
    public static CustomTabLayoutBinding inflate(LayoutInflater inflater) {
        return new CustomTabLayoutBinding((TextView) inflater.inflate(R.layout.custom_tab_layout, null, false));
    }
}
