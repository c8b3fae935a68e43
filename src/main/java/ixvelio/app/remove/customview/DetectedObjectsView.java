/*
 * A panel that lists detected objects in a RecyclerView, with People and Other toggle buttons, a
 * close icon, a count line and a no-objects placeholder. The constructor inflates the layout,
 * checks that each required child exists, builds the binding, and attaches the adapter and the
 * click and selection listeners. Outside code fills the public objects list and then calls
 * filterByType. That call marks one toggle as selected, keeps only the objects whose type string
 * equals the enum name, and pushes that subset into the adapter. setObjectCount must be called
 * separately to update the count text.
 */
package ixvelio.app.remove.customview;

import app.helper.ViewBindingHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.DetectedObjectsAdapter;

import app.binding.DetectedObjectsBinding;

import com.removebg.app.R;

import app.listeners.ActionClickListener;
import app.listeners.MaskSelectListener;
import app.listeners.ScreenClickListener;
import viewlisteners.TypeClickListener;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.ObjectType;

import kotlin.Unit;

public final class DetectedObjectsView extends ConstraintLayout {
    public static final int DEFAULT_STYLE = 0;
    /**
     * Created once per view and never reassigned. filterByType refills this same instance, and
     * getMaskController and resetAllMasks work on it.
     */
    public final DetectedObjectsAdapter adapter;
    public DetectedObjectsBinding binding;
    public Function0<Unit> onClose;
    /**
     * The callbacks in these fields are null until a setter assigns them. This class only stores
     * and returns them.
     */
    public Function2<? super String, ? super Boolean, Unit> onObjectSelect;
    public Function0<Unit> onOtherSelect;
    public Function0<Unit> onPeopleSelect;
    /**
     * The full, unfiltered list that filterByType reads on every call, so it must be filled before
     * filtering. Because it starts empty, filtering a fresh view shows the no-objects placeholder.
     */
    public ArrayList<DetectObjectModel> objects;
    /**
     * Starts as person, but the constructor does not call filterByType, so neither toggle is
     * marked selected until the first filter call.
     */
    public ObjectType objectType;

