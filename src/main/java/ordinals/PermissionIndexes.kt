package ordinals

/** The position, counted from 0, of a Home permission request type (1..5) in HomePermissionListener's switch. */
object PermissionIndexes {
    @JvmStatic
    fun indexOf(type: Int): Int = type - 1
}
