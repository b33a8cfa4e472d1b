/*
 * Forwards every result to the wrapped collector unchanged, with no mapping or filtering applied.
 */
package zalroria.ikara.ikarasdk.core.data

import kotlinx.coroutines.flow.FlowCollector

internal class MappedCollector(
    private val collector: FlowCollector<ApiResult<*>>
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
        collector.emit(value)
    }
}
