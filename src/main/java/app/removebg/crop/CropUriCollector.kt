package app.removebg.crop

import ixvelio.app.remove.screen.removebg.crop.CropImageFragment

class CropUriCollector() {
    /** The form Java starts it in: the fragment comes again with collect. */
    constructor(fragment: CropImageFragment?, continuation: Any?) : this()

    suspend fun collect(fragment: CropImageFragment) {
        // Suspends until the flow ends; every emitted uri replaces the shown image.
        fragment.imageViewModel.cropUris.collect { uri ->
            fragment.binding.cropView.setImageUriAsync(uri)
        }
    }
}
