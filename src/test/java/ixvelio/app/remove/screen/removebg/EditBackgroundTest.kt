/*
 * Tests the edit-background screen reached from the remove-background editor. setUp opens the
 * editor through RemoveBackgroundSteps.open, clicks its edit-background button and waits until the
 * fragment's view model lists five background types. Tests then tap list items, drag the slider or
 * the colour wheel, and check both the view model's uiState and what the view shows. save() goes
 * through the download sheet's free choice and returns the newest file in the store, whose PNG or
 * JPEG format shows whether transparency was kept. tearDown stops the backend server the steps
 * started.
 */
package ixvelio.app.remove.screen.removebg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.click.DownloadRemoveBgImageFragment
import app.colorpicker.ColorPickerDialogFragment
import app.removebg.background.BackgroundItem
import com.removebg.app.AppLauncher
import com.removebg.app.R
import ixvelio.app.remove.screen.removebg.RemoveBackgroundSteps.await
import ixvelio.app.remove.screen.removebg.RemoveBackgroundSteps.drag
import ixvelio.app.remove.screen.removebg.RemoveBackgroundSteps.idle
import ixvelio.app.remove.screen.removebg.RemoveBackgroundSteps.savedIsPng
import ixvelio.app.remove.screen.removebg.RemoveBackgroundSteps.store
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Edit background, opened from Remove background's editor: colours, photos, upload, history, save. */
@RunWith(RobolectricTestRunner::class)
class EditBackgroundTest {
    private lateinit var activity: FragmentActivity
    private lateinit var screen: EditBackgroundFragment

    @Before
    fun setUp() {
        RemoveBackgroundSteps.setUp()
        activity = RemoveBackgroundSteps.open()
        RemoveBackgroundSteps.editor(activity).binding!!.editBackground.performClick()
        // The fragment is looked up again on each poll because navigation to it finishes later;
        // five background types means its lists are loaded.
        await { (RemoveBackgroundSteps.current(activity) as? EditBackgroundFragment)?.viewModel?.uiState?.value?.backgroundTypes?.size == 5 }
        screen = RemoveBackgroundSteps.current(activity) as EditBackgroundFragment
        idle()
    }

    @After
    fun tearDown() = RemoveBackgroundSteps.tearDown()

    /**
     * A getter, so each use reads the state as it is after the last action.
     */
    private val state get() = screen.viewModel.uiState.value

    /** The colour the screen shows behind the cut-out. */
    private fun backgroundColour() =
        (screen.binding.editBackgroundView.findViewById<android.widget.ImageView>(R.id.img_background).drawable as ColorDrawable).color

