/*
 * Holds the SnapService entries read from the "services" key and works out which of them to show.
 * availableServices keeps an entry only when its id is recognised and its enable flag is set.
 * default is a fixed instance with all five known services enabled, at indexes 0 to 4.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServicesConfig(
    @SerializedName(value = "services")
    val services: List<SnapService>
) {

    /**
     * Recomputed on every access and keeps list order without sorting by position, so a disabled
     * entry or an unknown id such as "blur" is dropped.
     */
    val availableServices: List<SnapService>
        get() = services
            .filter { it.isServiceAvailable() && it.enable }

    companion object {
        @JvmField
        val default: ServicesConfig = ServicesConfig(
            services = listOf(
                SnapService(
                    service = SnapService.SERVICE_REMOVE_OBJECT,
                    enable = true,
                    position = 0
                ),
                SnapService(
                    service = SnapService.SERVICE_ENHANCE_IMAGE,
                    enable = true,
                    position = 1
                ),
                SnapService(
                    service = SnapService.SERVICE_RESTYLE,
                    enable = true,
                    position = 2
                ),
                SnapService(
                    service = SnapService.SERVICE_ANIME,
                    enable = true,
                    position = 3
                ),
                SnapService(
                    service = SnapService.SERVICE_REMOVE_BACKGROUND,
                    enable = true,
                    position = 4
                ),
            )
        )
    }
}
