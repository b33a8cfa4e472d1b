/*
 * Merges API result flows into one flow of arrays, each array holding every source's latest result
 * at that source's index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zalroria.ikara.ikarasdk.core.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import okhttp3.ResponseBody
import zalroria.ikara.ikarasdk.core.data.ApiResult

// Combines the flows and emits the array of their latest values unchanged
class CombinedFlow(private val flowArray: Array<out Flow<ApiResult<out ResponseBody?>?>>) : Flow<Array<ApiResult<out ResponseBody?>?>> {
    override suspend fun collect(collector: FlowCollector<Array<ApiResult<out ResponseBody?>?>>) {
        // The file-level suppression allows calling the library's internal combineInternal. Like
        // combine, it emits only after every source has produced a value.
        collector.combineInternal(flowArray, arrayFactory = {
            arrayOfNulls<ApiResult<out ResponseBody?>>(flowArray.size)
        }) { emit(it) }
    }
}
