/*
 * Collects the wrapped flow through a MappedCollector, so downstream receives the same results in
 * the same order.
 */
package zalroria.ikara.ikarasdk.core.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow(
    private val flow: Flow<ApiResult<*>>
) : Flow<ApiResult<*>> {

    override suspend fun collect(collector: FlowCollector<ApiResult<*>>) {
        flow.collect(MappedCollector(collector))
    }
}
