/*
 * Holds the navigation arguments of the edit-background screen, which are just the required,
 * non-null editFilePath. fromBundle checks the bundle and copies the value into a map. The getter,
 * equals, hashCode and toString all read from that map.
 */
package app.removebg.background;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class EditBackgroundArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static EditBackgroundArgs fromBundle(Bundle bundle) {
        EditBackgroundArgs editBackgroundFragmentArgs = new EditBackgroundArgs();
        // Set before any read so the bundle unpacks its values with this app's class loader.
        bundle.setClassLoader(EditBackgroundArgs.class.getClassLoader());
        // A missing key and a key holding null are rejected with different messages, and there is
        // no default value to fall back on.
        if (!bundle.containsKey("editFilePath")) {
            throw new IllegalArgumentException("Required argument \"editFilePath\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("editFilePath");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"editFilePath\" is marked as non-null but was passed a null value.");
        }
        editBackgroundFragmentArgs.arguments.put("editFilePath", string);
        return editBackgroundFragmentArgs;
    }

    public final String getEditFilePath() {
        return (String) arguments.get("editFilePath");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EditBackgroundArgs.class != obj.getClass()) {
            return false;
        }
        EditBackgroundArgs editBackgroundFragmentArgs = (EditBackgroundArgs) obj;
        // Presence of the key is compared first, so an instance with an empty map never equals one
        // built by fromBundle.
        if (arguments.containsKey("editFilePath") != editBackgroundFragmentArgs.arguments.containsKey("editFilePath")) {
            return false;
        }
        return getEditFilePath() == null ? editBackgroundFragmentArgs.getEditFilePath() == null : getEditFilePath().equals(editBackgroundFragmentArgs.getEditFilePath());
    }

    @Override
    public final int hashCode() {
        // With no path the hash is 31, otherwise 31 plus the string's hash; for example "a" (hash
        // 97) gives 128.
        return 31 + (getEditFilePath() != null ? getEditFilePath().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "EditBackgroundFragmentArgs{editFilePath=" + getEditFilePath() + "}";
    }
}
