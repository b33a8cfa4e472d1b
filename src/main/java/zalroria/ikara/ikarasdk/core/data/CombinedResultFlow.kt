/*
 * Merges the given flows with combine, emitting the array of latest results once every flow has
 * produced a value and again on each later value.
 */
package zalroria.ikara.ikarasdk.core.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombinedResultFlow(
    private val flowArray: Array<Flow<ApiResult<*>>>
) : Flow<Array<ApiResult<*>>> {
    override suspend fun collect(collector: FlowCollector<Array<ApiResult<*>>>) {
        combine(*flowArray) {
            it
        }.collect(collector)
    }
}
