package app.enhance.viewmodel;

import android.view.View;
import android.view.ViewStub;

import com.removebg.app.R;

import app.click.DialogActionClickListener;
import app.click.SheetActionClickListener;
import app.handlers.ActionClickListener;
import app.listeners.ViewClickDispatcher;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

/**
 * Binds the enhance screen's tutorial once its ViewStub inflates: the select-model spotlight, the
 * next step, and closing it by its button or a tap outside.
 */
public final class TutorialInflateListener implements ViewStub.OnInflateListener {
    public final EnhanceImageActivity activity;

    public TutorialInflateListener(EnhanceImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        activity.tutorialView = inflated;
        inflated.setOnClickListener(new DialogActionClickListener(4, activity));
        inflated.findViewById(R.id.btnTutorialSelectModel).setOnClickListener(new ViewClickDispatcher(5, activity));
        inflated.findViewById(R.id.btnTutorialNext).setOnClickListener(new ActionClickListener(4, activity));
        inflated.findViewById(R.id.btnTutorialClose).setOnClickListener(new SheetActionClickListener(4, activity));
    }
}
