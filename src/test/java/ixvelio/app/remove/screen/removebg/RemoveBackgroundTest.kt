/*
 * Tests the remove-background editor against the BackendServer started in setUp. The photo from
 * RemoveBackgroundSteps is white with a dark block from (60, 40) to (140, 110), and the mask is
 * expected to be opaque there and clear elsewhere. Tests reach the editor through the whole
 * launcher path or through open, then drive the brush with drag, the crop screen through crop and
 * Save through saveSheet. Results are checked in the view model's image and mask, the brush's
 * stroke lists and the files in the store. The server-error test stops the server before opening
 * and restarts it between retries.
 */
package ixvelio.app.remove.screen.removebg

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.DialogFragment
import app.click.DownloadRemoveBgImageFragment
import com.removebg.app.AppLauncher
import com.canhub.cropper.CropOverlayView
import com.removebg.app.R
import ixvelio.app.remove.screen.removebg.RemoveBackgroundSteps.await
import ixvelio.app.remove.screen.removebg.RemoveBackgroundSteps.drag
import ixvelio.app.remove.screen.removebg.RemoveBackgroundSteps.editor
import ixvelio.app.remove.screen.removebg.RemoveBackgroundSteps.idle
import ixvelio.app.remove.screen.removebg.RemoveBackgroundSteps.open
import ixvelio.app.remove.screen.removebg.RemoveBackgroundSteps.saveSheet
import ixvelio.app.remove.screen.removebg.RemoveBackgroundSteps.store
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import util.isPremiumUser
import java.time.Duration

/** Remove background: the server's cut-out, the brush, crop, download and the server error. */
@RunWith(RobolectricTestRunner::class)
class RemoveBackgroundTest {

    @Before
    fun setUp() = RemoveBackgroundSteps.setUp()

    @After
    fun tearDown() = RemoveBackgroundSteps.tearDown()

    @Test
    fun aPhotoPickedFromHomeShowsTheCutOutOfTheServersMask() {
        // The brush view shows the photo at its full 200 px width.
        val brush = editor(RemoveBackgroundSteps.openFromLauncher()).binding!!.vSnapPad.binding.brushImageView
        assertEquals(200, (brush.drawable as BitmapDrawable).bitmap.width)
        val mask = brush.maskBitmap
        // (100, 75) is inside the dark block and (10, 10) outside, so the mask is opaque on the
        // object and clear around it.
        assertEquals(255, Color.alpha(mask.getPixel(100, 75)))
        assertEquals(0, Color.alpha(mask.getPixel(10, 10)))
    }

    @Test
    fun anEraseStrokeIsUndoneRedoneAndReset() {
        val editor = editor(open())
        val binding = editor.binding!!
        val brush = binding.vSnapPad.binding.brushImageView
        // One drag from (100, 75) by (50, 30) records one stroke.
        drag(binding.vSnapPad, 100f, 75f, 50f, 30f)
        assertEquals(1, brush.strokes.size)
        binding.undo.performClick()
        assertEquals(0, brush.strokes.size)
        // Undo moves the stroke to the redo side; redo moves it back and, with nothing left to
        // redo, disables the button.
        assertTrue(binding.redo.isEnabled)
        binding.redo.performClick()
        assertEquals(1, brush.strokes.size)
        assertFalse(binding.redo.isEnabled)
        binding.btnRefresh.performClick()
        // Refresh clears the strokes asynchronously and brings back the server's mask, so the
        // object's centre is opaque again.
        await { brush.strokes.isEmpty() }
        assertEquals(0, brush.strokes.size)
        assertEquals(255, Color.alpha(brush.maskBitmap.getPixel(100, 75)))
    }

    @Test
    fun aNewStrokeAfterAnUndoLeavesNothingToRedo() {
        val binding = editor(open()).binding!!
        drag(binding.vSnapPad, 100f, 75f, 50f, 30f)
        drag(binding.vSnapPad, 60f, 60f, 30f, 50f)
        binding.undo.performClick()
        drag(binding.vSnapPad, 150f, 60f, -40f, 40f)
        // A new stroke after an undo empties undoneStrokes, so the undone stroke can no longer be
        // redone.
        assertFalse(binding.redo.isEnabled)
        assertEquals(0, binding.vSnapPad.binding.brushImageView.undoneStrokes.size)
    }

