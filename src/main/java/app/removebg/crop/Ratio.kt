package app.removebg.crop

/** A crop frame's aspect: free, the image's own, or a fixed width to height. */
sealed class Ratio {
    object Free : Ratio()

    object Original : Ratio()

    data class Custom(@JvmField val width: Int, @JvmField val height: Int) : Ratio()
}
