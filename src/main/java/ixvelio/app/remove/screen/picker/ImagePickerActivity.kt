/*
 * Picks one image for the feature named in the FEATURE extra. onCreate reads the extras, builds
 * the binding, loads a native ad and asks for a storage permission. onPermissionGranted sets up a
 * paged three-column grid and an album list whose choice reloads the grid. A grid cell or a camera
 * photo goes through handlePicked, which returns the Uri, opens the enhance mode sheet, or calls
 * openUri to have the view model prepare it; the finishUnless hooks then start the feature's
 * screen through featureLauncher. The view model's sourceUri and tempFile carry the pending image
 * between these steps.
 */
package ixvelio.app.remove.screen.picker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import app.base.ImageRemoveBackgroundTask
import app.binding.NativeAdBinding
import app.binding.NativeAdContentBinding
import app.click.ClickHandler
import app.click.EnhanceModeBottomSheet
import app.click.PermissionDialog
import app.click.PickerActionClickListener
import app.click.SheetActionClickListener
import app.picker.AlbumImagesLambda
import app.picker.ImageLoadCall
import app.picker.ImagePickerModelLambda
import app.picker.ImagePickerPermissionListener
import app.picker.ImagePickerResultHandler
import app.picker.ImagePickerUriLambda
import app.ui.imagepicker.ImagePickerGuidelineSheet
import coil.load
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.karumi.dexter.Dexter
import com.removebg.app.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PagedItem
import paging.IndexedPagingSource
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Picks an image from the device's albums or the camera for one FEATURE (REMOVAL, ENHANCE,
 * RESTYLE, ANIME, REMOVE_BACKGROUND). With SHOULD_SEND_RESULT the Uri goes back to the caller;
 * otherwise the view model prepares it and the feature's screen opens.
 */
open class ImagePickerActivity : BaseActivity() {

    override val viewModel: ImageLoadCall by viewModel()
    val vm: ImageLoadCall get() = viewModel

    @JvmField
    var binding: NativeAdBinding? = null

    /**
     * Assigned in onPermissionGranted before loadAlbum first runs, and loadAlbum is only called
     * from there.
     */
    lateinit var imagePickerController: PagingDataEpoxyController<PagedItem>

    @JvmField
    var permissionDialog: PermissionDialog? = null

    @JvmField
    var useProQuality = false

    /**
     * Read once in onCreate from the FEATURE extra; openUri and handlePicked branch on it.
     */
    private var feature: String = ""
    private var shouldSendResult = false
    private var isSamplePick = false

