package ixvelio.app.remove.network.model

import androidx.annotation.Keep

/**
 * The reply of ApiService.getIpInfo, which nothing calls or reads.
 */
@Keep
class IpInfoModel
