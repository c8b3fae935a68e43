/*
 * Drives the anime feature under Robolectric against BackendServer, which setUp starts and
 * tearDown stops, with its address passed through the base_endpoint system property. Tests reach
 * the result screen in one of two ways: stylePicker walks from the launcher through Home's
 * announcement, while resultScreen prepares the photo and the selection through Koin and starts
 * the screen directly. transformed then waits for the first result. Every wait goes through
 * waitUntil, which steps the main looper so posted work and server replies land, and fails after a
 * minute.
 */
package anime

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.anime.QualitySelectorSheet
import app.anime.RenderType
import app.models.AnimeSettings
import app.remote.BitmapHandler
import app.click.AnimeAnnouncementDialog
import app.click.CommonDialog
import app.click.ConfirmDialog
import app.remote.ImageRepository
import com.removebg.app.AppLauncher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.removebg.app.R
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.FakeMediaStore
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.io.File
import java.time.Duration

/**
 * The anime styles from the app's start against the backend stand-in: Home's anime entry, the
 * styles by category, a style, a photo from the picker, the quality and the transformed image; a
 * premium style's plans and the tutorial; then on the result screen the variants, the video, the
 * gallery saves (also one that ends while the screen is stopped), sharing, the server's rate limit, a failed transform's retry and the question on back.
 */
@RunWith(RobolectricTestRunner::class)
class AnimeStylesTest {
    /**
     * This is a getter, so each use reads the application Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is the upper bound for every waitUntil and AppLauncher.next call; only the first launch
     * in stylePicker uses a shorter five seconds.
     */
    private val wait = Duration.ofSeconds(60)

