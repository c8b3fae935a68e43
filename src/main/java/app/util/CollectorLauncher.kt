/*
 * Lets Java start the crop screen's URI, state and error collectors on the fragment's view
 * lifecycle through collectOnStart. Each overload only wraps the collector's collect call, and the
 * Job that collectOnStart returns is dropped.
 */
package app.util

import app.removebg.crop.CropErrorCollector
import app.removebg.crop.CropStateCollector
import app.removebg.crop.CropUriCollector
import extensions.collectOnStart
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment

/** Starts the crop screen's collectors for Java: each runs while the fragment's view is started. */
object CollectorLauncher {
    /**
     * Call this once the view exists, since collectOnStart reads viewLifecycleOwner.
     */
    @JvmStatic
    fun launch(fragment: CropImageFragment, collector: CropUriCollector) {
        fragment.collectOnStart { collector.collect(fragment) }
    }

    @JvmStatic
    fun launch(fragment: CropImageFragment, collector: CropStateCollector) {
        fragment.collectOnStart { collector.collect(fragment) }
    }

    @JvmStatic
    fun launch(fragment: CropImageFragment, collector: CropErrorCollector) {
        fragment.collectOnStart { collector.collect(fragment) }
    }
}
