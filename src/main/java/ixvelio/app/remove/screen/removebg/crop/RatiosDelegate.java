/*
 * Observable backing for the controller's ratios list. It starts as Kotlin's empty list and
 * requests a model rebuild after every set, even when the new list equals the old one.
 */
package ixvelio.app.remove.screen.removebg.crop;

import kotlin.collections.CollectionsKt;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

public final class RatiosDelegate extends ObservableProperty<Object> {
    public final RatioEpoxyController controller;

    public RatiosDelegate(RatioEpoxyController controller) {
        super(CollectionsKt.emptyList());
        this.controller = controller;
    }

    @Override
    protected final void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
        controller.requestModelBuild();
    }
}
