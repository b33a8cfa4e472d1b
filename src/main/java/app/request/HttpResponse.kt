package app.request

/**
 * What HttpClient.sendRequest hands to ResponseCallback.onSuccess: the status code, the response
 * headers and the body bytes (empty for 204).
 */
class HttpResponse(
    val code: Int,
    val headers: List<Header>,
    val data: ByteArray,
)