    /** The premium page opened from the enhance-mode sheet; on its return the pending image goes on. */
    @JvmField
    val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = viewModel.sourceUri
            // Runs the preparation again only when the plans screen returns RESULT_OK and a source
            // Uri is still pending; backing out leaves the picker as it was.
            if (result.resultCode == RESULT_OK && uri != null) openUri(uri)
        }

    /** The camera writes into the view model's temp file. */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            AdsService.appOpenBlocked = false
            // tempFile is the file handlePick created for this capture; a cancelled capture or a
            // missing file does nothing.
            val file = viewModel.tempFile
            if (result.resultCode == RESULT_OK && file != null) {
                // A camera photo takes the same path as a grid pick, never as a sample.
                handlePicked(false, Uri.fromFile(file))
                Firebase.analytics.logEvent("IMAGE_PICKER_CAMERA", Bundle())
            }
        }

    /** The feature's screen; when it returns extra_close the picker closes too. */
    private val featureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data?.getBooleanExtra("extra_close", false) == true) finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feature = intent.getStringExtra("FEATURE").orEmpty()
        shouldSendResult = intent.getBooleanExtra("SHOULD_SEND_RESULT", false)
        val root = layoutInflater.inflate(R.layout.activity_image_picker, null)
        val binding = NativeAdBinding(
            root as ConstraintLayout,
            NativeAdContentBinding.bind(root.findViewById(R.id.nativeAdContent)),
            root.findViewById<ImageView>(R.id.ivArrow),
            root.findViewById<ImageButton>(R.id.ibBack),
            root.findViewById<ImageView>(R.id.ivCamera),
            root.findViewById<ConstraintLayout>(R.id.layoutAlbum),
            root.findViewById<ConstraintLayout>(R.id.layoutContent),
            root.findViewById<LinearLayout>(R.id.layoutTitle),
            root.findViewById<EpoxyRecyclerView>(R.id.rvImages),
            root.findViewById<EpoxyRecyclerView>(R.id.rvAlbums),
            root.findViewById<Toolbar>(R.id.toolbar),
            root.findViewById<TextView>(R.id.tvTitle)
        )
        this.binding = binding
        setContentView(root)
        // The title and the arrow get the same listener code, so both react the same way.
        binding.titleView.setOnClickListener(SheetActionClickListener(5, this))
        binding.iconView.setOnClickListener(SheetActionClickListener(5, this))
        binding.closeButton.setOnClickListener(PickerActionClickListener(3, this))
        binding.thumbnail.setOnClickListener(ClickHandler(3, this))
        @Suppress("UNCHECKED_CAST")
        AdsService.loadNativeAd(AdsService.AdsPosition.IMAGE_PICKER, ImagePickerResultHandler(this) as (NativeAd?) -> Unit)
        // The guideline sheet shows only for ANIME while its counter in the snap_edit preferences
        // is still 0; mode 0 is private mode.
        if (feature == "ANIME" && IxveLioApplication.getInstance().getSharedPreferences("snap_edit", 0)
                .getInt("SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER", 0) == 0
        ) {
            ImagePickerGuidelineSheet().show(supportFragmentManager, "")
        }
        // The grid and album list are only built in onPermissionGranted, not here.
        Dexter.withContext(this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
            .withListener(ImagePickerPermissionListener(this)).check()
    }

    /** Lists the albums and the images of the chosen album (all at first). */
    fun onPermissionGranted() {
        val binding = binding ?: return
        // Items with an id use it; a null item gets a negative id from its position, position 0
        // giving -1 and position 4 giving -5, so null cells never share an id with each other.
        imagePickerController = object : PagingDataEpoxyController<PagedItem>(ITEM_DIFF) {
            override fun buildItemModel(currentPosition: Int, item: PagedItem?): EpoxyModel<*> =
                PickerImageModel(item, this@ImagePickerActivity).id(item?.id ?: -currentPosition.toLong() - 1)
        }
        imagePickerController.addLoadStateListener { ImagePickerModelLambda(this).invoke(it) }
        (binding.primaryList as EpoxyRecyclerView).apply {
            layoutManager = GridLayoutManager(this@ImagePickerActivity, 3)
            setController(imagePickerController)
        }
        // Picking an album sets the title, hides the album list and reloads the grid; a blank name
        // brings back the all-images title.
        val albumController = AlbumPickerController(getString(R.string.picker_all_images)) { album ->
            binding.titleView.text = album.ifEmpty { getString(R.string.picker_all_images) }
            setAlbumVisible(false)
            loadAlbum(album)
        }
        (binding.secondaryList as EpoxyRecyclerView).setController(albumController)
        lifecycleScope.launch {
            // Albums are read on the IO dispatcher, then handed to the controller back on the main
            // thread.
            albumController.setData(withContext(Dispatchers.IO) { viewModel.imageRepository.getAlbums() })
        }
        loadAlbum("")
    }

    /**
     * The paging collection for the album shown now; only one runs at a time.
     */
    private var albumJob: kotlinx.coroutines.Job? = null

    private fun loadAlbum(album: String) {
        // Cancelling first stops the previous album's pages from reaching the controller after a
        // switch.
        albumJob?.cancel()
        albumJob = lifecycleScope.launch {
            val sourceFactory = AlbumImagesLambda(viewModel, album)
            // Pages of 30, with the first load also 30 instead of Paging's default of three pages.
            // The factory is called each time the Pager needs a new PagingSource, such as after
            // invalidation.
            Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false, initialLoadSize = PAGE_SIZE)) { sourceFactory.invoke() as IndexedPagingSource }
                .flow.collectLatest { imagePickerController.submitData(it) }
        }
    }

    fun setAlbumVisible(visible: Boolean) {
        binding?.container?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Opens the camera to write into a new temp file of the view model. */
    fun handlePick(isSample: Boolean) {
        isSamplePick = isSample
        // A new file in the cache directory for each capture, named from the current time in
        // milliseconds.
        val file = File(cacheDir, "camera_" + System.currentTimeMillis() + ".jpg")
        viewModel.tempFile = file
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        val output = FileProvider.getUriForFile(this, "$packageName.anime.provider", file)
        // Blocked while the camera is in front; the camera callback unblocks it again.
        AdsService.appOpenBlocked = true
        cameraLauncher.launch(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        )
    }

    /** A picked image: back to the caller, or on to the feature (enhance asks for its mode first). */
    fun handlePicked(isSample: Boolean, uri: Uri) {
        isSamplePick = isSample
        // Stored before branching so premiumLauncher can find the pending image later.
        viewModel.sourceUri = uri
        if (shouldSendResult) {
            // The caller receives the Uri as the result Intent's data.
            setResult(RESULT_OK, Intent().setData(uri))
            finish()
        } else if (feature == "ENHANCE") {
            // Enhance waits on its mode sheet, which gets the Uri and the sample flag.
            EnhanceModeBottomSheet().apply {
                arguments = bundleOf("IMAGE_URI" to uri, "IS_SAMPLE" to isSample)
            }.show(supportFragmentManager, "")
        } else {
            onImageSelected(uri)
        }
    }

    fun onImageSelected(uri: Uri) {
        viewModel.sourceUri = uri
        openUri(uri)
    }

    /** Prepares the image for the feature; the ProcessState it sends opens the feature's screen. */
    fun openUri(uri: Uri) {
        // Each feature has its own preparation. Background removal runs a task on the IO
        // dispatcher inside lifecycleScope, so it is cancelled if the screen is destroyed.
        when (feature) {
            "REMOVAL" -> viewModel.handleImageForRemoveObject(uri)
            "ENHANCE" -> viewModel.handleImageForEnhance(uri)
            "RESTYLE" -> viewModel.handleImageForRestyle(uri)
            "ANIME" -> viewModel.handleImageForAnime(uri)
            "REMOVE_BACKGROUND" -> lifecycleScope.launch(Dispatchers.IO) { ImageRemoveBackgroundTask(viewModel, uri).run() }
        }
    }

    fun handleResult(ad: NativeAd) {
        // Returns quietly when there is no binding or its content is not a NativeAdContentBinding.
        val content = binding?.contentBinding as? NativeAdContentBinding ?: return
        content.headline.text = ad.headline
        content.body.text = ad.body
        content.callToAction.text = ad.callToAction
        // The asset views are registered with the NativeAdView before setNativeAd, as the ads SDK
        // expects, and the view only shows afterwards.
        content.adView.headlineView = content.headline
        content.adView.bodyView = content.body
        content.adView.callToActionView = content.callToAction
        content.adView.setNativeAd(ad)
        content.adView.visibility = View.VISIBLE
    }

    private fun openFeature(target: Class<*>) {
        featureLauncher.launch(Intent(this, target).putExtra("ARG_IS_SAMPLE_IMAGE", isSamplePick))
    }

    /**
     * Each of these hooks opens its feature through featureLauncher, so the feature's extra_close
     * result can close the picker too.
     */
    override fun finishUnlessEditPhoto() = openFeature(ixvelio.app.remove.screen.editor.EditPhotoActivity::class.java)

    override fun finishUnlessEnhance() = openFeature(ixvelio.app.remove.screen.enhance.EnhanceImageActivity::class.java)

    override fun finishUnlessRestyle() = openFeature(ixvelio.app.remove.screen.restyle.RestyleActivity::class.java)

    /** The style is chosen before the picker opens: the quality sheet asks the render type, then the result opens. */
    override fun finishUnlessAnimeResult() {
        // The loading dialog is dismissed before the quality sheet appears.
        dismissLoadingDialog()
        app.anime.QualitySelectorSheet.Launcher.show(supportFragmentManager) {
            openFeature(ixvelio.app.remove.screen.anime.result.AnimeResultActivity::class.java)
        }
    }

    override fun finishUnlessRemoveBackground() = openFeature(ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity::class.java)

    override fun onPostSave() = showLoadingIfStarted("")

    /** One cell of the grid: the image; a click picks it. */
    private class PickerImageModel(private val item: PagedItem?, private val activity: ImagePickerActivity) :
        EpoxyModel<ImageView>() {
        override fun getDefaultLayout(): Int = R.layout.item_image_picker

        // A cell without a Uri gets no click listener; passing null also clears the one a recycled
        // view had.
        override fun bind(view: ImageView) {
            val uri = item?.uri
            view.load(uri)
            view.setOnClickListener(if (uri == null) null else View.OnClickListener { activity.handlePicked(false, uri) })
        }

        // Equal only with the same item and the same base model state, so a changed item rebinds
        // its cell.
        override fun equals(other: Any?) = other is PickerImageModel && other.item == item && super.equals(other)

        override fun hashCode() = 31 * super.hashCode() + item.hashCode()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmField
        var sourceKind = 0

        private const val PAGE_SIZE = 30

        /**
         * Items are the same when their ids match; their contents are equal when the whole items
         * are equal.
         */
        private val ITEM_DIFF = object : DiffUtil.ItemCallback<PagedItem>() {
            override fun areItemsTheSame(oldItem: PagedItem, newItem: PagedItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PagedItem, newItem: PagedItem) = oldItem == newItem
        }
    }
}
