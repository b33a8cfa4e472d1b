package zalroria.ikara.ikarasdk.core.repository

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody as YtPattern
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.Resource

/**
 * Each combined array is wrapped as progress with a fixed value of 20 and passed to the outer
 * collector.
 */
class ArrayEmitter<T>(private val flow: FlowCollector<Resource.ResourceProgress<Array<ApiResult<out YtPattern?>?>>>) :
    FlowCollector<Array<ApiResult<out YtPattern?>?>> {
    override suspend fun emit(value: Array<ApiResult<out YtPattern?>?>) {
        flow.emit(Resource.ResourceProgress(20, value))
    }
}
