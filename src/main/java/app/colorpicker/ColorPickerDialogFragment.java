/*
 * Shows a color-picker dialog. onCreateView inflates the layout and gathers its eight views into a
 * binding, failing fast if any view is absent. onViewCreated then links the picker view with its
 * alpha and brightness slide bars in both directions and attaches the picker, select and cancel
 * listeners. The order is required: N reads the binding that B stores, so N cannot run before B.
 */
package app.colorpicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import app.binding.ColorPickerDialogBinding;
import com.google.android.material.imageview.ShapeableImageView;

import app.handlers.NavigationClickListener;

import app.click.PopupClickListener;

import net.ColorPickerDialogListener;

import ixvelio.app.remove.screen.colorpicker.AlphaSlideBar;
import ixvelio.app.remove.screen.colorpicker.BrightnessSlideBar;
import ixvelio.app.remove.screen.colorpicker.ColorPickerView;

public final class ColorPickerDialogFragment extends DialogFragment {
    // Fields: a root, b alpha bar, c brightness bar, d cancel, e picker, f select, g selected color, h selected color hex
    public ColorPickerDialogBinding binding;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container, savedInstanceState);
    }

    /**
     * Looks up each required child in turn, nesting the checks so that the first lookup returning
     * null ends the chain. Before each lookup, id is set to that view's ID, so when the chain
     * ends, id names exactly the view that was missing.
     */
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.removebg.app.R.layout.dialog_fragment_color_picker, container, false);
        // Initialized to the first ID so the error message is correct even when the very first
        // lookup fails.
        int id = com.removebg.app.R.id.alpha_slide_bar;
        AlphaSlideBar alphaSlideBar = (AlphaSlideBar) ViewBindings.findChildViewById(view, com.removebg.app.R.id.alpha_slide_bar);
        if (alphaSlideBar != null) {
            id = com.removebg.app.R.id.brightness_slide_bar;
            BrightnessSlideBar brightnessSlideBar = (BrightnessSlideBar) ViewBindings.findChildViewById(view, com.removebg.app.R.id.brightness_slide_bar);
            if (brightnessSlideBar != null) {
                id = com.removebg.app.R.id.cancel;
                TextView cancel = (TextView) ViewBindings.findChildViewById(view, com.removebg.app.R.id.cancel);
                if (cancel != null) {
                    id = com.removebg.app.R.id.color_picker_view;
                    ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(view, com.removebg.app.R.id.color_picker_view);
                    if (colorPickerView != null) {
                        id = com.removebg.app.R.id.select;
                        TextView select = (TextView) ViewBindings.findChildViewById(view, com.removebg.app.R.id.select);
                        if (select != null) {
                            id = com.removebg.app.R.id.selected_color;
                            ShapeableImageView selectedColor = (ShapeableImageView) ViewBindings.findChildViewById(view, com.removebg.app.R.id.selected_color);
                            if (selectedColor != null) {
                                id = com.removebg.app.R.id.selected_color_hex;
                                TextView selectedColorHex = (TextView) ViewBindings.findChildViewById(view, com.removebg.app.R.id.selected_color_hex);
                                if (selectedColorHex != null) {
                                    // The inflated root must be a ConstraintLayout; if it is any
                                    // other view type, this cast throws a ClassCastException.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    this.binding = new ColorPickerDialogBinding(root, alphaSlideBar, brightnessSlideBar, cancel, colorPickerView, select, selectedColor, selectedColorHex);

                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name turns the numeric ID into
        // a readable name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    /**
     * Each slide bar is given the picker, and the picker is given each bar, so changes can flow
     * both ways. Each bar is refreshed only after both links exist, so that refresh can read the
     * picker it is now attached to.
     */
    public final void N(View view) {
        ColorPickerView colorPickerView = (ColorPickerView) binding.e;

        AlphaSlideBar alphaSlideBar = (AlphaSlideBar) binding.b;

        colorPickerView.alphaSlideBar = alphaSlideBar;
        alphaSlideBar.colorPickerView = colorPickerView;
        alphaSlideBar.refresh();

        BrightnessSlideBar brightnessSlideBar = (BrightnessSlideBar) binding.c;
        colorPickerView.brightnessSlideBar = brightnessSlideBar;
        brightnessSlideBar.colorPickerView = colorPickerView;
        brightnessSlideBar.refresh();
        // The listener is constructed with this fragment, so the callbacks it receives from the
        // picker can reach back into the dialog.
        colorPickerView.setColorPickerViewListener(new ColorPickerDialogListener(this));

        ((TextView) binding.f).setOnClickListener(new PopupClickListener(1, this));

        ((TextView) binding.d).setOnClickListener(new NavigationClickListener(3, this));
    }

}
