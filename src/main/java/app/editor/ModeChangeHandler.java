package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.binding.EditPhotoBinding;

import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

/**
 * The editor tools' mode change: the pad takes the new tool (brush strokes or object taps). The
 * first switch to auto AI scans the image for objects, behind the loading dialog.
 */
public final class ModeChangeHandler extends Lambda<Unit> implements Function1<EditToolsView.EditMode, Unit> {
    public final EditPhotoActivity activity;

    public ModeChangeHandler(EditPhotoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(EditToolsView.EditMode mode) {
        EditPhotoBinding binding = activity.binding;
        binding.vSnapPad.brushTool = mode;
        SnapDrawingView drawingView = binding.vSnapPad.binding.drawingView;
        drawingView.selectEnabled = mode != EditToolsView.EditMode.BRUSH;
        EditPhotoViewModel viewModel = activity.getViewModel();
        if (mode == EditToolsView.EditMode.AUTO_AI && viewModel.getDetectedObjects().getValue() == null) {
            activity.showLoadingIfStarted("");
            viewModel.startAiScan(System.currentTimeMillis());
        }
        return Unit.INSTANCE;
    }
}
