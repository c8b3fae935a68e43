/*
 * Decodes the services config JSON through AppRemoteConfig.parseJson and falls back to
 * ServicesConfig.default. AppRemoteConfig calls it once through its lazy servicesConfig.
 */
package app.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.data.ServicesConfig

object ServicesConfigLazyInitializer {
    operator fun invoke(): ServicesConfig {
        return AppRemoteConfig.parseJson(
            ServicesConfig::class.java,
            FirebaseRemoteConfig.getInstance().getString("KEY_SERVICES_CONFIG_SAVE_IMAGE")
        ) ?: ServicesConfig.default
    }
}
