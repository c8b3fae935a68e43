package app.removebg.crop

import ixvelio.app.remove.screen.removebg.crop.CropImageFragment

class CropUriCollector {
    suspend fun collect(fragment: CropImageFragment) {
        // Suspends until the flow ends; every emitted uri replaces the shown image.
        fragment.imageViewModel.cropUris.collect { uri ->
            fragment.binding.cropView.setImageUriAsync(uri)
        }
    }
}