    private fun tapItem(position: Int) {
        screen.binding.backgroundList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Drags the slider's thumb from its end to [value] (0-100). */
    private fun slideTo(value: Float) {
        val slider = screen.binding.slider
        // The thumb's x for value on a track inset by trackSidePadding at both ends. Example:
        // width 500 and padding 50 give, for 50, x = 50 + 0.5 × 400 = 250.
        val x = slider.trackSidePadding + value / 100f * (slider.width - 2f * slider.trackSidePadding)
        // The drag starts one pixel inside the right edge, where the thumb sits at 100, and moves
        // left by x - width + 1 so it ends at x.
        drag(slider, slider.width - 1f, slider.height / 2f, x - slider.width + 1f, 0f)
    }

    /** Save, the download sheet's free choice (its ad), then the saved file. */
    private fun save(): java.io.File {
        // The file count before saving lets the wait tell that a new file was written; the
        // download fragment appearing marks the save as done.
        val before = store.savedFiles().size
        screen.binding.save.performClick()
        idle()
        // The sheet is found by the tag it was shown under in the screen's child fragment manager.
        val sheet = screen.childFragmentManager.findFragmentByTag("DownloadImageSelectedListener") as DialogFragment
        sheet.dialog!!.findViewById<View>(R.id.vFree).performClick()
        await { store.savedFiles().size > before && activity.supportFragmentManager.fragments.any { it is DownloadRemoveBgImageFragment } }
        return store.savedFiles().last()
    }

    @Test
    fun aPresetColourAtHalfOpacityShowsAndSaves() {
        tapItem(4) // the second swatch, black, after the add-colour tile and the transparent swatch
        slideTo(50f)
        assertEquals("#000000", state.selectedItemId!!.second)
        // Opacity 50 of 100 gives alpha 255 × 0.5 = 127.5, stored as 127 (0x7F).
        assertEquals(50f, state.opacity, 0.5f)
        assertEquals(0x7F, Color.alpha(backgroundColour()))
        // A colour with partial alpha must save as PNG so the alpha survives.
        assertTrue(savedIsPng(save()))
    }

    /** A point in each half of the wheel: the colour returned is the hue drawn under the selector, and saves as the background. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCustomColourFromThePickerIsAddedAndSelected() {
        for ((fx, fy) in listOf(0.3f to -0.5f, -0.4f to 0.3f)) { // of the radius from the centre, above and below
            // Later rounds add colours to the end of the list, so it is scrolled back to make
            // position 0 bound again.
            screen.binding.backgroundList.scrollToPosition(0) // back from the last colour added
            idle()
            tapItem(0)
            val picker = screen.childFragmentManager.fragments.filterIsInstance<ColorPickerDialogFragment>().single()
            val wheel = picker.binding.e as View
            // r is half the shorter side and the offsets are fractions of it; on a 400x400 view,
            // (0.3, -0.5) gives x = 200 + 60 = 260 and y = 200 - 100 = 100.
            val r = minOf(wheel.width, wheel.height) / 2f
            val x = wheel.width / 2f + fx * r
            val y = wheel.height / 2f + fy * r
            // A drag of zero length, that is a tap at (x, y).
            drag(wheel, x, y, 0f, 0f)
            val drawn = Bitmap.createBitmap(wheel.width, wheel.height, Bitmap.Config.ARGB_8888)
            // The view's background is drawn into an offscreen bitmap to read the colour under the
            // tap; NATIVE graphics mode makes this drawing produce real pixels.
            wheel.background.apply { setBounds(0, 0, wheel.width, wheel.height) }.draw(Canvas(drawn))
            val hex = "#" + (picker.binding.h as android.widget.TextView).text
            // Hues are compared in degrees with 3 degrees of slack for rounding in the hex text.
            assertEquals(hue(drawn.getPixel(x.toInt(), y.toInt())), hue(Color.parseColor(hex)), 3f)
            (picker.binding.f as View).performClick()
            idle()
            assertEquals(hex, state.selectedItemId!!.second)
            // The chosen colour is appended to the first background type's colour list.
            assertEquals(hex, (state.backgroundTypes!![0] as BackgroundItem.Color).colors.last())
            assertEquals(Color.parseColor(hex), backgroundColour())
            val saved = save()
            // An opaque colour saves as JPEG; each of the pixel's blue, green and red bytes must
            // lie within 6 of the chosen colour, allowing for compression.
            assertFalse(savedIsPng(saved))
            val pixel = android.graphics.BitmapFactory.decodeFile(saved.path).getPixel(10, 10)
            for (shift in listOf(0, 8, 16)) assertEquals((Color.parseColor(hex) shr shift and 0xFF).toFloat(), (pixel shr shift and 0xFF).toFloat(), 6f)
        }
    }

    /**
     * colorToHSV fills hue, saturation and value; index 0 is the hue, 0 to 360 degrees.
     */
    private fun hue(colour: Int) = FloatArray(3).also { Color.colorToHSV(colour, it) }[0]

    @Test
    fun aServerPhotoWithBlurSavesAsJpeg() {
        screen.binding.tabLayout.getTabAt(2)!!.select()
        idle()
        // On tab 2, item 1 must be the photo served at /media/background/0.
        tapItem(1)
        slideTo(50f)
        assertTrue(state.selectedItemId!!.second.endsWith("/media/background/0"))
        assertEquals(50f, state.blur, 0.5f)
        // A blurred photo background has no transparency, so it saves as JPEG.
        assertFalse(savedIsPng(save()))
    }

    @Test
    fun anUploadedPhotoJoinsTheUploadTabSelected() {
        screen.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        // On the upload tab, item 0 starts the image picker for a result.
        tapItem(0)
        val started = shadowOf(activity).nextStartedActivityForResult
        // The photo is added after the picker intent is recorded but before the picker starts, so
        // its grid lists it.
        val uri = RemoveBackgroundSteps.addPhoto()
        val picker = AppLauncher.start(started.intent)
        RemoveBackgroundSteps.pickFirstImage(picker)
        await { picker.isFinishing }
        // The picker's result code and intent are handed back to the screen by hand.
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        assertEquals(uri.toString(), state.selectedItemId!!.second)
        assertEquals(1, state.selectedTabIndex)
        // The uploaded photo is selected on tab 1, and the list there grows to three items.
        assertEquals(3, screen.binding.backgroundList.adapter!!.itemCount)
    }

    @Test
    fun undoAndRedoRestoreThePreviousChoice() {
        tapItem(4)
        slideTo(50f)
        // History holds two steps here, picking black and then opacity 50; the first undo restores
        // opacity 100, the second the transparent default #00000000, and two redos replay both.
        screen.binding.undo.performClick()
        idle()
        assertEquals(100f, state.opacity)
        screen.binding.undo.performClick()
        idle()
        assertEquals("#00000000", state.selectedItemId!!.second)
        screen.binding.redo.performClick()
        screen.binding.redo.performClick()
        idle()
        assertEquals("#000000", state.selectedItemId!!.second)
        assertEquals(50f, state.opacity)
    }

    /** The blur set on a photo before another item is picked comes back with undo (shown and saved), redo goes to that item. */
    @Test
    fun undoAfterABlurChangeRestoresThatBlur() {
        screen.binding.tabLayout.getTabAt(2)!!.select()
        idle()
        tapItem(1)
        slideTo(40f)
        tapItem(3) // the next photo
        val other = state.selectedItemId!!.second
        assertFalse(other.endsWith("/media/background/0"))
        screen.binding.undo.performClick()
        idle()
        assertTrue(state.selectedItemId!!.second.endsWith("/media/background/0"))
        assertEquals(40f, state.blur, 0.5f)
        // The slider also shows the restored blur, not just the state.
        assertEquals(40f, screen.binding.slider.value, 0.5f)
        // The restored photo is what gets saved, so the file is a JPEG.
        assertFalse(savedIsPng(save()))
        screen.binding.redo.performClick()
        idle()
        assertEquals(other, state.selectedItemId!!.second)
    }

    @Test
    fun savingWithTransparentSelectedKeepsTheTransparency() {
        // With nothing picked the transparent default is used; the pixel at (10, 10) lies outside
        // the dark block of the test photo, so it must have alpha 0.
        val saved = save()
        assertTrue(savedIsPng(saved))
        assertEquals(0, Color.alpha(android.graphics.BitmapFactory.decodeFile(saved.path).getPixel(10, 10)))
    }
}
