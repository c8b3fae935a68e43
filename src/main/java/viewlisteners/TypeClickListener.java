package viewlisteners;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.network.model.ObjectType;

/**
 * Click listener whose kind picks the action. Kind 0: the detected-objects people tab; a tap on
 * the tab already shown does nothing, else onPeopleSelect runs and the list shows people.
 */
public final class TypeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TypeClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            DetectedObjectsView objectsView = (DetectedObjectsView) target;
            if (objectsView.objectType != ObjectType.person) {
                Function0<Unit> callback = objectsView.getOnPeopleSelect();
                if (callback != null) {
                    callback.invoke();
                }
                objectsView.filterByType(ObjectType.person);
            }
        }
    }
}