    /** Drags the crop window's top-left corner by (dx, dy) under [ratio] (a tile's position) and applies it. */
    private fun crop(activity: androidx.fragment.app.FragmentActivity, ratio: Int, dx: Float, dy: Float) {
        editor(activity).binding!!.btnCrop.performClick()
        await { RemoveBackgroundSteps.current(activity) is CropImageFragment }
        val crop = RemoveBackgroundSteps.current(activity) as CropImageFragment
        // The crop view has a rect only once its image is loaded; a ratio is chosen after that.
        await { crop.binding.cropView.cropRect != null }
        // ratio is a tile position: 0 Free, 1 Original, 2 1:1.
        crop.binding.recyclerView.findViewHolderForAdapterPosition(ratio)!!.itemView.performClick()
        idle()
        val overlay = crop.binding.cropView.findViewById<CropOverlayView>(com.canhub.cropper.R.id.CropOverlayView)
        val window = overlay.cropWindowRect
        // Dragging from the window's top-left corner resizes it by (dx, dy) before the crop is
        // applied.
        drag(overlay, window.left, window.top, dx, dy)
        crop.binding.saveButton.performClick()
        await { RemoveBackgroundSteps.current(activity) !is CropImageFragment }
        idle()
    }

    @Test
    fun cropToOriginalKeepsTheImagesRatioAndFreeDoesNotBothOnImageAndMask() {
        val activity = open()
        // Original keeps the photo's 4:3 (200x150): moving the corner 60 right and 10 down shrinks
        // the width below 200 while the ratio stays within 0.05 of 4/3.
        crop(activity, 1, 60f, 10f)
        var state = editor(activity).editorViewModel.uiState.value
        assertTrue(state.image!!.width < 200)
        assertEquals(4f / 3f, state.image!!.width.toFloat() / state.image!!.height, 0.05f)
        // The mask is cropped along with the image, so their sizes stay equal.
        assertEquals(state.image!!.width, state.mask!!.width)
        assertEquals(state.image!!.height, state.mask!!.height)

        // Under Free a 40 px move down alone changes the ratio away from 4:3.
        crop(activity, 0, 0f, 40f)
        state = editor(activity).editorViewModel.uiState.value
        assertNotEquals(4f / 3f, state.image!!.width.toFloat() / state.image!!.height, 0.05f)
        assertEquals(state.image!!.width, state.mask!!.width)
        assertEquals(state.image!!.height, state.mask!!.height)

        // Undo steps back through the crops (the editor's history, once no strokes are left).
        val freeWidth = state.image!!.width
        editor(activity).binding!!.undo.performClick()
        await { editor(activity).editorViewModel.uiState.value.image!!.width != freeWidth }
        // One undo with no strokes steps back to the Original crop's 4:3 image.
        assertEquals(4f / 3f, editor(activity).editorViewModel.uiState.value.image!!.let { it.width.toFloat() / it.height }, 0.05f)
    }

    private fun cornerAlphas(image: Bitmap) =
        listOf(image.getPixel(0, 0), image.getPixel(image.width - 1, 0), image.getPixel(0, image.height - 1), image.getPixel(image.width - 1, image.height - 1)).map { Color.alpha(it) }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSecondCropKeepsTheCutOutAndSavesFreeChoiceDownloadsItAsATransparentPng() {
        val activity = RemoveBackgroundSteps.openFromLauncher()
        // Each crop is applied with no drag, so the window is whatever each ratio sets.
        for (ratio in listOf(1, 2, 0)) crop(activity, ratio, 0f, 0f) // Original, 1:1, Free
        val mask = editor(activity).editorViewModel.uiState.value.mask!!
        // The photo's corners are background, so all four mask corners stay clear through the
        // three crops.
        assertEquals(listOf(0, 0, 0, 0), cornerAlphas(mask))

        saveSheet(activity).freeContainer.performClick()
        await { activity.supportFragmentManager.fragments.any { it is DownloadRemoveBgImageFragment } }
        // The free choice saves exactly one file; it must be a PNG as wide as the mask, with clear
        // corners.
        val saved = store.savedFiles().single()
        assertTrue(RemoveBackgroundSteps.savedIsPng(saved))
        val image = android.graphics.BitmapFactory.decodeFile(saved.path)
        assertEquals(mask.width, image.width)
        assertEquals(listOf(0, 0, 0, 0), cornerAlphas(image))
    }

