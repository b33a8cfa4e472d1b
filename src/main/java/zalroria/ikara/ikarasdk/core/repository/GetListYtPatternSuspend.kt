/*
 * Runs one request per pattern, after putting the video id in place of the placeholder in each
 * request's parameter values. It emits progress 10 first, then combines the resulting flows.
 * combine emits only after every flow has produced a value, and again whenever any flow updates.
 * Each emission carries the latest results as an array in request order, at progress 100.
 */
package zalroria.ikara.ikarasdk.core.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.youtube.YtPatternRequest
import okhttp3.ResponseBody
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.Resource

class GetListYtPatternSuspend(
    private val ytPatternRequest: List<YtPatternRequest>,
    private val videoId: String,
    private val repository: Repository
) {
    suspend operator fun invoke(emit: FlowCollector<Resource.ResourceProgress<Array<ApiResult<ResponseBody>>>>) {
        emit.emit(Resource.ResourceProgress(10))
        val listFlow: MutableList<Flow<ApiResult<ResponseBody>>> =
            ArrayList(ytPatternRequest.size)
        ytPatternRequest.forEach { request ->
            // put the video id in place of its placeholder in a copy of the request params
            val params = HashMap(request.params)
            params.keys.forEach { k ->
                if (params[k] != null && params[k]!!.contains("<YOUTUBEID>")) {
                    params[k] = params[k]!!.replace("<YOUTUBEID>", videoId)
                }
            }
            listFlow.add(
                repository.getYtPattern(
                    request.method!!,
                    request.url!!,
                    request.headers,
                    params
                )
            )
        }
        combine(*listFlow.toList().toTypedArray()) { it }
            .collect { emit.emit(Resource.ResourceProgress(100, it)) }

    }

}
