package app.network

import ixvelio.app.remove.network.model.CustomResult
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import retrofit2.Response

/**
 * Runs an ApiService call and turns its reply into a CustomResult: a successful reply with a body
 * is Success; a 5xx reply or a timeout is Error 1500 (server outage), no connection is Error 1600
 * (network), any other reply is Error with its HTTP status (API) and a reply that cannot be read
 * is Error 1400.
 */
object ApiCallHelper {

    suspend fun <T> safeApiCall(block: suspend () -> Deferred<Response<T>>): CustomResult<T> =
        try {
            val response = block().await()
            val body = response.body()
            val code = response.code()
            if (response.isSuccessful && body != null) {
                CustomResult.Success(body)
            } else {
                CustomResult.Error(
                    if (code >= 500) 1500 else code,
                    code,
                    response.headers()["Retry-After"]?.toIntOrNull()
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: SocketTimeoutException) {
            CustomResult.Error(1500)
        } catch (e: IOException) {
            CustomResult.Error(1600)
        } catch (e: Exception) {
            CustomResult.Error(1400)
        }

    suspend fun <T> apiCall(block: suspend () -> Deferred<Response<T>>): CustomResult<T> =
        safeApiCall(block)

    suspend fun <T> call(block: suspend () -> Deferred<Response<T>>): CustomResult<T> =
        safeApiCall(block)
}

suspend fun <T> safeApiCall(block: suspend () -> Deferred<Response<T>>): CustomResult<T> =
    ApiCallHelper.safeApiCall(block)

suspend fun <T> call(block: suspend () -> Deferred<Response<T>>): CustomResult<T> =
    ApiCallHelper.safeApiCall(block)
