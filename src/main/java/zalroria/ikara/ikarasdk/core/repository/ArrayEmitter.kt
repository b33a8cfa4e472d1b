/*
 * Wraps each array of API results, the same type CombinedFlow emits, in a ResourceProgress and
 * passes it to the wrapped collector.
 */
package zalroria.ikara.ikarasdk.core.repository

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.Resource

class ArrayEmitter<T>(private val flow: FlowCollector<Resource.ResourceProgress<Array<ApiResult<out ResponseBody?>?>>>) :
    FlowCollector<Array<ApiResult<out ResponseBody?>?>> {
    override suspend fun emit(value: Array<ApiResult<out ResponseBody?>?>) {
        // Every array gets the same fixed value 20.
        flow.emit(Resource.ResourceProgress(20, value))
    }
}
