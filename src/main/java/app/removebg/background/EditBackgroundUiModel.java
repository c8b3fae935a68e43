/*
 * An immutable snapshot of the edit-background screen state: the bitmap being edited, the
 * background items, the selected tab and item, opacity and blur, loading progress, and the
 * saved-image result with its popup flag. Updates go through copy, which builds a new instance and
 * uses a mask to choose which fields carry over from the old one. equals, hashCode and toString
 * cover all nine fields.
 */
package app.removebg.background;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Objects;

import state.EditorResultState;
import model.SavedImage;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final /* data */ class EditBackgroundUiModel {
    public final Bitmap editBitmap;
    public final EditorResultState.Progress progressLoading;
    public final float blur;
    public final List<BackgroundItem> backgroundTypes;
    /**
     * Index of the selected background tab; the tab listener only ever writes values of 0 or more.
     */
    public final int selectedTabIndex;
    public final Pair<BackgroundItem, String> selectedItemId;
    public final float opacity;
    public final SavedImage saveImageResult;
    public final boolean shouldShowSaveImagePopup;

    public EditBackgroundUiModel() {
        // Delegates to the int constructor, which supplies the default values.
        this(0);
    }

    /**
     * Opacity comes before blur in this parameter list, while the fields declare blur first, so
     * keep the argument order in mind when calling.
     */
    public EditBackgroundUiModel(Bitmap bitmap, List<? extends BackgroundItem> list, int i, Pair<? extends BackgroundItem, String> pair, float f, float f2, EditorResultState.Progress progress, SavedImage saveImage, boolean showSavePopup) {
        this.editBitmap = bitmap;
        this.backgroundTypes = (List<BackgroundItem>) list;
        this.selectedTabIndex = i;
        this.selectedItemId = (Pair<BackgroundItem, String>) pair;
        this.opacity = f;
        this.blur = f2;
        this.progressLoading = progress;
        this.saveImageResult = saveImage;
        this.shouldShowSaveImagePopup = showSavePopup;
    }

    public EditBackgroundUiModel(int i) {
        // The int argument is not read. Defaults are no bitmap, no items, tab 0, no selection,
        // opacity 100, blur 1, no progress, no saved image and the popup hidden.
        this(null, null, 0, null, 100.0f, 1.0f, null, null, false);
    }

    // Each set bit of mask keeps the matching field of the given model instead of the argument
    public static EditBackgroundUiModel copy(EditBackgroundUiModel editBackgroundUiModel, Bitmap bitmap, List list, int i, Pair pair, float f, float f2, EditorResultState.Progress progress, SavedImage saveImage, boolean showSavePopup, int mask) {
        // For example, mask 6 (bits 2 and 4) keeps backgroundTypes and selectedTabIndex and takes
        // the other seven fields from the arguments. Callers must therefore pass current values
        // for any unmasked field they do not mean to change.
        Bitmap newBitmap = (mask & 1) != 0 ? editBackgroundUiModel.editBitmap : bitmap;
        List newTypes = (mask & 2) != 0 ? editBackgroundUiModel.backgroundTypes : list;
        int newTabIndex = (mask & 4) != 0 ? editBackgroundUiModel.selectedTabIndex : i;
        Pair newItemId = (mask & 8) != 0 ? editBackgroundUiModel.selectedItemId : pair;
        float newOpacity = (mask & 16) != 0 ? editBackgroundUiModel.opacity : f;
        float newBlur = (mask & 32) != 0 ? editBackgroundUiModel.blur : f2;
        EditorResultState.Progress newProgress = (mask & 64) != 0 ? editBackgroundUiModel.progressLoading : progress;
        SavedImage newSaveResult = (mask & 128) != 0 ? editBackgroundUiModel.saveImageResult : saveImage;
        boolean newShowPopup = (mask & 256) != 0 ? editBackgroundUiModel.shouldShowSaveImagePopup : showSavePopup;
        Objects.requireNonNull(editBackgroundUiModel);
        // The result is always a new instance; the given model is left as it was.
        return new EditBackgroundUiModel(newBitmap, newTypes, newTabIndex, newItemId, newOpacity, newBlur, newProgress, newSaveResult, newShowPopup);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditBackgroundUiModel)) {
            return false;
        }
        EditBackgroundUiModel editBackgroundUiModel = (EditBackgroundUiModel) obj;
        if (!Intrinsics.areEqual(this.editBitmap, editBackgroundUiModel.editBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundTypes, editBackgroundUiModel.backgroundTypes)) {
            return false;
        }
        if (this.selectedTabIndex != editBackgroundUiModel.selectedTabIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedItemId, editBackgroundUiModel.selectedItemId)) {
            return false;
        }
        // The floats are boxed, so comparison follows Float.equals: NaN equals NaN, and 0.0
        // differs from -0.0, unlike the == used for selectedTabIndex.
        if (!Intrinsics.areEqual((Object) this.opacity, (Object) editBackgroundUiModel.opacity)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.blur, (Object) editBackgroundUiModel.blur)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progressLoading, editBackgroundUiModel.progressLoading)) {
            return false;
        }
        // This final check covers two fields at once: it returns true only when saveImageResult
        // matches and the popup flags are equal.
        if (!(!Intrinsics.areEqual(this.saveImageResult, editBackgroundUiModel.saveImageResult)) && this.shouldShowSaveImagePopup == editBackgroundUiModel.shouldShowSaveImagePopup) {
            return true;
        }

        return false;
    }

    public int hashCode() {
        Bitmap bitmap = this.editBitmap;
        // Each step adds the next field's hash and multiplies by 31, in constructor order, with
        // null counting as 0. For example, a bitmap hash of 2 and a list hash of 3 give
        // (2*31+3)*31 = 2015 before the tab index is added.
        int bitmapPart = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        List<BackgroundItem> list = this.backgroundTypes;
        int tabPart = (Integer.hashCode(this.selectedTabIndex) + ((bitmapPart + (list == null ? 0 : list.hashCode())) * 31)) * 31;
        Pair<BackgroundItem, String> pair = this.selectedItemId;
        int opacityPart = (Float.hashCode(this.opacity) + ((tabPart + (pair == null ? 0 : pair.hashCode())) * 31)) * 31;
        int blurPart = (Float.hashCode(this.blur) + opacityPart) * 31;
        EditorResultState.Progress progress = this.progressLoading;
        int progressPart = (blurPart + (progress == null ? 0 : progress.hashCode())) * 31;
        SavedImage saveImage = this.saveImageResult;
        int savePart = (progressPart + (saveImage != null ? saveImage.hashCode() : 0)) * 31;
        boolean showSavePopup = this.shouldShowSaveImagePopup;
        // The flag adds 1 when true and 0 when false, as the final term, without a further
        // multiply.
        int popupPart = showSavePopup ? 1 : 0;
        return savePart + popupPart;
    }

    public String toString() {
        // Lists each field by name in constructor order; StringBuilder prints null fields as null.
        StringBuilder builder = new StringBuilder();
        builder.append("EditBackgroundUiModel(editBitmap=");
        builder.append(this.editBitmap);
        builder.append(", backgroundTypes=");
        builder.append(this.backgroundTypes);
        builder.append(", selectedTabIndex=");
        builder.append(this.selectedTabIndex);
        builder.append(", selectedItemId=");
        builder.append(this.selectedItemId);
        builder.append(", opacity=");
        builder.append(this.opacity);
        builder.append(", blur=");
        builder.append(this.blur);
        builder.append(", progressLoading=");
        builder.append(this.progressLoading);
        builder.append(", saveImageResult=");
        builder.append(this.saveImageResult);
        builder.append(", shouldShowSaveImagePopup=");
        builder.append(this.shouldShowSaveImagePopup);
        builder.append(')');
        return builder.toString();
    }
}
