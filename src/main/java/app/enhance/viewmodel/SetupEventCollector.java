/*
 * Coroutine body that turns each emitted EnhanceState into UI changes on the enhance activity.
 * create copies the emitted value into a fresh instance, invoke creates that instance and runs it
 * at once, and s branches on the state. Depending on the state, s toggles the block overlay, shows
 * or hides the loading UI, offers the tutorial, counts saves and opens the result, warns about
 * undetected faces, or clears faces and reloads the bitmap. It touches views directly, so it has
 * to run on the main thread.
 */
package app.enhance.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.removebg.app.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.click.CommonDialog;

import state.EnhanceState;

import util.BoolUtils;

import app.util.BundleUtils;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;

@DebugMetadata(c = "ixvelio.app.remove.screen.enhance.EnhanceImageActivity$setupEvent$1", f = "EnhanceImageActivity.kt", l = {}, m = "invokeSuspend")
public final class SetupEventCollector extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    // The state this run handles; only create sets it, and s reads it once.
    public Object emittedState;
    public final EnhanceImageActivity activity;

    public SetupEventCollector(EnhanceImageActivity activity, Continuation<? super SetupEventCollector> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    // Each emission gets its own instance carrying the value; this receiver only supplies the
    // activity.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetupEventCollector setupEventCollector = new SetupEventCollector(this.activity, (Continuation) completion);
        setupEventCollector.emittedState = value;
        return (Continuation<Unit>) (Continuation) setupEventCollector;
    }

    // Because of the cast, any value that is not an EnhanceState fails here with
    // ClassCastException; the body then runs immediately with Unit as its result.
    @Override
    public final Object invoke(Object enhanceState, Continuation<? super Unit> continuation) {
        return ((SetupEventCollector) (Object) create((EnhanceState) enhanceState, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return s(result);
    }

    public final Object s(Object result) {
        // A failed resume is rethrown before any view is touched.
        ResultKt.throwOnFailure(result);
        EnhanceState it = (EnhanceState) this.emittedState;
        if (Intrinsics.areEqual(it, EnhanceState.Blocked.INSTANCE)) {
            View view = this.activity.binding.blockView;
            Intrinsics.checkNotNullExpressionValue(view, "binding.blockView");
            // Blocked shows the overlay and hides the retry button; 0 is View.VISIBLE and 8 is
            // View.GONE.
            view.setVisibility(0);
            View view2 = this.activity.binding.btnRetry;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.btnRetry");
            view2.setVisibility(8);
        } else if (Intrinsics.areEqual(it, EnhanceState.Ready.INSTANCE)) {
            View view3 = this.activity.binding.blockView;
            Intrinsics.checkNotNullExpressionValue(view3, "binding.blockView");
            view3.setVisibility(8);
            // Ready removes the overlay and closes the keyboard before deciding on the tutorial.
            BoolUtils.hideKeyboard(this.activity);
            EnhanceImageActivity activity = this.activity;
            IxveLioApplication application = IxveLioApplication.instance;
            boolean z = true;
            // z stays true only when both tutorial flags in the snap_edit preferences are set, and
            // a missing key reads as false. For example, if the slider tutorial was shown but the
            // models tutorial was not, z is false and the tutorial is offered.
            if (!IxveLioApplication.Companion.getAppContext().getSharedPreferences("snap_edit", 0).getBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", false) || !IxveLioApplication.Companion.getAppContext().getSharedPreferences("snap_edit", 0).getBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", false)) {
                z = false;
            }
            if (!z) {
                // The listener is attached before inflating so that it is in place when inflation
                // happens. Inflation is skipped while tutorialView is already set, since a
                // ViewStub can be inflated only once.
                activity.binding.tutorialStub.setOnInflateListener(new TutorialInflateListener(activity));
                if (activity.tutorialView == null) {
                    activity.binding.tutorialStub.inflate();
                }
            }
        } else if (Intrinsics.areEqual(it, EnhanceState.Loading.INSTANCE)) {
            // Loading and Restarted both lead to showLoadingState.
            this.activity.showLoadingState();
        } else if (Intrinsics.areEqual(it, EnhanceState.Error.INSTANCE)) {
            this.activity.showErrorState();
        } else if (Intrinsics.areEqual(it, EnhanceState.Idle.INSTANCE) ? true : Intrinsics.areEqual(it, EnhanceState.Done.INSTANCE)) {
        } else {
            if (Intrinsics.areEqual(it, EnhanceState.Saving.INSTANCE)) {
                EnhanceImageActivity enhanceImageActivity = this.activity;
                String string = enhanceImageActivity.getString(R.string.popup_loading_save_image);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_loading_save_image)");
                // Saving shows a loading dialog with the save message.
                enhanceImageActivity.showLoadingDialog(string);
            } else if (Intrinsics.areEqual(it, EnhanceState.Restarted.INSTANCE)) {
                this.activity.showLoadingState();
            } else if (Intrinsics.areEqual(it, EnhanceState.Hidden.INSTANCE)) {
                this.activity.hideLoadingState();
            } else if (Intrinsics.areEqual(it, EnhanceState.Saved.INSTANCE)) {
                // The shared saved count rises and the rating prompt appears only while
                // ratingPrompted is false.
                if (!this.activity.ratingPrompted) {
                    BundleUtils.setSavedCount(BundleUtils.getSavedCount() + 1);
                    this.activity.showRatingPrompt();
                }
                IxveLioApplication application = IxveLioApplication.instance;
                // SAVED_ENHANCE_IMAGE_COUNT goes up on every Saved, whatever the rating branch
                // did. It is read with a default of 0, increased by one and written back with
                // apply, which stores asynchronously; the first save stores 1.
                int count = IxveLioApplication.Companion.getAppContext().getSharedPreferences("snap_edit", 0).getInt("SAVED_ENHANCE_IMAGE_COUNT", 0) + 1;
                IxveLioApplication.Companion.getAppContext().getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_ENHANCE_IMAGE_COUNT", count).apply();
                this.activity.hideLoadingState();
                EnhanceImageActivity activity = this.activity;
                // The result is shown for the view model's image path, with two empty strings as
                // the other arguments.
                activity.showResult(activity.getViewModel().getImagePath(), "", "");
            } else if (Intrinsics.areEqual(it, EnhanceState.NoFaces.INSTANCE)) {
                EnhanceImageActivity enhanceImageActivity2 = this.activity;
                // NoFaces first greys every face label with ink400, then shows a dialog whose only
                // button is OK.
                for (TextView label : enhanceImageActivity2.faceLabels) {
                    label.setTextColor(ContextCompat.getColor(enhanceImageActivity2, R.color.ink400));
                }
                String string2 = this.activity.getString(R.string.popup_no_detected_faces_body);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.popup_no_detected_faces_body)");
                OkDialogAction okAction = new OkDialogAction(this.activity);
                CommonDialog commonDialog = new CommonDialog();
                commonDialog.title = "";
                commonDialog.message = string2;
                commonDialog.title = "";
                commonDialog.positiveButton = null;
                commonDialog.secondaryButton = okAction;
                // The dialog is not cancelable, so the OK button is the only way to close it; 17
                // below is Gravity.CENTER.
                commonDialog.setCancelable(false);
                commonDialog.iconResId = null;
                commonDialog.gravity = 17;
                commonDialog.onDismissed = null;
                commonDialog.show(this.activity.getSupportFragmentManager(), (String) null);
            } else if (Intrinsics.areEqual(it, EnhanceState.Reset.INSTANCE)) {
                FacesController facesController = this.activity.faceController;
                // Reset requires faceController to be initialized. If it is not, an
                // UninitializedPropertyAccessException is thrown and neither clearing nor
                // reloading happens.
                if (facesController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("faceController");
                    throw null;
                }
                facesController.clear();
                this.activity.getViewModel().loadInitialBitmap();
            }
        }
        // Every state, including one that matches no branch, ends here with Unit, so this body
        // never suspends.
        return Unit.INSTANCE;
    }
}