    public DetectedObjectsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.adapter = new DetectedObjectsAdapter();
        this.objects = new ArrayList<>();
        this.objectType = ObjectType.person;
        // The layout is inflated with attachToRoot false and then added by hand, so view is the
        // layout's own root and every lookup searches below it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.detected_object_layout, this, false);
        addView(view);
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.btnOther;
        // Each lookup that succeeds moves missingId on to the next id. If btnOther and btnPeople
        // are found but imgClose is null, execution drops through to the throw, and the message
        // names imgClose.
        TextView btnOther = (TextView) ViewBindingHelper.findChildViewById(view, R.id.btnOther);
        if (btnOther != null) {
            missingId = R.id.btnPeople;
            TextView btnPeople = (TextView) ViewBindingHelper.findChildViewById(view, R.id.btnPeople);
            if (btnPeople != null) {
                missingId = R.id.imgClose;
                ImageView imgClose = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.imgClose);
                if (imgClose != null) {
                    missingId = R.id.rcvObjects;
                    RecyclerView rcvObjects = (RecyclerView) ViewBindingHelper.findChildViewById(view, R.id.rcvObjects);
                    if (rcvObjects != null) {
                        missingId = R.id.tvDetectedObject;
                        TextView tvDetectedObject = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvDetectedObject);
                        if (tvDetectedObject != null) {
                            missingId = R.id.vDetectedObjects;
                            // vDetectedObjects only has to exist. It is not passed into the
                            // binding, so nothing in this class can reach it later.
                            if ((ConstraintLayout) ViewBindingHelper.findChildViewById(view, R.id.vDetectedObjects) != null) {
                                missingId = R.id.vNoObjects;
                                LinearLayout vNoObjects = (LinearLayout) ViewBindingHelper.findChildViewById(view, R.id.vNoObjects);
                                if (vNoObjects != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // setBinding must run before setObjectCount and the listener
                                    // wiring below, because those read this.binding and throw an
                                    // uninitialized-property exception while it is still null.
                                    setBinding(new DetectedObjectsBinding(btnOther, btnPeople, imgClose, rcvObjects, tvDetectedObject, vNoObjects));
                                    DetectedObjectsBinding detectedObjectsBinding = this.binding;
                                    if (detectedObjectsBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // A RecyclerView lays out no rows without a layout manager, so
                                    // a vertical linear one is set alongside the adapter.
                                    detectedObjectsBinding.rcvObjects.setLayoutManager(new LinearLayoutManager(getContext()));
                                    detectedObjectsBinding.rcvObjects.setAdapter(this.adapter);
                                    // Gives the count text an initial value of 0 so the panel
                                    // never shows the raw layout text.
                                    setObjectCount(0);
                                    // Each listener is built with the index 0 and a reference to
                                    // this view, so it can reach the view's fields and callbacks.
                                    detectedObjectsBinding.btnPeople.setOnClickListener(new TypeClickListener(0, this));
                                    detectedObjectsBinding.btnOther.setOnClickListener(new ScreenClickListener(0, this));
                                    detectedObjectsBinding.imgClose.setOnClickListener(new ActionClickListener(0, this));
                                    // Row selections in the adapter are routed through a
                                    // MaskSelectListener that holds this view.
                                    this.adapter.selectListener = new MaskSelectListener(this);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The constructor reaches this point only when one lookup returned null. The exception
        // names the resource of the id that was being looked up at that moment.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Updates the toggle look, then replaces the adapter contents with the matching subset of
     * objects. It does not touch the count text and does not invoke any callback.
     */
    public final void filterByType(ObjectType objectType) {
        this.objectType = objectType;
        // Only person selects the People button. Every other ObjectType value selects Other, and
        // each branch sets both the selected state and the text style of both buttons so they stay
        // opposite.
        if (objectType == ObjectType.person) {
            DetectedObjectsBinding detectedObjectsBinding = this.binding;
            if (detectedObjectsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            detectedObjectsBinding.btnPeople.setSelected(true);
            DetectedObjectsBinding detectedObjectsBinding2 = this.binding;
            if (detectedObjectsBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            detectedObjectsBinding2.btnPeople.setTextAppearance(R.style.switch_button_enable);
            DetectedObjectsBinding detectedObjectsBinding3 = this.binding;
            if (detectedObjectsBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            detectedObjectsBinding3.btnOther.setSelected(false);
            DetectedObjectsBinding detectedObjectsBinding4 = this.binding;
            if (detectedObjectsBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            detectedObjectsBinding4.btnOther.setTextAppearance(R.style.switch_button_disable);
        } else {
            DetectedObjectsBinding detectedObjectsBinding5 = this.binding;
            if (detectedObjectsBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            detectedObjectsBinding5.btnOther.setSelected(true);
            DetectedObjectsBinding detectedObjectsBinding6 = this.binding;
            if (detectedObjectsBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            detectedObjectsBinding6.btnOther.setTextAppearance(R.style.switch_button_enable);
            DetectedObjectsBinding detectedObjectsBinding7 = this.binding;
            if (detectedObjectsBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            detectedObjectsBinding7.btnPeople.setSelected(false);
            DetectedObjectsBinding detectedObjectsBinding8 = this.binding;
            if (detectedObjectsBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            detectedObjectsBinding8.btnPeople.setTextAppearance(R.style.switch_button_disable);
        }
        ArrayList<DetectObjectModel> allObjects = this.objects;
        ArrayList<DetectObjectModel> filtered = new ArrayList<>();
        for (Object obj : allObjects) {
            // The match is exact string equality between getType() and the enum constant's name.
            // For example, type "person" matches ObjectType.person, but a value that differs only
            // in case does not match.
            if (Intrinsics.areEqual(((DetectObjectModel) obj).getType(), objectType.name())) {
                filtered.add((DetectObjectModel) obj);
            }
        }
        // A filter that matches nothing makes the placeholder VISIBLE (0). Otherwise it is set to
        // INVISIBLE (4), which hides it but keeps its space in the layout.
        if (filtered.isEmpty()) {
            DetectedObjectsBinding detectedObjectsBinding9 = this.binding;
            if (detectedObjectsBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            detectedObjectsBinding9.vNoObjects.setVisibility(0);
        } else {
            DetectedObjectsBinding detectedObjectsBinding10 = this.binding;
            if (detectedObjectsBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            detectedObjectsBinding10.vNoObjects.setVisibility(4);
        }
        DetectedObjectsAdapter objectsAdapter = this.adapter;
        objectsAdapter.getClass();
        // The old items are cleared and the new ones added before the refresh calls, so
        // refreshItems and refreshSelection already see the new subset. notifyDataSetChanged then
        // redraws every row.
        objectsAdapter.items.clear();
        objectsAdapter.items.addAll(filtered);
        objectsAdapter.refreshItems();
        objectsAdapter.refreshSelection();
        objectsAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter also keeps the deleted and hidden ids.
     */
    public final DetectedObjectsAdapter getMaskController() {
        return this.adapter;
    }

    public final void resetAllMasks() {
        this.adapter.resetAllMasks();
    }

    /**
     * Returns the binding, or throws an uninitialized-property exception named binding if it was
     * never set. A constructor that returns normally has always set it.
     */
    public final DetectedObjectsBinding getBinding() {
        DetectedObjectsBinding detectedObjectsBinding = this.binding;
        if (detectedObjectsBinding != null) {
            return detectedObjectsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final Function0<Unit> getOnClose() {
        return this.onClose;
    }

    /**
     * The stored callback has wildcard parameter types and is narrowed here by an unchecked cast.
     */
    public final Function2<String, Boolean, Unit> getOnObjectSelect() {
        return (Function2<String, Boolean, Unit>) this.onObjectSelect;
    }

    public final Function0<Unit> getOnOtherSelect() {
        return this.onOtherSelect;
    }

    public final Function0<Unit> getOnPeopleSelect() {
        return this.onPeopleSelect;
    }

    /**
     * Rejects null with a parameter check, so once set, the binding can be replaced but never
     * cleared.
     */
    public final void setBinding(DetectedObjectsBinding detectedObjectsBinding) {
        Intrinsics.checkNotNullParameter(detectedObjectsBinding, "<set-?>");
        this.binding = detectedObjectsBinding;
    }

    public final void setOnClose(Function0<Unit> function0) {
        this.onClose = function0;
    }

    public final void setOnObjectSelect(Function2<? super String, ? super Boolean, Unit> function2) {
        this.onObjectSelect = function2;
    }

    public final void setOnOtherSelect(Function0<Unit> function0) {
        this.onOtherSelect = function0;
    }

    public final void setOnPeopleSelect(Function0<Unit> function0) {
        this.onPeopleSelect = function0;
    }

    public final void setObjectCount(int count) {
        DetectedObjectsBinding detectedObjectsBinding = this.binding;
        if (detectedObjectsBinding != null) {
            // The count is passed as the format argument of the listing string. For example,
            // setObjectCount(3) fills in 3.
            detectedObjectsBinding.tvDetectedObject.setText(getContext().getString(R.string.editor_prompt_listing_detected_objects, Integer.valueOf(count)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
