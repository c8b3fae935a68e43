package ixvelio.app.remove.network.model

/**
 * What an ApiService call ends in: the parsed body, or an error code (1500 server outage or
 * timeout, 1600 no network, else an API error: the HTTP status, or 1400 for an unreadable reply).
 * statusCode is the HTTP status when a reply came; retryAfter its Retry-After seconds.
 */
sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()
    data class Error(
        val errorCode: Int,
        val statusCode: Int? = null,
        val retryAfter: Int? = null
    ) : CustomResult<Nothing>()
}
