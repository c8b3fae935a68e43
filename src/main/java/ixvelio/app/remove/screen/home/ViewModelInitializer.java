package ixvelio.app.remove.screen.home;

import a0.b_2;

import androidx.lifecycle.v0_2;

import app.home.events.HomeViewModel;

import lj.Function0;

import mj.Lambda;
import mj.Reflection;

/**
 * Supplies HomeViewModel for the lazy in HomeActivity. It runs only when that lazy is first read.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {

    public final v0_2 owner;

    public ViewModelInitializer(v0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The view model is resolved against the given owner, so the result is tied to that
        // owner's scope.
        return b_2.b(this.owner, null, Reflection.getOrCreateKotlinClass(HomeViewModel.class), null);
    }
}
