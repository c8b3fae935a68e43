/*
 * Hosts the background-editing screen, resolving EditBackgroundViewModel lazily through
 * ViewModelLookup and reading the edit file path from navigation arguments. onCreate starts
 * EditBitmapTask on the view model's scope. onCreateView binds the layout's views into binding,
 * and onViewCreated wires click, slider and touch listeners, connects the background list to its
 * controller and launches lifecycle-bound tasks. binding is only valid between onCreateView and
 * onDestroyView, which clears it, so updateButtonStates must be called only within that span.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import androidx.viewbinding.ViewBindings;
import kotlin.LazyKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import kotlinx.coroutines.BuildersKt;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.navigation.NavArgsLazy;

import app.removebg.background.BackgroundSelectionAdapter;
import app.removebg.background.EditBackgroundArgs;
import app.removebg.background.EditBackgroundSliderListener;
import app.removebg.background.EditBackgroundViewModel;
import app.removebg.background.EditBitmapTask;
import app.removebg.background.ObserveEventsTask;
import app.removebg.background.SliderChangeListener;
import app.removebg.background.TransparentBackgroundTouchListener;
import app.removebg.background.ViewCreatedTask;

import androidx.lifecycle.ViewModelKt;

import binding.FragmentEditBackgroundBinding;

import callbacks.CropResultCallback;

import app.click.ShareActionListener;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import androidx.activity.result.contract.ActivityResultContracts;

import app.handlers.DialogClickListener;

import lifecycle.LifecycleLaunch;

import app.listeners.ActionClickListener;
import app.listeners.ScreenClickListener;

import kotlin.jvm.internal.Reflection;

import results.PickResultCallback;

import ixvelio.app.remove.customview.ScrollCenterLayoutManager;
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;

import kotlin.Lazy;

public final class EditBackgroundFragment extends Fragment {
   public static final int $stable = 0;
   public static final int DEFAULT_TAB = 0;
   public static final int COMPANION = 0;
   /**
    * Set in onCreateView and nulled in onDestroyView; dereferencing it outside that span throws
    * NullPointerException.
    */
   public FragmentEditBackgroundBinding binding;
   /**
    * Resolved on the first getViewModel call through ViewModelLookup; later calls return the same
    * cached instance.
    */
   public final Lazy viewModel$delegate;
   /**
    * Builds EditBackgroundArgs from the arguments Bundle on first getValue; Arguments throws if
    * the fragment has none.
    */
   public final NavArgsLazy navArgs$delegate;
   public final BackgroundSelectionController backgroundController;
   /**
    * Both launchers are registered in the constructor because registerForActivityResult must be
    * called before the fragment is created; each result goes to a callback holding this fragment.
    */
   public final ActivityResultLauncher imagePickerLauncher;
   public final ActivityResultLauncher cropLauncher;

   public EditBackgroundFragment() {
      this.viewModel$delegate = LazyKt.lazy(new ViewModelLookup(this));
      this.navArgs$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(EditBackgroundArgs.class), new Arguments(this));
      this.backgroundController = new BackgroundSelectionController();
      ActivityResultContracts.StartActivityForResult pickContract = new ActivityResultContracts.StartActivityForResult();
      ActivityResultLauncher launcher = this.registerForActivityResult(pickContract, new PickResultCallback(4, this));
      this.imagePickerLauncher = launcher;
      ActivityResultContracts.StartActivityForResult cropContract = new ActivityResultContracts.StartActivityForResult();
      launcher = this.registerForActivityResult(cropContract, new CropResultCallback(4, this));
      this.cropLauncher = launcher;
   }

   public final EditBackgroundViewModel getViewModel() {
      return (EditBackgroundViewModel)this.viewModel$delegate.getValue();
   }

   public final void updateButtonStates() {
      // Undo needs more than one entry: with a single entry on undoStack the button stays
      // disabled.
      this.binding.undo.setEnabled(this.getViewModel().undoStack.size() > 1);
      // XOR with true negates, so redo is enabled whenever redoStack is not empty.
      this.binding.redo.setEnabled(this.getViewModel().redoStack.isEmpty() ^ true);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
       A(savedInstanceState);
   }

   public final void A(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      EditBackgroundViewModel viewModel = this.getViewModel();
      // Reading the nav args here forces NavArgsLazy, so missing arguments fail already in
      // onCreate.
      String path = ((EditBackgroundArgs)this.navArgs$delegate.getValue()).getEditFilePath();
      // viewModelScope keeps the load running across view recreation and cancels it when the view
      // model is cleared.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new EditBitmapTask(viewModel, path).run(continuation));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      View v = inflater.inflate(com.removebg.app.R.layout.fragment_edit_background, container, false);
      int id = com.removebg.app.R.id.back;
      // Each lookup runs only after the previous one succeeded; on the first miss, id still holds
      // that view's ID and control falls through to the exception below.
      ImageButton back = (ImageButton)ViewBindings.findChildViewById(v, id);
      if (back != null) {
         id = com.removebg.app.R.id.blockView;
         View blockView = ViewBindings.findChildViewById(v, id);
         if (blockView != null) {
            id = com.removebg.app.R.id.bottom_layout;
            ConstraintLayout bottomLayout = (ConstraintLayout)ViewBindings.findChildViewById(v, id);
            if (bottomLayout != null) {
               id = com.removebg.app.R.id.btn_refresh;
               TextView refreshButton = (TextView)ViewBindings.findChildViewById(v, id);
               if (refreshButton != null) {
                  id = com.removebg.app.R.id.preview;
                  ImageButton preview = (ImageButton)ViewBindings.findChildViewById(v, id);
                  if (preview != null) {
                     id = com.removebg.app.R.id.redo;
                     ImageButton redo = (ImageButton)ViewBindings.findChildViewById(v, id);
                     if (redo != null) {
                        id = com.removebg.app.R.id.rv_background;
                        EpoxyRecyclerView backgroundList = (EpoxyRecyclerView)ViewBindings.findChildViewById(v, id);
                        if (backgroundList != null) {
                           id = com.removebg.app.R.id.save;
                           TextView save = (TextView)ViewBindings.findChildViewById(v, id);
                           if (save != null) {
                              id = com.removebg.app.R.id.slider;
                              Slider slider = (Slider)ViewBindings.findChildViewById(v, id);
                              if (slider != null) {
                                 id = com.removebg.app.R.id.slider_title;
                                 TextView sliderTitle = (TextView)ViewBindings.findChildViewById(v, id);
                                 if (sliderTitle != null) {
                                    id = com.removebg.app.R.id.tab_layout;
                                    TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(v, id);
                                    if (tabLayout != null) {
                                       id = com.removebg.app.R.id.toolbar;
                                       Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(v, id);
                                       if (toolbar != null) {
                                          id = com.removebg.app.R.id.undo;
                                          ImageButton undo = (ImageButton)ViewBindings.findChildViewById(v, id);
                                          if (undo != null) {
                                             id = com.removebg.app.R.id.vSnapPad;
                                             EditBackgroundView editView = (EditBackgroundView)ViewBindings.findChildViewById(v, id);
                                             if (editView != null) {
                                                ConstraintLayout root = (ConstraintLayout)v;
                                                FragmentEditBackgroundBinding newBinding = new FragmentEditBackgroundBinding(root, back, blockView, preview, redo, backgroundList, save, slider, sliderTitle, tabLayout, undo, editView);
                                                this.binding = newBinding;
                                                return (View)root;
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

      // Reports the full resource name of the first view that could not be found.
      String resourceName = v.getResources().getResourceName(id);
      String msg = "Missing required view with ID: ";
      throw new NullPointerException(msg.concat(resourceName));
   }

   @Override
   public final void onDestroyView() {
       D();
   }

   public final void D() {
      super.onDestroyView();
      // Dropping the binding after the view is destroyed stops the fragment from holding views of
      // a destroyed hierarchy.
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
       N(view);
   }

   public final void N(View view) {
      this.binding.back.setOnClickListener(new DialogClickListener(4, this));
      this.binding.save.setOnClickListener(new ShareActionListener(2, this));
      this.backgroundController.setCallbacks(new BackgroundSelectionAdapter(this));
      EpoxyRecyclerView backgroundList = this.binding.backgroundList;
      // requireContext succeeds here because the fragment is attached while its view is being set
      // up.
      backgroundList.setLayoutManager(new ScrollCenterLayoutManager(this.requireContext()));
      backgroundList.setController(this.backgroundController);
      Slider slider = this.binding.slider;
      SliderChangeListener changeListener = new SliderChangeListener(this);
      slider.addOnChangeListener(changeListener);
      slider = this.binding.slider;
      EditBackgroundSliderListener touchListener = new EditBackgroundSliderListener(this);
      // Besides the value listener, the slider gets a touch listener for the start and end of a
      // drag.
      slider.addOnSliderTouchListener(touchListener);
      this.binding.preview.setOnTouchListener(new TransparentBackgroundTouchListener(this));
      this.binding.undo.setOnClickListener(new ScreenClickListener(9, this));
      this.binding.redo.setOnClickListener(new ActionClickListener(6, this));
      // Sets undo and redo enablement from the current stacks before any edit happens.
      this.updateButtonStates();
      // Launched last, once binding and all listeners are in place, and tied to this fragment's
      // lifecycle.
      LifecycleLaunch.launch(this, new ViewCreatedTask(this, null));
      LifecycleLaunch.launch(this, new ObserveEventsTask(this, null));
      LifecycleLaunch.launchErrorCollector(this);
   }
}