    @Test
    fun saveSheetsProChoiceOpensThePlansAndSavesNothing() {
        val activity = RemoveBackgroundSteps.openFromLauncher()
        saveSheet(activity).proContainer.performClick()
        val plans = AppLauncher.next(Duration.ofSeconds(5))!!
        assertEquals(PremiumPlanActivity::class.java, plans.javaClass)
        // The plans screen opens with the source extra select_remove_bg_download_popup; after
        // idling nothing is saved and the account is still unpaid.
        assertEquals("select_remove_bg_download_popup", plans.intent.getStringExtra("source"))
        idle()
        assertTrue(store.savedFiles().isEmpty())
        assertFalse(isPremiumUser())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStrokePaintsABandAsWideAsTheBrushIndicatorOnScreen() {
        val binding = editor(RemoveBackgroundSteps.openFromLauncher()).binding!!
        val pad = binding.vSnapPad
        val bounds = pad.binding.brushImageView.imageBounds
        // Brush size 64 on the slider; the brush-size indicator's width is the expected band width
        // on screen.
        binding.slider.value = 64f
        // Image px to screen px: the image's fit in the editor, then the zoom it is shown at.
        val fit = bounds.width() / pad.binding.brushImageView.drawBounds.width()
        val zoom = pad.engine.realZoom
        // Across the object (image rows 40 to 110) along its middle row 75, from x 70 to x 130.
        drag(pad, (bounds.left + 70 * fit + pad.panX) * zoom, (bounds.top + 75 * fit + pad.panY) * zoom, 60 * fit * zoom, 0f)
        var mask: Bitmap? = null
        pad.exportMaskBitmap { mask = it }
        await { mask != null }
        // Counts erased rows (alpha below 128) of column 100 across the object; band × fit × zoom
        // is that height on screen, which must match the indicator within 6 px.
        val band = (40 until 110).count { Color.alpha(mask!!.getPixel(100, it)) < 128 }
        assertEquals(binding.brushSize.layoutParams.width.toFloat(), band * fit * zoom, 6f)
    }

    @Test
    fun aServerErrorShowsTheErrorDialogAndRetryRepeatsTheCall() {
        // Stopped before opening, so the first mask request fails and the error dialog shows.
        server.BackendServer.stop()
        val activity = RemoveBackgroundSteps.openFromLauncher()
        fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        // A retry that fails again leaves only its own dialog; one that succeeds leaves none.
        dialogs().single().dialog!!.findViewById<android.view.View>(R.id.vPrimary).performClick()
        // After a failed retry one dialog is showing.
        await { dialogs().singleOrNull()?.dialog?.isShowing == true }
        // startServer reuses the port kept from the earlier start, so the app's base endpoint
        // still reaches it.
        RemoveBackgroundSteps.startServer()
        dialogs().single().dialog!!.findViewById<android.view.View>(R.id.vPrimary).performClick()
        await { editor(activity).editorViewModel.uiState.value.mask != null }
        // The successful retry delivers the mask, opaque at the object's centre, and afterwards no
        // dialog is left.
        assertEquals(255, Color.alpha(editor(activity).editorViewModel.uiState.value.mask!!.getPixel(100, 75)))
        idle()
        assertTrue(dialogs().isEmpty())
    }
}
