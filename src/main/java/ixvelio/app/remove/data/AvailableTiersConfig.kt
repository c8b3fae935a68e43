package ixvelio.app.remove.data

import androidx.annotation.Keep
import lg.b_2

@Keep
data class AvailableTiersConfig(
    @b_2("pro") val pro: Boolean?,
    @b_2("high") val high: Boolean?,
    @b_2("standard") val standard: Boolean?
) {
    /**
     * All tiers are enabled here. Parsed configs may leave any tier null.
     */
    companion object {
        @JvmField
        val defaultConfig = AvailableTiersConfig(
            pro = true,
            high = true,
            standard = true
        )
    }
}
