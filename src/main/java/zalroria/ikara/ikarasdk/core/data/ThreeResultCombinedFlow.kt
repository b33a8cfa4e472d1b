/*
 * Combines the flows in flowArray into one flow of result arrays, emitting once each flow has a
 * value and again whenever any flow emits.
 */
package zalroria.ikara.ikarasdk.core.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class ThreeResultCombinedFlow(
    private val flowArray: Array<Flow<ApiResult<*>>>
) : Flow<Array<ApiResult<*>>> {

    override suspend fun collect(collector: FlowCollector<Array<ApiResult<*>>>) {
        combine(*flowArray) {
            it
        }.collect(collector)
    }
}
