/*
 * Turns suspend Retrofit calls into ApiResult values and can retry them. getResult and
 * getDownloadResult run the call and map a usable body, or an empty 204 reply, to a success
 * variant. Other responses go to getResultFailure, which reads the error body as JSON in one of
 * two layouts. retryIO wraps such a block and repeats it until a success variant appears.
 */
package zalroria.ikara.ikarasdk.core.api

import kotlinx.coroutines.delay
import org.json.JSONObject
import retrofit2.Response
import zalroria.ikara.ikarasdk.core.data.ApiResult
import java.io.IOException

abstract class BaseDataSource {

    companion object {}

    suspend fun <T : Any?> retryIO(
        times: Int = 3,
        initialDelay: Long = 100,
        maxDelay: Long = 1000,
        factor: Double = 2.0,
        block: suspend () -> ApiResult<T>
    ): ApiResult<T> {
        var currentDelay = initialDelay
        // The loop plus the final call gives times attempts in all. With the defaults that is
        // three calls, with waits of 100 ms and then 200 ms between them.
        repeat(times - 1) {
            try {
                val result = block()
                // Failure results are retried as well as IOExceptions. Any other exception escapes
                // at once.
                if (result is ApiResult.Success || result is ApiResult.SuccessEmpty) {
                    return result
                }
            } catch (e: IOException) {
                // you can log an error here and/or make a more finer-grained
                // analysis of the cause to see if retry is needed
                e.printStackTrace()
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        // The last attempt is neither caught nor checked, so its result or exception goes straight
        // to the caller.
        return block() // last attempt
    }

    suspend fun <T : Any?> getResult(call: suspend () -> Response<T>): ApiResult<T> {
        try {
            val response = call()

            if (response.isSuccessful) {
                return if (response.body() != null) {
                    ApiResult.Success(response.body()!!)
                } else if (response.code() == 204) {
                    ApiResult.SuccessEmpty()
                } else {
                    getResultFailure(response)
                }
            }

            return getResultFailure(response)
        } catch (e: Exception) {
            e.printStackTrace()
            // Transport errors give an empty-string code, while other exceptions give a null code,
            // so callers can tell the two apart.
            return if (e is IOException) ApiResult.Failure("", "", "", null) else getResultFailure()
        }
    }

    suspend fun <T : Any?> getDownloadResult(call: suspend () -> Response<T>): ApiResult<T> {
        try {
            val response = call()
            // The status code is not checked here, so any response with a non-null body counts as
            // a success.
            if (response.body() != null) {
                return ApiResult.SuccessBody(response.body()!!)
            }

            return getResultFailure(response)
        } catch (e: Exception) {
            e.printStackTrace()
            return if (e is IOException) ApiResult.Failure("", "", "", null) else getResultFailure()
        }
    }

    private fun <T : Any?> getResultFailure(): ApiResult<T> = ApiResult.Failure("", "", null, null)

    private fun <T : Any?> getResultFailure(response: Response<T>): ApiResult<T> {
        val errorResponse = response.errorBody()?.string() ?: "{}"

        // Flat error format: {"error": ..., "error_description": ...}
        if (JSONObject(errorResponse).optString("error_description").isNotBlank()) {
            val callStringError = JSONObject(errorResponse)
            val errorCode = callStringError.optString("error")
            val errorDescription = callStringError.optString("error_description")
            return ApiResult.Failure("", errorDescription, errorCode, null)
        }

        // Nested layout: {"error": {"error_id", "code", "message", "errors"}}. optString returns
        // an empty string for any missing key.
        val callStringError = JSONObject(errorResponse).getJSONObject("error")

        val errorId = callStringError.optString("error_id")
        val errorCode = callStringError.optString("code")
        val errorMessage = callStringError.optString("message")
        val errors = callStringError.optJSONArray("errors")

        return ApiResult.Failure(errorId, errorMessage, errorCode, errors)
    }

}
