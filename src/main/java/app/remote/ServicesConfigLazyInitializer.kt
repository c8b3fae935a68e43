package app.remote

import androidx.activity.n_2
import ixvelio.app.remove.data.ServicesConfig

object ServicesConfigLazyInitializer {
    operator fun invoke(): ServicesConfig {
        // A missing or unparsable value gives ServicesConfig.default, never null.
        return AppRemoteConfig.parseJson(
            ServicesConfig::class.java,
            n_2.d().d("KEY_SERVICES_CONFIG_SAVE_IMAGE")
        ) ?: ServicesConfig.default
    }
}
