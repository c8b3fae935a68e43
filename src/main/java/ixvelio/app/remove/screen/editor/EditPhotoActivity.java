/*
 * Drives the photo editor screen that removes objects from an image. onCreate builds the view
 * binding by hand, wires each editor control to a handler object, starts a coroutine that observes
 * the view model, and requests the first bitmap and ads. Editor events arrive through
 * onStateChanged, which starts a scan, turns the pad's mask into a removal request, or saves to
 * the gallery. Every method shares the binding field set once in onCreate and the lazily created
 * view model. updateButtonStates and updateRemoveVisibility keep undo, redo, save and remove in
 * step with the history stacks and drawn strokes.
 */
package ixvelio.app.remove.screen.editor;

import analytics.AnalyticsTracker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.base.BaseActivity;

import app.binding.AutoAiPanelBinding;
import app.binding.EditPhotoBinding;

import app.click.ClickHandler;
import app.click.DialogActionClickListener;
import app.click.DispatchingClickListener;
import app.click.TooltipPopup;

import com.airbnb.lottie.LottieAnimationView;
import com.removebg.app.R;

import app.editor.ActivityCallback;
import app.editor.BrushModeToggle;
import app.editor.CloseObjectListHandler;
import app.editor.CompareTouchListener;
import app.editor.EditPhotoObserver;
import app.editor.EditPhotoViewModel;
import app.editor.MaskSelectionHandler;
import app.editor.ModeChangeHandler;
import app.editor.ObjectDetectHandler;
import app.editor.ObjectSelectCheckboxHandler;
import app.editor.OtherTabHandler;
import app.editor.PadSizeUpdater;
import app.editor.PeopleTabHandler;
import app.editor.TutorialInflateListener;

import state.EditorEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.handlers.ActionClickListener;
import app.handlers.DialogClickListener;
import app.handlers.EditorActionClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import listeners.ActivityClickListener;
import app.listeners.ViewClickDispatcher;

import timber.log.Timber;

import analytics.AnalyticsHolder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.binding.PadLayoutBinding;

import prefs.Prefs;

import app.remote.AppRemoteConfig;

import results.ResultCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.customview.MiniMapImageView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import app.helper.ViewBindingHelper;
import util.WindowColorUtil;

import util.BoolUtils;

/**
 * Acts as the host that most listener and handler objects wired in onCreate receive as a
 * constructor argument; several of them are also given a leading integer code that is passed
 * through unchanged.
 */
public final class EditPhotoActivity extends BaseActivity {
    /**
     * Assigned only in onCreate, and only after every required child view has been found; until
     * then each guarded read below throws UninitializedPropertyAccessException, so no method that
     * touches the binding may run before onCreate has finished building it.
     */
    public EditPhotoBinding binding;
    /**
     * Registered from the constructor, because the activity result API accepts registration only
     * before the activity reaches the started state; onRewardAdSkipped launches the premium screen
     * through it, and the outcome is delivered to the ResultCallback built with this activity.
     */
    public final ActivityResultLauncher<Intent> premiumLauncher;
    /**
     * Timber tag used for the pair of debug lines written around the observer launch in onCreate.
     */
    public final String logTag = "EditPhotoActivityLog";
    /**
     * Wraps a ViewModelLazyInitializer, so the view model is resolved on the first getViewModel
     * call; SYNCHRONIZED mode makes concurrent first reads wait for a single resolution instead of
     * each creating one.
     */
    public final Lazy viewModelLazy;
    /**
     * Binding of the tutorial panel that comes from the view stub; no code in this class assigns
     * it, so every tutorial method re-reads it before each step and quietly skips that step while
     * it is null.
     */
    public AutoAiPanelBinding tutorialBinding;
    public static final int defaultMode;

    static {
        defaultMode = 0;
    }

    public static final int DEFAULT_ID = 0;

    /**
     * The first call runs ViewModelLazyInitializer through the lazy holder; every later call
     * returns the same cached view model.
     */
    @Override
    public final EditPhotoViewModel getViewModel() {
        return (EditPhotoViewModel) viewModelLazy.getValue();
    }

