package app.network

/**
 * Carried as the request tag of the enhance calls (ApiService.enhanceImage/enhanceProImage).
 */
interface RequestCallback {
    fun onConfirm()
    fun onDismiss()
}
