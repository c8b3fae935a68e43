/*
 * Builds the enhance screen's views by hand, wires its buttons, then starts four coroutines on
 * lifecycleScope. One passes Ready and then each view-model editor event to SetupEventCollector.
 * Two decode the before and after image paths into bitmaps. The fourth draws the found faces and
 * shows up to three model labels. Tapping a face toggles selectedFaceId and switches the view
 * model between the Face and Idle editor states, while the tutorial steps record their progress as
 * two flags in the snap_edit preferences. The save dialog's pro choice opens the plans, and its
 * standard choice shows a rewarded ad and then saves.
 */
package ixvelio.app.remove.screen.enhance

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.binding.EnhanceImageBinding
import app.click.EnhanceSelectionDialog
import app.click.RatingDialog
import app.enhance.viewmodel.EnhanceImageFactor
import app.enhance.viewmodel.EnhanceImageViewModel
import app.enhance.viewmodel.SetupEventCollector
import app.enhance.viewmodel.ShowWatchAdDialog
import app.handlers.EditorActionClickListener
import app.handlers.MiscClickListener
import app.handlers.PremiumClickListener
import app.listeners.ActionClickListener
import app.listeners.ButtonClickListener
import app.listeners.ScreenClickListener
import com.removebg.app.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.EditorEvent
import state.EnhanceState

/**
 * The enhance screen: the picked image enhanced 2x or 4x, the faces the server found with their
 * models, before/after compare, and saving. The image is the one the enhance pick prepared.
 */