    /**
     * Only cheap setup happens here: the lazy holder does no work until it is read, and result
     * registration must come before the activity starts, which a constructor always satisfies.
     */
    public EditPhotoActivity() {
        viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelLazyInitializer(this));
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        premiumLauncher = registerForActivityResult(contract, new ResultCallback(4, this));
    }

    /**
     * Dispatches editor events by their concrete type; an event that is none of the three checked
     * types falls through every branch and is ignored.
     */
    @Override
    public final void onStateChanged(EditorEvent event) {
        if (event instanceof EditPhotoViewModel.SaveAction.Dismiss) {
            EditPhotoViewModel viewModel = getViewModel();
            // currentTimeMillis returns a long; widening it to double keeps whole-millisecond
            // precision, since present-day epoch values are far below 2^53.
            double startTime = System.currentTimeMillis();
            viewModel.startAiScan(startTime);
        } else if (event instanceof EditPhotoViewModel.SaveAction.NoInternet) {
            // The pad delivers its mask bitmap through a callback, so the removal is started from
            // inside that callback rather than here; this guard throws if the event arrives before
            // onCreate has built the binding.
            EditPhotoBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Receives the mask bitmap from the pad and starts removing the selected objects with it.
            final class RemoveObjectsCallback extends Lambda implements Function1 {
                public RemoveObjectsCallback() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    // The single callback argument is the mask bitmap; the loading overlay is
                    // shown before removeObjects is called, so it is already up while the view
                    // model handles the request.
                    Bitmap bitmap = (Bitmap) o;
                    EditPhotoActivity activity = EditPhotoActivity.this;
                    String message = activity.getString(R.string.popup_loading_remove_objects);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.popup_loading_remove_objects)");
                    activity.showLoadingIfStarted(message);
                    EditPhotoViewModel viewModel = EditPhotoActivity.this.getViewModel();
                    EditPhotoBinding binding = EditPhotoActivity.this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Selected ids and object types are read when the callback runs, not when the
                    // event arrived, so any selection change made between the request and the
                    // callback is what gets sent to removeObjects.
                    List<String> selectedIds = binding.vSnapPad.getSelectedIds();
                    EditPhotoBinding currentBinding = EditPhotoActivity.this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    viewModel.removeObjects(selectedIds, currentBinding.vSnapPad.getSelectedObjectTypes(), bitmap);
                    return Unit.INSTANCE;
                }
            }
            binding.vSnapPad.requestMaskBitmap(new RemoveObjectsCallback());
        } else if (event instanceof EditPhotoViewModel.SaveAction.SaveImage) {
            // The quality carried by the event is passed straight through; this path always passes
            // false as the second argument.
            getViewModel().saveLargeImageToGallery(((EditPhotoViewModel.SaveAction.SaveImage) event).getQuality(), false);
        }
    }

    /**
     * Runs the base behaviour first and then opens the effect selection screen with
     * extra_is_photo_selected set to true; this override itself calls neither finish nor any other
     * teardown.
     */
    @Override
    public final void finishUnlessAnimeResult() {
        super.finishUnlessAnimeResult();
        Intent intent = new Intent(this, EffectSelectionActivity.class);
        intent.putExtra("extra_is_photo_selected", true);
        startActivity(intent);
    }

    /**
     * Unlike its sibling overrides this one does not call the base method; it closes any loading
     * dialog first and only then opens the enhance flow.
     */
    @Override
    public final void finishUnlessEnhance() {
        dismissLoadingDialog();
        openEnhanceImage();
    }

    /**
     * Lets the base class react to the restyle choice before the restyle flow is opened from here.
     */
    @Override
    public final void onRestyleSelected() {
        super.onRestyleSelected();
        openRestyle();
    }
    /**
     * Clears per-image state before a new image is picked: the three first-time flags and
     * largeImageLoaded are reset, and pickupNewImage is called last so it runs with all four
     * already cleared.
     */
    @Override
    public final void finishUnlessEditPhoto() {
        super.finishUnlessEditPhoto();
        EditPhotoViewModel viewModel = getViewModel();
        viewModel.setFirstProcessed(false);
        viewModel.setFirstSavedSuccessfully(false);
        viewModel.setFirstSaveClick(false);
        viewModel.largeImageLoaded = false;
        viewModel.pickupNewImage();
    }


    /**
     * Shows the loading overlay once a save has been posted, passing an empty message rather than
     * a string resource as the removal path does.
     */
    @Override
    public final void onPostSave() {
        showLoadingIfStarted("");
    }


    /**
     * Skipping the rewarded ad sends the user to the premium screen with source set to
     * select_tier_popup; whatever that screen returns arrives in the ResultCallback registered in
     * the constructor.
     */
    @Override
    public final void onRewardAdSkipped() {
        ActivityResultLauncher<Intent> launcher = premiumLauncher;
        Intent intent = new Intent(this, PremiumPlanActivity.class);
        intent.putExtra("source", "select_tier_popup");
        launcher.launch(intent);
    }

    /**
     * Can return null; every analytics caller in this class substitutes an empty string before
     * putting the value into a Bundle.
     */
    public final String getSessionId() {
        return getViewModel().sessionId;
    }

    
    /**
     * Hides the panel with GONE (8) so it stops taking layout space, restores a transparent status
     * bar, and records SHOWN_AI_TUTORIAL in the snap_edit preferences that onCreate reads. apply
     * commits in memory at once and writes to disk asynchronously, so a later read in this process
     * sees the flag immediately.
     */
    public final void dismissAiTutorial() {
        WindowColorUtil.setStatusBarColor(this, android.R.color.transparent, true);
        AutoAiPanelBinding tutorial;
        tutorial = tutorialBinding;
        View root;
        if (tutorial != null) {
            root = tutorial.root;
        } else {
            root = null;
        }
        if (root != null) {
            root.setVisibility(8);
        }
        // Mode 0 is MODE_PRIVATE, the same file name and mode onCreate and updateRemoveVisibility
        // use when they read their flags.
        IxveLioApplication.Companion.getAppContext().getSharedPreferences("snap_edit", 0).edit()
                .putBoolean("SHOWN_AI_TUTORIAL", true).apply();
    }

    
    /**
     * Hides the panel the same way as dismissAiTutorial, but writes both SHOWN_AI_TUTORIAL and
     * show_brush through Prefs.instance() instead of editing the snap_edit file directly; onCreate
     * shows the tutorial again unless both keys read true from snap_edit.
     */
    public final void dismissTutorial() {
        WindowColorUtil.setStatusBarColor(this, android.R.color.transparent, true);
        AutoAiPanelBinding tutorial;
        tutorial = tutorialBinding;
        View root;
        if (tutorial != null) {
            root = tutorial.root;
        } else {
            root = null;
        }
        if (root != null) {
            root.setVisibility(8);
        }
        Prefs.putBoolean(Prefs.instance(), "SHOWN_AI_TUTORIAL", true);
        Prefs.putBoolean(Prefs.instance(), "show_brush", true);
    }

    
    /**
     * Switches an inflated tutorial panel to its brush step: logs TUTORIAL_VIEW_BRUSH_LAUNCH,
     * relabels the button to finish, swaps the prompt, shows the brush group and hides the auto-AI
     * group. When tutorialBinding is null only the analytics event is sent, because each later
     * step is skipped on null.
     */
    public final void showBrushTutorial() {
        Bundle params = new Bundle();
        AnalyticsHolder instance = AnalyticsHolder.getInstance();
        instance.tracker.logEvent(null, "TUTORIAL_VIEW_BRUSH_LAUNCH", params, false);

        AutoAiPanelBinding tutorial;
        TextView nextButton;
        TextView promptText;
        Group brushGroup;
        Group aiGroup;
        LottieAnimationView animation;
        View root;

        tutorial = tutorialBinding;
        if (tutorial != null) {
            nextButton = tutorial.btnNext;
            if (nextButton != null) {
                nextButton.setText(R.string.common_finish);
            }
        }
        tutorial = tutorialBinding;
        if (tutorial != null) {
            promptText = tutorial.tvPrompt;
            if (promptText != null) {
                promptText.setText(R.string.tutorial_prompt_select_brush);
            }
        }
        tutorial = tutorialBinding;
        if (tutorial != null) {
            brushGroup = tutorial.groupBrush;
        } else {
            brushGroup = null;
        }
        if (brushGroup != null) {
            // The brush group becomes VISIBLE (0) while the auto-AI group below is set to
            // INVISIBLE (4), which hides it but keeps its space in the layout.
            brushGroup.setVisibility(0);
        }
        tutorial = tutorialBinding;

        if (tutorial != null) {
            aiGroup = tutorial.groupAutoAi;
        } else {
            aiGroup = null;
        }
        if (aiGroup != null) {
            aiGroup.setVisibility(4);
        }
        tutorial = tutorialBinding;
        if (tutorial != null) {
            animation = tutorial.lottieAnimation;
            if (animation != null) {
                // The brush animation is loaded before playAnimation is called, since playing
                // first would run whatever composition the view already held.
                animation.setAnimation(R.raw.brush_anim);
            }
        }
        tutorial = tutorialBinding;
        if (tutorial != null) {
            animation = tutorial.lottieAnimation;
            if (animation != null) {
                animation.playAnimation();
            }
        }
        tutorial = tutorialBinding;
        if (tutorial != null) {
            root = tutorial.root;
            if (root != null) {
                // From this step on, a tap anywhere on the panel is handled by DialogClickListener
                // built with code 3 and this activity.
                root.setOnClickListener(new DialogClickListener(3, this));
            }
        }
    }

    /**
     * Shows the auto-AI step. When tutorialBinding is still null, it registers
     * TutorialInflateListener on the stub, inflates the stub and returns without running any of
     * the configuration below; that configuration runs only on calls where tutorialBinding is
     * already set.
     */
    public final void showAutoAiTutorial() {
        TextView nextButton;
        TextView promptText;
        AutoAiPanelBinding tutorial;
        Group brushGroup;
        Group aiGroup;
        LottieAnimationView animation;
        View root;
        tutorial = tutorialBinding;
        if (tutorial == null) {
            EditPhotoBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                // The listener has to be attached before inflate, because a ViewStub reports
                // inflation only to the listener registered at the moment inflate runs.
                TutorialInflateListener listener = new TutorialInflateListener(this);
                binding.tutorialStub.setOnInflateListener(listener);
            }
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                ViewStub viewStub = binding.tutorialStub;

                // A ViewStub can be inflated only once, since it removes itself from its parent,
                // so this branch depends on tutorialBinding being non-null on every later call.
                viewStub.inflate();
                return;
            }
        }
        tutorial = tutorialBinding;
        if (tutorial != null) {
            root = tutorial.root;
            if (root != null) {
                // The root is made VISIBLE again because a dismiss method may have set it to GONE;
                // the steps below mirror showBrushTutorial with the two groups' visibilities
                // swapped and the button reading next.
                root.setVisibility(0);
            }
        }
        tutorial = tutorialBinding;
        if (tutorial != null && (nextButton = tutorial.btnNext) != null) nextButton.setText(R.string.common_next);
        tutorial = tutorialBinding;
        if (tutorial != null && (promptText = tutorial.tvPrompt) != null) {
            promptText.setText(R.string.tutorial_prompt_select_autoai);
        }

        tutorial = tutorialBinding;
        if (tutorial != null && (brushGroup = tutorial.groupBrush) != null) {
            brushGroup.setVisibility(4);
        }

        tutorial = tutorialBinding;
        if (tutorial != null && (aiGroup = tutorial.groupAutoAi) != null) {
            aiGroup.setVisibility(0);
        }

        tutorial = tutorialBinding;
        if (tutorial != null && (animation = tutorial.lottieAnimation) != null) {
            animation.setAnimation(R.raw.autoai_anim);
        }

        tutorial = tutorialBinding;
        if (tutorial != null && (animation = tutorial.lottieAnimation) != null) {
            animation.playAnimation();
            return;
        }
    }

    /**
     * Asks for confirmation only when there are unsaved edits, meaning editHistory is non-empty
     * and isSaveDone is false; with no edits, or after a finished save, the activity finishes at
     * once. The base onBackPressed is not called on either path, so leaving always goes through
     * finish.
     */
    @Override
    public final void onBackPressed() {
        EditPhotoViewModel viewModel = getViewModel();
        // For example, two edits and no save give a non-empty history with isSaveDone false, so
        // the dialog is shown; once a save sets isSaveDone, the same back press finishes directly.
        if (!(viewModel.editHistory.isEmpty() || viewModel.isSaveDone)) {
            String sessionId = getSessionId();
            Bundle params;
            params = new Bundle();

            // A null session id is logged as an empty string, so the session_id key is always
            // present in the event Bundle.
            params.putString("session_id", sessionId != null ? sessionId : "");
            AnalyticsTracker tracker = AnalyticsHolder.getInstance().tracker;
            tracker.logEvent(null, "POPUP_BACK_LAUNCH", params, false);
            String message = getString(R.string.popup_back_body);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.popup_back_body)");
            // Confirming logs POPUP_BACK_CLICK_OK with the session id read at tap time and then
            // finishes the activity.
            final class ConfirmBackAction extends Lambda implements Function0 {
                public ConfirmBackAction() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    String sessionId = EditPhotoActivity.this.getSessionId();
                    Bundle params = new Bundle();
                    params.putString("session_id", sessionId == null ? "" : sessionId);
                    AnalyticsHolder.getInstance().tracker.logEvent(null, "POPUP_BACK_CLICK_OK", params, false);
                    EditPhotoActivity.this.finish();
                    return Unit.INSTANCE;
                }
            }
            // Cancelling only logs POPUP_BACK_CLICK_CANCEL and leaves the editor open with its
            // edits intact.
            final class CancelBackAction extends Lambda implements Function0 {
                public CancelBackAction() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    String sessionId = EditPhotoActivity.this.getSessionId();
                    Bundle params = new Bundle();
                    params.putString("session_id", sessionId == null ? "" : sessionId);
                    AnalyticsHolder.getInstance().tracker.logEvent(null, "POPUP_BACK_CLICK_CANCEL", params, false);
                    return Unit.INSTANCE;
                }
            }
            BaseActivity.showConfirmDialog(this, null, message, null, new ConfirmBackAction(), new CancelBackAction(), 13);
        } else {
            finish();
        }
    }

    
    /**
     * Inflates the layout detached, then looks up each required child in a fixed order, storing in
     * missingId the id about to be searched. If any lookup returns null the nested ifs fall
     * through to the statements at the end, which throw a NullPointerException naming that view,
     * so a layout lacking a required view fails at launch.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parent with attachToRoot false yields a detached tree; setContentView attaches it
        // only after the whole binding has been built.
        View view = getLayoutInflater().inflate(R.layout.activity_edit_photo, null, false);
        // missingId is updated before every lookup so that it names the view just searched for
        // when a null stops the chain; for example, if btnRedo is absent, missingId holds
        // R.id.btnRedo when control leaves the ifs.
        int missingId = R.id.aiToolTipAnchor;
        View aiToolTipAnchor = ViewBindingHelper.findChildViewById(view, R.id.aiToolTipAnchor);
        if (aiToolTipAnchor != null) {
            missingId = R.id.btnPreview;
            ImageButton btnPreview = (ImageButton) ViewBindingHelper.findChildViewById(view, R.id.btnPreview);
            if (btnPreview != null) {
                missingId = R.id.btnRedo;
                ImageButton btnRedo = (ImageButton) ViewBindingHelper.findChildViewById(view, R.id.btnRedo);
                if (btnRedo != null) {
                    missingId = R.id.btnUndo;
                    ImageButton btnUndo = (ImageButton) ViewBindingHelper.findChildViewById(view, R.id.btnUndo);
                    if (btnUndo != null) {
                        // The inflated root itself becomes the binding root; this cast requires
                        // the layout's top element to be a ConstraintLayout and throws
                        // ClassCastException otherwise.
                        ConstraintLayout root = (ConstraintLayout) view;
                        missingId = R.id.imgBack;
                        ImageView imgBack = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.imgBack);
                        if (imgBack != null) {
                            missingId = R.id.imgInfo;
                            ImageView imgInfo = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.imgInfo);
                            if (imgInfo != null) {
                                missingId = R.id.imgReload;
                                AppCompatImageView imgReload = (AppCompatImageView) ViewBindingHelper.findChildViewById(view,
                                        R.id.imgReload);
                                if (imgReload != null) {
                                    missingId = R.id.minimap;
                                    MiniMapImageView minimap = (MiniMapImageView) ViewBindingHelper.findChildViewById(view,
                                            R.id.minimap);
                                    if (minimap != null) {
                                        missingId = R.id.removalToolTipAnchor;
                                        View removalToolTipAnchor = ViewBindingHelper.findChildViewById(view,
                                                R.id.removalToolTipAnchor);
                                        if (removalToolTipAnchor != null) {
                                            missingId = R.id.stubTutorial;
                                            ViewStub stubTutorial = (ViewStub) ViewBindingHelper.findChildViewById(view,
                                                    R.id.stubTutorial);
                                            if (stubTutorial != null) {
                                                missingId = R.id.tvSave;
                                                TextView tvSave = (TextView) ViewBindingHelper.findChildViewById(view,
                                                        R.id.tvSave);
                                                if (tvSave != null) {
                                                    missingId = R.id.vEditor;
                                                    EditToolsView vEditor = (EditToolsView) ViewBindingHelper.findChildViewById(view,
                                                            R.id.vEditor);
                                                    if (vEditor != null) {
                                                        missingId = R.id.vHeader;
                                                        // vHeader must exist for setup to continue, but it
                                                        // is only checked and is not passed into the
                                                        // binding.
                                                        if ((ConstraintLayout) ViewBindingHelper.findChildViewById(view,
                                                                R.id.vHeader) != null) {
                                                            missingId = R.id.vObjectDetect;
                                                            DetectedObjectsView vObjectDetect = (DetectedObjectsView) ViewBindingHelper.findChildViewById(view,
                                                                    R.id.vObjectDetect);
                                                            if (vObjectDetect != null) {
                                                                missingId = R.id.vRemove;
                                                                LinearLayout vRemove = (LinearLayout) ViewBindingHelper.findChildViewById(view,
                                                                        R.id.vRemove);
                                                                if (vRemove != null) {
                                                                    missingId = R.id.vSliderSize;
                                                                    View vSliderSize = ViewBindingHelper.findChildViewById(view,
                                                                            R.id.vSliderSize);
                                                                    if (vSliderSize != null) {
                                                                        missingId = R.id.vSnapPad;
                                                                        IxveLioPadView vSnapPad = (IxveLioPadView) ViewBindingHelper.findChildViewById(view,
                                                                                R.id.vSnapPad);
                                                                        if (vSnapPad != null) {
                                                                            // All seventeen constructor arguments are known to
                                                                            // be non-null at this point, so the binding is built
                                                                            // in one step before anything else reads it.
                                                                            this.binding = new EditPhotoBinding(root, aiToolTipAnchor, btnPreview,
                                                                                    btnRedo, btnUndo, imgBack, imgInfo, imgReload,
                                                                                    minimap, removalToolTipAnchor, stubTutorial, tvSave,
                                                                                    vEditor, vObjectDetect, vRemove, vSliderSize, vSnapPad);
                                                                            setContentView(root);
                                                                            // Runs straight after setContentView so undo, redo,
                                                                            // save and remove start out matching the empty
                                                                            // history; it reads the binding, so it cannot move
                                                                            // above the assignment.
                                                                            updateButtonStates();

                                                                            // The tutorial is shown unless both
                                                                            // SHOWN_AI_TUTORIAL and show_brush read true from
                                                                            // snap_edit, with absent keys counting as false. For
                                                                            // example, after dismissAiTutorial alone,
                                                                            // SHOWN_AI_TUTORIAL is true, so the tutorial is
                                                                            // still shown on the next launch unless show_brush
                                                                            // is also true in snap_edit.
                                                                            if (!IxveLioApplication.Companion.getAppContext()
                                                                                    .getSharedPreferences("snap_edit", 0)
                                                                                    .getBoolean("SHOWN_AI_TUTORIAL", false)
                                                                                    || !IxveLioApplication.Companion.getAppContext()
                                                                                    .getSharedPreferences("snap_edit", 0)
                                                                                    .getBoolean("show_brush", false)) {
                                                                                showAutoAiTutorial();
                                                                            }
                                                                            EditPhotoBinding binding = this.binding;
                                                                            if (binding == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            } else {
                                                                                // Connects the minimap to the pad before the first
                                                                                // bitmap load is requested further down.
                                                                                IxveLioPadView padView = binding.vSnapPad;
                                                                                binding = this.binding;
                                                                                if (binding != null) {
                                                                                    MiniMapImageView miniMap = binding.minimap;
                                                                                    Intrinsics.checkNotNullExpressionValue(miniMap, "binding.minimap");
                                                                                    padView.setMiniMapView(miniMap);
                                                                                    binding = this.binding;
                                                                                    if (binding != null) {
                                                                                        // From here each control gets its own handler object
                                                                                        // built around this activity; the guard before each
                                                                                        // one re-reads the field and would leave through the
                                                                                        // throws after the closing braces if it were null.
                                                                                        binding.imgBack.setOnClickListener(new ActivityClickListener(4, this));
                                                                                        binding = this.binding;
                                                                                        if (binding != null) {
                                                                                            binding.btnUndo.setOnClickListener(new EditorActionClickListener(3, this));
                                                                                            binding = this.binding;
                                                                                            if (binding != null) {
                                                                                                binding.btnRedo.setOnClickListener(new ActionClickListener(3, this));
                                                                                                binding = this.binding;
                                                                                                if (binding != null) {
                                                                                                    binding.imgReload.setOnClickListener(new DispatchingClickListener(3, this));
                                                                                                    binding = this.binding;
                                                                                                    if (binding != null) {
                                                                                                        binding.tvSave.setOnClickListener(new ViewClickDispatcher(4, this));
                                                                                                        binding = this.binding;
                                                                                                        if (binding != null) {
                                                                                                            binding.vRemove.setOnClickListener(new DialogActionClickListener(3, this));
                                                                                                            binding = this.binding;
                                                                                                            if (binding != null) {
                                                                                                                // Preview uses a touch listener rather than a click
                                                                                                                // listener, so it receives press and release as
                                                                                                                // separate events.
                                                                                                                binding.btnPreview.setOnTouchListener(new CompareTouchListener(this));
                                                                                                                binding = this.binding;
                                                                                                                if (binding != null) {
                                                                                                                    // The tools view exposes four callbacks and the
                                                                                                                    // detected-objects view four more; each is bound to
                                                                                                                    // a separate handler class that holds this activity.
                                                                                                                    binding.vEditor.setOnModeChanged(new ModeChangeHandler(this));
                                                                                                                    binding = this.binding;
                                                                                                                    if (binding != null) {
                                                                                                                        binding.vEditor.setOnObjectDetect(new ObjectDetectHandler(this));
                                                                                                                        binding = this.binding;
                                                                                                                        if (binding != null) {
                                                                                                                            binding.vEditor.setOnBrushSizeChanged(new PadSizeUpdater(this));
                                                                                                                            binding = this.binding;
                                                                                                                            if (binding != null) {
                                                                                                                                binding.vEditor.setOnEraserModeChanged(new BrushModeToggle(this));
                                                                                                                                binding = this.binding;
                                                                                                                                if (binding != null) {
                                                                                                                                    binding.vObjectDetect.setOnObjectSelect(new ObjectSelectCheckboxHandler(this));
                                                                                                                                    binding = this.binding;
                                                                                                                                    if (binding != null) {
                                                                                                                                        binding.vObjectDetect.setOnClose(new CloseObjectListHandler(this));
                                                                                                                                        binding = this.binding;
                                                                                                                                        if (binding != null) {
                                                                                                                                            binding.vObjectDetect.setOnPeopleSelect(new PeopleTabHandler(this));
                                                                                                                                            binding = this.binding;
                                                                                                                                            if (binding != null) {
                                                                                                                                                binding.vObjectDetect.setOnOtherSelect(new OtherTabHandler(this));
                                                                                                                                                binding = this.binding;
                                                                                                                                                if (binding != null) {
                                                                                                                                                    // The pad gets two callbacks of its own, one for
                                                                                                                                                    // mask selection and one for brush changes, both
                                                                                                                                                    // handled by objects holding this activity.
                                                                                                                                                    binding.vSnapPad.setToggleMaskSelect(new MaskSelectionHandler(this));
                                                                                                                                                    binding = this.binding;
                                                                                                                                                    if (binding != null) {
                                                                                                                                                        binding.vSnapPad.setOnBrushChange(new ActivityCallback(this));
                                                                                                                                                        binding = this.binding;
                                                                                                                                                        if (binding != null) {
                                                                                                                                                            binding.imgInfo.setOnClickListener(new ClickHandler(2, this));
                                                                                                                                                            // Checking a constant tag for null always passes;
                                                                                                                                                            // the two debug lines bracket the observer launch.
                                                                                                                                                            String tag = logTag;
                                                                                                                                                            Intrinsics.checkNotNullParameter(tag, "tag");
                                                                                                                                                            Timber.tag(tag).d("observeData");
                                                                                                                                                            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
                                                                                                                                                            // The observer runs in the lifecycle scope on the
                                                                                                                                                            // main dispatcher, so it is cancelled when the
                                                                                                                                                            // activity is destroyed and updates views on the
                                                                                                                                                            // main thread. launch returns without waiting for
                                                                                                                                                            // observeData, so the done log only marks that the
                                                                                                                                                            // coroutine was started.
                                                                                                                                                            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                                                                                                                                                    (coroutineScope, continuation) -> new EditPhotoObserver(this).observeData(continuation));
                                                                                                                                                            String tag2 = logTag;
                                                                                                                                                            Intrinsics.checkNotNullParameter(tag2, "tag");

                                                                                                                                                            Timber.tag(tag2).d("observeData done");
                                                                                                                                                            // The first bitmap is requested only after the
                                                                                                                                                            // observer coroutine has been launched.
                                                                                                                                                            getViewModel().loadInitialBitmap();
                                                                                                                                                            // Interstitials are preloaded only when the remote
                                                                                                                                                            // config exists and its enable value passes
                                                                                                                                                            // BoolUtils.isTrue, with a missing config passing
                                                                                                                                                            // null. Each of the two positions loads only when
                                                                                                                                                            // its static slot in AdsService is still empty, so
                                                                                                                                                            // an ad already held is not requested again.
                                                                                                                                                            InterstitialAdsConfig config = AppRemoteConfig.getInterstitialAdsConfig();
                                                                                                                                                            Boolean enable;
                                                                                                                                                            if (config != null) {
                                                                                                                                                                enable = config.getEnable();
                                                                                                                                                            } else {
                                                                                                                                                                enable = null;
                                                                                                                                                            }
                                                                                                                                                            if (BoolUtils.isTrue(enable)) {
                                                                                                                                                                if (AdsService.onRemoveInterstitial == null) {
                                                                                                                                                                    AdsService.loadInterstitial(null, AdsService.AdsPosition.ON_REMOVE);
                                                                                                                                                                }
                                                                                                                                                                if (AdsService.defaultInterstitial == null) {
                                                                                                                                                                    AdsService.loadInterstitial(null, AdsService.AdsPosition.ON_SAVE);
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                            // The rewarded ad for the save position depends on a
                                                                                                                                                            // separate switch, isAdsEnabled, independent of the
                                                                                                                                                            // interstitial config above.
                                                                                                                                                            if (AppRemoteConfig.isAdsEnabled()) {
                                                                                                                                                                AdsService.loadRewardedAdDefault(AdsService.INSTANCE, AdsService.AdsPosition.ON_SAVE);
                                                                                                                                                            }
                                                                                                                                                            Bundle params = new Bundle();
                                                                                                                                                            AnalyticsHolder instance = AnalyticsHolder.getInstance();
                                                                                                                                                            // Logs EDITOR_LAUNCH with an empty Bundle only after
                                                                                                                                                            // setup has completed; the return that follows skips
                                                                                                                                                            // the missing-view throw at the end.
                                                                                                                                                            instance.tracker.logEvent(null, "EDITOR_LAUNCH",
                                                                                                                                                                    params, false);
                                                                                                                                                            return;
                                                                                                                                                        }

                                                                                                                                                    }

                                                                                                                                                }

                                                                                                                                            }

                                                                                                                                        }

                                                                                                                                    }

                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }

                                                                                                                }
                                                                                                            }
                                                                                                        }

                                                                                                    }

                                                                                                }

                                                                                            }

                                                                                        }
                                                                                    }
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }

                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup returned null; getResourceName turns the
        // recorded id into its full resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Adds only a debug log on top of the base onStart.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Timber.d("Activity :EditPhotoActivity onStart");
    }

    /**
     * Recomputes undo, redo and save after first refreshing the remove control. Undo is enabled
     * when the history is non-empty or, failing that, when the drawing view still holds strokes;
     * redo applies the same rule to redoStack and redoStrokes; save needs a non-empty history and
     * no finished save. For example, an empty history with one drawn stroke enables undo but
     * leaves save disabled.
     */
    public final void updateButtonStates() {
        EditPhotoBinding binding;
        PadLayoutBinding padBinding;
        boolean enable;
        boolean empty;
        // Called first, so every button refresh also updates the remove control and may trigger
        // its one-time tooltip.
        updateRemoveVisibility();
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            View undoButton = binding.btnUndo;
            // enable first holds whether the history is empty; the double negation leaves that
            // value unchanged, so an empty history sends the decision to the drawing view's
            // strokes.
            enable = getViewModel().editHistory.isEmpty();
            if (!!enable) {
                binding = this.binding;
                if (binding != null) {
                    padBinding = binding.vSnapPad.binding;
                    if (padBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The pad's own binding is guarded too and throws if the pad has not bound its
                    // layout; the cast to SnapDrawingView exposes the stroke lists.
                    empty = ((SnapDrawingView) padBinding.drawingView).strokes.isEmpty();
                    if (!empty) {
                        enable = true;
                    } else {
                        enable = false;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                enable = true;
            }
            undoButton.setEnabled(enable);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View redoButton = binding.btnRedo;

            // Redo follows the same fallback as undo: the view model's redoStack is checked first,
            // then the drawing view's redoStrokes.
            enable = getViewModel().redoStack.isEmpty();
            if (!!enable) {
                binding = this.binding;
                if (binding != null) {
                    padBinding = binding.vSnapPad.binding;
                    if (padBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    empty = ((SnapDrawingView) padBinding.drawingView).redoStrokes.isEmpty();
                    if (!empty) {
                        enable = true;
                    } else {
                        enable = false;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                enable = true;
            }
            redoButton.setEnabled(enable);
            binding = this.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView saveButton = binding.tvSave;

            EditPhotoViewModel viewModel = getViewModel();
            // Save looks only at the view model: drawn strokes that are not in editHistory do not
            // enable it, and isSaveDone disables it even when history is present.
            enable = viewModel.editHistory.isEmpty();
            if (!!enable || viewModel.isSaveDone) {
                enable = false;
            } else {
                enable = true;
            }

            saveButton.setEnabled(enable);
        }
    }

    /**
     * Shows the remove control when there is something to remove, meaning at least one selected
     * object or at least one drawn stroke, and otherwise hides it with INVISIBLE so the layout
     * keeps its space. The first time the control is visible, it records SHOWN_REMOVAL_TUTORIAL
     * and shows a tooltip at removalToolTipAnchor.
     */
    public final void updateRemoveVisibility() {
        int removeVisibility;
        EditPhotoBinding binding;
        boolean not;
        EditPhotoBinding binding2;
        PadLayoutBinding padBinding;
        View tooltipAnchor;
        EditPhotoBinding binding3;
        ArrayList openWindows;
        View removeView;
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            int size = binding.vSnapPad.getSelectedIds().size();
            binding2 = this.binding;

            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                padBinding = binding2.vSnapPad.binding;
                if (padBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // After the flip below, not is true exactly when the drawing view holds at least
                // one stroke.
                not = ((SnapDrawingView) padBinding.drawingView).strokes.isEmpty();
                if (!not) {
                    not = true;
                } else {
                    not = false;
                }
                // For example, zero selected ids and two strokes give VISIBLE (0), while zero ids
                // and no strokes give INVISIBLE (4).
                if (size <= 0 && !not) {
                    removeVisibility = 4;
                } else {
                    removeVisibility = 0;
                }
                binding3 = this.binding;

                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    binding3.vRemove.setVisibility(removeVisibility);
                    binding3 = this.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        boolean visibility;
                        removeView = binding3.vRemove;
                        Intrinsics.checkNotNullExpressionValue(removeView, "binding.vRemove");

                        // Visibility is read back from the view instead of reusing
                        // removeVisibility; the two always agree right after the set above.
                        if (removeView.getVisibility() == 0) {
                            visibility = true;
                        } else {
                            visibility = false;
                        }
                        if (visibility) {
                            // The flag is written before the tooltip is shown, so the tooltip is
                            // shown at most once for as long as the stored preferences last.
                            if (!IxveLioApplication.Companion.getAppContext().getSharedPreferences("snap_edit", 0)
                                    .getBoolean("SHOWN_REMOVAL_TUTORIAL", false)) {
                                IxveLioApplication.Companion.getAppContext().getSharedPreferences("snap_edit", 0).edit()
                                        .putBoolean("SHOWN_REMOVAL_TUTORIAL", true).apply();
                                AdsService.launchCount = -1;
                                openWindows = TooltipPopup.openWindows;
                                binding2 = this.binding;
                                if (binding2 != null) {
                                    tooltipAnchor = binding2.removalToolTipAnchor;
                                    Intrinsics.checkNotNullExpressionValue(tooltipAnchor, "binding.removalToolTipAnchor");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The tooltip is anchored at removalToolTipAnchor, with 3 and 80
                                // passed through unchanged to TooltipPopup.show.
                                TooltipPopup.show(this, tooltipAnchor, 3, 80);

                            }
                        }
                    }
                }
            }
        }
    }

    /** The session id under the name the save listener calls. */
    public final String sessionId() {
        return getSessionId();
    }
}
