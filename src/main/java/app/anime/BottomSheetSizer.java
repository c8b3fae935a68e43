/*
 * Fits the quality selector's bottom sheet to its content once that content has a measured size.
 * QualitySelectorSheet wraps an instance in an AfterMeasuredListener on its root view, and on
 * invoke this fetches the sheet's dialog and the dialog's design_bottom_sheet frame.
 */
package app.anime;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BottomSheetSizer extends Lambda implements Function1 {
    public final QualitySelectorSheet sheet;
    public BottomSheetSizer(QualitySelectorSheet qualitySelectorSheet) {
        super(1);
        this.sheet = qualitySelectorSheet;
    }
    // Sizes the dialog's bottom sheet to the measured content view.
    @Override
    public final Object invoke(Object obj) {
        View view = (View)obj;
        Intrinsics.checkNotNullParameter(view, "$this$afterMeasured");
        Dialog dialog = sheet.getDialog();
        // If the dialog is gone or the frame is missing, nothing changes and Unit is still
        // returned.
        if (dialog != null) {
            FrameLayout frameLayout = (FrameLayout) dialog.findViewById(com.removebg.app.R.id.design_bottom_sheet);
            if (frameLayout != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                // State 3 is BottomSheetBehavior.STATE_EXPANDED. The peek height then equals the
                // content height, so a 600px view gets a 600px peek.
                behavior.setState(3);
                behavior.setPeekHeight(view.getMeasuredHeight());
            }
        }
        return Unit.INSTANCE;
    }
}
