package anime

/** The tabs of the anime result screen. */
object ResultTab {
    const val IMAGE_ONLY = 1
    const val VIDEO_EFFECT = 2
}