class EnhanceImageActivity : BaseActivity(), EnhanceSelectionDialog.Listener {

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_ID = 0
        const val ENHANCE_CONSTANT = 0
        const val REQUEST_CODE = 0
        const val requestCode = 0
        /**
         * Preferences file for the two tutorial flags; prefs() opens it in private mode for every
         * tutorial write.
         */
        private const val PREFS = "snap_edit"
    }

    override val viewModel: EnhanceImageViewModel by viewModel()

    // Both BaseActivity and the save dialog's listener give a default; the screen keeps BaseActivity's.
    override fun onRewardAdSkipped() = super<BaseActivity>.onRewardAdSkipped()

    @JvmField
    var binding: EnhanceImageBinding? = null

    /**
     * Registered while the activity is constructed, as result launchers must be before it starts;
     * its callback is empty, so whatever the plans screen returns changes nothing here.
     */
    @JvmField
    val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    @JvmField
    var tutorialView: View? = null

    /**
     * Created in onCreate; its click lambda reads this same field, which works because taps only
     * come after the assignment.
     */
    lateinit var faceController: FacesController

    /**
     * The three model labels in order; a label's index is the model index given to changeModel and
     * compared with modelCount.
     */
    @JvmField
    var faceLabels: List<TextView> = emptyList()

    @JvmField
    var ratingPrompted = false

    /**
     * Id of the face tapped last, or null when none is chosen; tapping the same face again clears
     * it.
     */
    private var selectedFaceId: Int? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_enhance_image, null, false) as ConstraintLayout
        val b = EnhanceImageBinding(
            root, root.findViewById(R.id.blockView), root.findViewById(R.id.btnRetry),
            root.findViewById(R.id.tutorialStub), root.findViewById(R.id.btnSelectModel),
            root.findViewById(R.id.btnZoom2x), root.findViewById(R.id.btnZoom4x), root.findViewById(R.id.vUnlockPro),
            root.findViewById(R.id.imgBefore), root.findViewById(R.id.imgAfter), root.findViewById(R.id.btnCompare),
            root.findViewById(R.id.rcvFaces), root.findViewById(R.id.tvModel1), root.findViewById(R.id.tvModel2),
            root.findViewById(R.id.tvModel3), root.findViewById(R.id.tvSave), root.findViewById(R.id.imgBack),
        )
        binding = b
        setContentView(root)

        faceLabels = listOf(b.tvModel1, b.tvModel2, b.tvModel3)
        // Toggle example: with nothing chosen, tapping face 3 selects 3 and sets Face(3); tapping
        // 3 again gives null and Idle; tapping 5 while 3 is chosen moves to 5. The faces are then
        // re-rendered so the activated mark follows, but only once face data has arrived.
        faceController = FacesController { face ->
            selectedFaceId = if (selectedFaceId == face.id) null else face.id
            viewModel.switchEditorState(
                selectedFaceId?.let { EnhanceImageViewModel.EditorState.Face(it) } ?: EnhanceImageViewModel.EditorState.Idle
            )
            viewModel.additionalFaceFlow.value?.let { faceController.setFaces(it.faces, selectedFaceId) }
        }
        b.rcvFaces.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        b.rcvFaces.adapter = faceController.adapter

        b.imgBack.setOnClickListener { finish() }
        b.zoomInButton.setOnClickListener(ActionClickListener(3, this))
        b.zoomOutButton.setOnClickListener(MiscClickListener(6, this))
        b.btnRetry.setOnClickListener(ButtonClickListener(4, this))
        b.tvSave.setOnClickListener(ScreenClickListener(6, this))
        b.unlockProView.setOnClickListener(PremiumClickListener(5, this))
        b.btnSelectModel.setOnClickListener {
            // The labels act as one toggle keyed on the first label, where hidden means show. With
            // modelCount 2, one tap shows labels 0 and 1 and keeps label 2 gone; the next tap
            // hides all three. Without face data the count is 0, so nothing shows.
            val show = faceLabels.firstOrNull()?.visibility != View.VISIBLE
            val count = viewModel.additionalFaceFlow.value?.modelCount ?: 0
            faceLabels.forEachIndexed { index, label -> label.visibility = if (show && index < count) View.VISIBLE else View.GONE }
        }
        faceLabels.forEachIndexed { index, label ->
            label.setOnClickListener {
                faceLabels.forEach { it.isSelected = it === label }
                viewModel.changeModel(index)
            }
        }
        // Press and hold to compare: the before image is visible only while the finger is down.
        // Returning true consumes every event, so the button never gets a click, which is why
        // onCreate suppresses the accessibility lint.
        b.btnCompare.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> b.imgBefore.visibility = View.VISIBLE
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> b.imgBefore.visibility = View.GONE
            }
            true
        }

        // One collector instance, called as a suspend function of EnhanceState, handles both the
        // first Ready and every later editor event.
        @Suppress("UNCHECKED_CAST")
        val setupEvent = SetupEventCollector(this, null) as suspend (EnhanceState) -> Unit
        lifecycleScope.launch(Dispatchers.Main) {
            // Ready is sent once, outside repeatOnLifecycle, so it is not sent again each time the
            // screen restarts.
            setupEvent(EnhanceState.Ready)
            // Events wait in the view model's channel while the screen is stopped, so a save that
            // ends in the background shows its dialogs once the screen is back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.editorStateEvents.collect { setupEvent(it) }
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // filterNotNull skips the null starting value; each path is decoded on the main
            // thread, and a file that fails to decode yields null, which clears the image.
            viewModel.resultPathFlow.filterNotNull().collect { path ->
                b.imgBefore.setImageBitmap(BitmapFactory.decodeFile(path))
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.enhancedPathFlow.filterNotNull().collect { path ->
                b.imgAfter.setImageBitmap(BitmapFactory.decodeFile(path))
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // Unlike the event collection, this and the two path collectors keep running while the
            // screen is stopped, until lifecycleScope ends at destroy.
            viewModel.additionalFaceFlow.filterNotNull().collect { state ->
                faceController.setFaces(state.faces, selectedFaceId)
                // Each update resets all three labels: with modelCount 2, labels 0 and 1 show and
                // label 2 goes, and every label's color is set back to black.
                faceLabels.forEachIndexed { index, label ->
                    label.visibility = if (index < state.modelCount) View.VISIBLE else View.GONE
                    label.setTextColor(ContextCompat.getColor(this@EnhanceImageActivity, R.color.black))
                }
                // The unlock view shows as soon as one face is not selectable; FacesController
                // draws those faces at half alpha.
                b.unlockProView.visibility = if (state.faces.any { !it.selectable }) View.VISIBLE else View.GONE
            }
        }
    }

    /** An error dialog's retry enhances again at the factor that failed. */
    override fun onStateChanged(event: EditorEvent) {
        if (event is EnhanceImageFactor) {
            // The retry uses the factor the event carries; events of any other type are ignored
            // here.
            viewModel.enhance(event.factor, true)
        }
    }

    private fun prefs() = getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun closeTutorial() {
        tutorialView?.visibility = View.GONE
        // Both flags are written whichever step was open; apply saves in the background without
        // blocking the click.
        prefs().edit()
            .putBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", true)
            .putBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", true)
            .apply()
    }

    fun dismissTutorial() = closeTutorial()

    /** The model step of the tutorial is done; the compare step follows. */
    fun onSelectModelTutorialClick() {
        prefs().edit().putBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", true).apply()
        // Turns the open tutorial into its compare step in place: new text, the model button
        // hidden, and the next button given its listener. Any of these views missing from the
        // tutorial is skipped.
        tutorialView?.let { tutorial ->
            tutorial.findViewById<TextView>(R.id.tvEnhanceTutorial)?.setText(R.string.enhance_tutorial_compare)
            tutorial.findViewById<View>(R.id.btnTutorialSelectModel)?.visibility = View.GONE
            tutorial.findViewById<View>(R.id.btnTutorialNext)?.setOnClickListener(EditorActionClickListener(4, this))
        }
    }

    fun onBeforeAfterTutorialClick() {
        prefs().edit().putBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", true).apply()
        // closeTutorial writes the slider flag again along with the model flag, so both end up
        // true.
        closeTutorial()
    }

    fun onModelSuggestionCompleted() = onSelectModelTutorialClick()

    /** 4x is for premium users; others are shown the plans. */
    fun showUpgradePrompt() {
        // The source extra names this entry; premiumLauncher ignores the result, so nothing reruns
        // after a purchase.
        premiumLauncher.launch(Intent(this, PremiumPlanActivity::class.java).putExtra("source", "image_enhance_zoom_4x"))
    }

    fun showLoadingState() {
        binding?.btnRetry?.visibility = View.GONE
        showLoadingIfStarted(getString(R.string.popup_loading_enhancing))
    }

    fun hideLoadingState() {
        dismissLoadingDialog()
    }

    fun showErrorState() {
        hideLoadingState()
        binding?.btnRetry?.visibility = View.VISIBLE
    }

    fun showRatingPrompt() {
        ratingPrompted = true
        RatingDialog().show(supportFragmentManager, null)
    }

    fun showResult(imagePath: String?, sessionId: String, historyId: String) {
        showSavedImagePopup(viewModel.savedImage, sessionId, imagePath)
    }

    /** The pro choice of the save dialog: the premium plans. */
    override fun onConfirm() {
        // The source extra names the save dialog's quality choice as the entry point; the result
        // is ignored, as with the 4x prompt.
        premiumLauncher.launch(Intent(this, PremiumPlanActivity::class.java).putExtra("source", "select_enhance_quality"))
    }

    /** The standard choice: a rewarded ad, then the save; skipping the ad asks to watch it. */
    override fun onSkip() {
        // The same save is passed as both the first and the last callback, with ShowWatchAdDialog
        // between them.
        AdsService.showRewardedAdAlways(
            AdsService.INSTANCE, this, AdsService.AdsPosition.ON_SAVE_ENHANCE,
            { viewModel.saveImageToGallery() }, ShowWatchAdDialog(this), { viewModel.saveImageToGallery() }
        )
    }
}
