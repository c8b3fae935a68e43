/*
 * Packs up to four dot-separated numeric parts into one Long, three decimal digits per part.
 */
package app.common

/** Version strings as comparable numbers: "1.0.9" -> 1_000_009_000 style; unreadable -> 0. */
object CompareUtils {
    @JvmStatic
    fun parseVersion(version: String?): Long {
        val parts = version?.trim()?.split('.') ?: return 0L
        if (parts.isEmpty() || parts.size > 4) return 0L
        var value = 0L
        for (i in 0 until 4) {
            val part = if (i < parts.size) parts[i].toLongOrNull() ?: return 0L else 0L
            // Each part is clamped to 0..999, so "1.1500" gives 1,999,000,000.
            value = value * 1000 + part.coerceIn(0, 999)
        }
        return value
    }
}
