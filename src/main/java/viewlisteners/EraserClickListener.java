package viewlisteners;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ixvelio.app.remove.customview.EditToolsView;

/**
 * Click listener whose kind picks the action. Kind 0: the editor tools' eraser button turns the
 * eraser on (paintMode 2) and tells onEraserModeChanged.
 */
public final class EraserClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public EraserClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            EditToolsView editToolsView = (EditToolsView) target;
            editToolsView.paintMode = 2;
            editToolsView.updateActivatedButtons();
            Function1<Boolean, Unit> callback = editToolsView.getOnEraserModeChanged();
            if (callback != null) {
                callback.invoke(Boolean.TRUE);
            }
        }
    }
}
