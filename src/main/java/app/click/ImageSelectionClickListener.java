/*
 * Handles choosing a quality option in EnhanceModeBottomSheet. It closes the sheet and then hands
 * the image URI and the pro-quality flag to the host activity, but only when that host is an
 * ImagePickerActivity.
 */
package app.click;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSelectionClickListener implements View.OnClickListener {
    public final EnhanceModeBottomSheet fragment;
    public final Uri uri;
    public final boolean usePro;

    public ImageSelectionClickListener(EnhanceModeBottomSheet enhancemodebottomsheet, Uri uri, boolean isPro) {
        this.fragment = enhancemodebottomsheet;
        this.uri = uri;
        this.usePro = isPro;
    }

    @Override
    public final void onClick(View v) {
        EnhanceModeBottomSheet this$0 = this.fragment;
        Uri uri = this.uri;
        boolean isPro = this.usePro;
        int i = EnhanceModeBottomSheet.DEFAULT_REQUEST;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null uri throws NullPointerException here, before the sheet is dismissed.
        Intrinsics.checkNotNullParameter(uri, "$uri");
        this$0.dismiss();
        FragmentActivity u2 = this$0.getActivity();
        ImagePickerActivity imagepickeractivity;
        imagepickeractivity = u2 instanceof ImagePickerActivity ? (ImagePickerActivity) u2 : null;
        if (imagepickeractivity != null) {
            // useProQuality is set before onImageSelected so the selection is handled with this
            // flag. Any other host activity gets nothing.
            imagepickeractivity.useProQuality = isPro;
            imagepickeractivity.onImageSelected(uri);
        }
    }
}