    @Before
    fun setUp() {
        // The string start returns becomes base_endpoint. The server-error test reads its port
        // back from it to start the server again at the same address.
        System.setProperty("base_endpoint", BackendServer.start(0, app.getString(R.string.api_key)))
        // Granted before any screen starts, so no screen in these tests meets this permission as
        // denied.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Home's onboarding seen up to the anime announcement, which is Home's way into the styles.
        app.getSharedPreferences("snap_edit", 0).edit().putBoolean("HAD_SHOW_HOME_TUTORIAL", true)
            .putBoolean("SHOW_ENHANCE_ANNOUNCEMENT", true).commit()
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        // The anime limit and the remote config file are set only by some tests. Clearing all
        // three properties keeps them from reaching the next test.
        System.clearProperty("base_endpoint")
        System.clearProperty("server.anime.limit")
        System.clearProperty("firebase.remoteconfig.values")
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // The deadline is in wall-clock time, because idleFor moves only the looper's simulated
        // clock.
        val end = System.currentTimeMillis() + wait.toMillis()
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // Each pass runs main-looper tasks due within the next 50 ms of simulated time. It
            // then sleeps 20 ms of real time so background threads, such as network calls, can
            // progress.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Returns every view of the given type in the window, found depth first from the decor view;
     * it is empty when there is none.
     */
    private fun <T : View> Activity.views(type: Class<T>): List<T> =
        ArrayList<T>().also { collect(window.decorView, type, it) }

    private fun <T : View> collect(view: View, type: Class<T>, out: MutableList<T>) {
        if (type.isInstance(view)) out.add(type.cast(view))
        // Recursion into each child finds views at any depth, including list items that exist
        // after layout.
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), type, out)
    }

    private fun layOut(activity: Activity) = activity.window.decorView.run {
        // Measures and lays out the whole window at exactly 1080 by 1920. Lists such as
        // RecyclerView create their item views only during layout, so the waits below call this
        // before looking for items.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Home (from the launcher) -> the anime announcement's button -> the style picker with its styles. */
    private fun stylePicker(): EffectSelectionActivity {
        // launch may return an earlier screen, so next is followed until Home is reached. A null
        // from next means no activity came within the wait.
        var home = AppLauncher.launch(Duration.ofSeconds(5))
        while (home !is HomeActivity) home = AppLauncher.next(wait) ?: throw AssertionError("Home not reached")
        // The announcement is a fragment, so it is looked for in Home's fragment manager rather
        // than among views.
        waitUntil("the anime announcement") { home.supportFragmentManager.fragments.any { it is AnimeAnnouncementDialog } }
        val announcement = home.supportFragmentManager.fragments.filterIsInstance<AnimeAnnouncementDialog>().single()
        // single() fails the test if more than one announcement is showing.
        announcement.getBinding().container.performClick()
        // The cast fails unless the announcement's button opens the style picker next.
        val picker = AppLauncher.next(wait) as EffectSelectionActivity
        // Lays out on every pass, because the style items appear only once the list has been laid
        // out with its loaded data.
        waitUntil("the styles") { layOut(picker); picker.views(AnimeEffectItemView::class.java).isNotEmpty() }
        return picker
    }

    /**
     * The result screen as the style picker's quality sheet opens it (no extras), with the photo
     * prepared as the picker prepares it and the style the style picker set: quicker than the whole
     * path, which the first test goes. The remote config shows the video tab.
     */
    private fun resultScreen(): AnimeResultActivity {
        // The file's path is set in firebase.remoteconfig.values before fetchAndActivate, so the
        // fetch that follows sees render_video.
        val values = File(app.cacheDir, "remote-config.json").apply { writeText("""{"ANIME_TRANSFORM_CONFIG": {"render_video": true}}""") }
        System.setProperty("firebase.remoteconfig.values", values.path)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val picked = File(app.cacheDir, "anime_photo.jpg")
        picked.outputStream().use {
            // A solid-colour 200 by 150 JPEG at quality 90 is the input; its pixels are never
            // checked.
            Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val handler = GlobalContext.get().get<BitmapHandler>()
        handler.prepareAnimeBitmap(Uri.fromFile(picked), 1280, handler.getProcessFile())
        // This is the selection the result screen transforms: an Effect named Ink, rendered with
        // FAST_RENDER.
        GlobalContext.get().get<ImageRepository>().selection =
            AnimeSettings(Effect("Ink", "ink", null, "Classic", false), RenderType.FAST_RENDER)
        return AppLauncher.start(Intent(app, AnimeResultActivity::class.java)) as AnimeResultActivity
    }

    /**
     * Blocks only until results is non-empty; the tests that call this start from a first
     * transformed image.
     */
    private fun transformed(): AnimeResultActivity = resultScreen().also { result ->
        waitUntil("the transform") { result.viewModel.uiState.value.results.isNotEmpty() }
    }

    @Test
    fun fromHomeAStyleAndAPhotoGiveTheTransformedImage() {
        // Registers a fake media provider under the "media" authority, holding one 640 by 480
        // image that the picker's grid should show at position 0.
        val store = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        store.addImage("Camera", 640, 480)
        val styles = stylePicker()
        // containsAll lets other visible texts appear alongside these four names.
        assertTrue(AppLauncher.visibleTexts(styles).containsAll(listOf("Classic", "Bold", "Ink", "Pastel")))

        // Pastel is found by its effect's name rather than by position, so the order of items
        // doesn't matter.
        styles.views(AnimeEffectItemView::class.java).first { it.effect?.name == "Pastel" }.performClick()
        val picker = AppLauncher.next(wait) as ImagePickerActivity
        val grid = picker.findViewById<RecyclerView>(R.id.rvImages)
        // Lays out until the grid has a holder at position 0, which exists only once the image is
        // loaded and laid out.
        waitUntil("the photo") { layOut(picker); grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("the quality sheet") { picker.supportFragmentManager.fragments.any { it is QualitySelectorSheet } }
        val sheet = picker.supportFragmentManager.fragments.filterIsInstance<QualitySelectorSheet>().single()
        // Clicking the best_look option must start the result screen, which the next line waits
        // for.
        sheet.requireView().findViewById<View>(R.id.best_look).performClick()

        val result = AppLauncher.next(wait) as AnimeResultActivity
        waitUntil("the transform") { result.viewModel.uiState.value.results.isNotEmpty() }
        // A non-empty file at animeImagePath shows the transformed image was written, and the
        // chosen style's name must be on screen.
        assertTrue(File(result.viewModel.uiState.value.selectedResult!!.animeImagePath).length() > 0)
        assertTrue(AppLauncher.visibleTexts(result).contains("Pastel"))
    }

    @Test
    fun aPremiumStyleOpensThePlansForAFreeUser() {
        val styles = stylePicker()
        // The wait passes once an item named Night is among the laid-out items after the Bold text
        // is clicked.
        styles.views(android.widget.TextView::class.java).first { it.text == "Bold" }.performClick()
        waitUntil("the Bold styles") { layOut(styles); styles.views(AnimeEffectItemView::class.java).any { it.effect?.name == "Night" } }
        styles.views(AnimeEffectItemView::class.java).first { it.effect?.name == "Night" }.performClick()
        // The test stores no premium flag, so isPremiumUser reads false. Clicking Night must then
        // open the plans screen with source select_anime_effect.
        val plans = AppLauncher.next(wait)!!
        assertEquals(PremiumPlanActivity::class.java, plans.javaClass)
        assertEquals("select_anime_effect", plans.intent.getStringExtra("source"))
    }

    @Test
    fun theStyleTutorialShowsOnTheFirstVisitOnly() {
        val styles = stylePicker()
        val tutorial = styles.findViewById<View>(R.id.btnTutorialAction)
        // isShown is true only when the view and all its ancestors are visible and attached.
        assertTrue(tutorial.isShown)
        tutorial.performClick()
        waitUntil("the tutorial closed") { !tutorial.isShown }
        // A second start of the picker stands for a later visit; whatever the first click recorded
        // must now keep the tutorial hidden.
        val again = AppLauncher.start(Intent(app, EffectSelectionActivity::class.java)) as EffectSelectionActivity
        waitUntil("the styles") { layOut(again); again.views(AnimeEffectItemView::class.java).isNotEmpty() }
        // The safe call and != true accept the button being either absent from the layout or
        // hidden.
        assertTrue(again.findViewById<View>(R.id.btnTutorialAction)?.isShown != true)
    }

    @Test
    fun refreshMakesVariantsThatUndoAndRedoBrowse() {
        val result = transformed()
        val state = result.viewModel.uiState
        // Each refresh must add one variant and keep the earlier ones, so results grows from 1 to
        // 3.
        result.findViewById<View>(R.id.refresh).performClick()
        waitUntil("a second variant") { state.value.results.size == 2 }
        result.findViewById<View>(R.id.refresh).performClick()
        waitUntil("a third variant") { state.value.results.size == 3 }
        val results = state.value.results
        // Three distinct paths mean each variant is stored in its own file.
        assertEquals(3, results.map { it.animeImagePath }.toSet().size)
        // Three different pictures: each variant's pixels differ from the others'.
        val pictures = results.map { android.graphics.BitmapFactory.decodeFile(it.animeImagePath) }
        // Bitmap.sameAs compares size, config and pixels, so any equal pair fails the test.
        assertTrue(!pictures[0].sameAs(pictures[1]) && !pictures[1].sameAs(pictures[2]) && !pictures[0].sameAs(pictures[2]))
        // After the second refresh the newest variant, results[2], is selected. Undo and redo are
        // checked with no wait, so each must take effect at once.
        assertEquals(results[2], state.value.selectedResult)

        result.findViewById<View>(R.id.btnUndo).performClick()
        assertEquals(results[1], state.value.selectedResult)
        result.findViewById<View>(R.id.btnRedo).performClick()
        assertEquals(results[2], state.value.selectedResult)
    }

    @Test
    fun theVideoTabGeneratesDownloadsAndPlaysTheVideo() {
        val result = transformed()
        // Checked before the click, since performClick would still run on a hidden view.
        assertTrue(result.findViewById<View>(R.id.videoEffect).isShown)
        result.findViewById<View>(R.id.videoEffect).performClick()
        // videoUrl turns non-empty once the video is known, and by then the local file must
        // already hold data.
        waitUntil("the video") { result.viewModel.uiState.value.videoUrl.isNotEmpty() }
        assertTrue(File(result.viewModel.uiState.value.selectedResult!!.videoInternalStoragePath).length() > 0)
        // The cast fails unless the fragment under this tag is the video result fragment,
        // including when there is none.
        val fragment = result.supportFragmentManager.findFragmentByTag("AnimeVideoResultFragment") as AnimeVideoResultFragment
        // mediaItemCount stays 0 until the player has an item, and a null player counts as 0.
        waitUntil("the player's video") { (fragment.exoPlayer?.mediaItemCount ?: 0) > 0 }
    }

    @Test
    fun savingPutsTheImageAndTheVideoInTheGallery() {
        val result = transformed()
        val save = result.findViewById<View>(R.id.saveLayout)
        // The first save, on the image tab, must show SaveResultDialog before the video tab is
        // opened and saved in turn.
        save.performClick()
        waitUntil("the saved image") { result.supportFragmentManager.fragments.any { it is SaveResultDialog } }
        result.findViewById<View>(R.id.videoEffect).performClick()
        waitUntil("the video") { result.viewModel.uiState.value.videoUrl.isNotEmpty() }
        save.performClick()
        waitUntil("the saved video") { result.viewModel.uiState.value.selectedResult!!.videoGalleryPath.isNotEmpty() }
        val saved = result.viewModel.uiState.value.selectedResult!!
        // Each pair is a saved gallery uri and the MediaStore collection it must belong to. The
        // first byte read shows the saved item has content.
        for ((uri, store) in listOf(saved.animeImageGalleryUri.toString() to MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            saved.videoGalleryPath to MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            assertTrue(uri.startsWith(store.toString()))
            app.contentResolver.openInputStream(Uri.parse(uri)).use { assertTrue(it!!.read() != -1) }
        }
    }

    @Test
    fun aSaveThatEndsWhileTheScreenIsStoppedShowsItsDialogOnReturn() {
        val result = transformed()
        // controller gives lifecycle control over the running activity, used below to stop and
        // restart it.
        val screen = AppLauncher.controller(result)
        result.findViewById<View>(R.id.saveLayout).performClick()
        // The screen stops right after the click, so the save can finish only while the screen is
        // in the background.
        screen.pause().stop()
        waitUntil("the save") { result.viewModel.uiState.value.selectedResult!!.animeImageGalleryUri != null }
        // No dialog may appear while the screen is stopped; it must come only after restart and
        // resume.
        assertTrue(result.supportFragmentManager.fragments.none { it is SaveResultDialog })
        screen.restart().resume()
        waitUntil("the saved image") { result.supportFragmentManager.fragments.any { it is SaveResultDialog } }
    }

    @Test
    fun shareSendsTheImageToTheChosenAppAndTheVideoThroughTheChooser() {
        // FileProvider keeps each authority's folders for the whole process; each Robolectric test has new ones.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val result = transformed()
        result.findViewById<View>(R.id.layoutShareFacebook).performClick()
        // nextStartedActivity takes the next recorded start, so the first one here is the image
        // share.
        val image = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, image.action)
        // The image share must target one app by its package rather than go through a chooser.
        assertEquals("com.facebook.katana", image.`package`)
        assertEquals("image/*", image.type)
        // The shared stream uri must open through the content resolver and yield at least one
        // byte.
        app.contentResolver.openInputStream(image.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!).use { assertTrue(it!!.read() != -1) }

        result.findViewById<View>(R.id.videoEffect).performClick()
        waitUntil("the video") { result.viewModel.uiState.value.videoUrl.isNotEmpty() }
        result.findViewById<View>(R.id.layoutShareMore).performClick()
        var chooser: Intent? = null
        // Polled until a start is recorded; the first one taken must be the chooser.
        waitUntil("the chooser") { chooser = shadowOf(app).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the actual share intent in EXTRA_INTENT, and that inner intent carries
        // the video type.
        assertEquals("video/*", chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
    }

    @Test
    fun aTransformPastTheServersLimitShowsTheWaitDialog() {
        // With the limit at 1, the first transform must succeed and the refresh's second transform
        // must be refused.
        System.setProperty("server.anime.limit", "1")
        val result = transformed()
        result.findViewById<View>(R.id.refresh).performClick()
        waitUntil("the wait dialog") { result.supportFragmentManager.fragments.any { it is CommonDialog } }
        val dialog = result.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        // The title marks the dialog as the rate-limit one, and results still holds only the first
        // image.
        assertEquals(result.getString(R.string.popup_error_rate_limit_title), dialog.title)
        assertEquals(1, result.viewModel.uiState.value.results.size)
    }

    @Test
    fun aServerErrorShowsRetryAndRetryTransforms() {
        // The port is read before stopping, so the server can come back at the address the app
        // already uses.
        val port = Uri.parse(System.getProperty("base_endpoint")).port
        BackendServer.stop()
        // With no server running, the first transform must fail and show the retry button. The
        // server restarts only after that.
        val result = resultScreen()
        val retry = result.findViewById<View>(R.id.btnRetry)
        waitUntil("the retry button") { retry.isShown }
        BackendServer.start(port, app.getString(R.string.api_key))
        retry.performClick()
        waitUntil("the transform") { result.viewModel.uiState.value.results.isNotEmpty() }
        // After a successful retry, the button must be hidden again.
        assertTrue(!retry.isShown)
    }

    @Test
    fun backAsksWhileTheResultIsUnsavedAndConfirmLeaves() {
        val result = transformed()
        // With the result unsaved, back must show ConfirmDialog and leave the activity running.
        result.onBackPressed()
        waitUntil("the question") { result.supportFragmentManager.fragments.any { it is ConfirmDialog } }
        assertTrue(!result.isFinishing)
        val confirm = result.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().getBinding().vConfirm
        // The confirm view's first child is its label, which must read OK.
        assertEquals("OK", (confirm.getChildAt(0) as android.widget.TextView).text.toString())
        confirm.performClick()
        // isFinishing turns true once the confirm click makes the activity finish.
        waitUntil("the screen closed") { result.isFinishing }
    }
}
