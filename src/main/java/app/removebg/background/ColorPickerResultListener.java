package app.removebg.background;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.functions.Function1;

/**
 * The colour picker dialog's result (the app part of app.net.UiCallback): the picked colour's hex
 * text under "bundle_color", for the "color_picker" key, goes to onColorSelected.
 */
public final class ColorPickerResultListener implements FragmentResultListener {
    public final Function1<String, ?> onColorSelected;

    public ColorPickerResultListener(Function1<String, ?> onColorSelected) {
        this.onColorSelected = onColorSelected;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        if ("color_picker".equals(requestKey)) {
            String color = bundle.getString("bundle_color");
            if (color != null) {
                onColorSelected.invoke(color);
            }
        }
    }
}
