/*
 * On each combined array, saves the first three data values and then forwards all of source when
 * every entry is a Success; otherwise it emits the failure chosen from the array by
 * getFirstResultFailure.
 */
package zalroria.ikara.ikarasdk.core.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class CombinedResultWithSaveCollector(
    private val saveCallResult: suspend (Any?, Any?, Any?) -> Unit,
    private val flowCollector: FlowCollector<ApiResult<*>>,
    private val source: Flow<ApiResult<*>>
) : FlowCollector<Array<ApiResult<*>>> {

    override suspend fun emit(value: Array<ApiResult<*>>) {
        if (value.all { it is ApiResult.Success<*> }) {
            // The array must hold at least three entries or the indexing throws.
            saveCallResult(
                ApiResult.Success::class.java.cast(value[0])!!.data,
                ApiResult.Success::class.java.cast(value[1])!!.data,
                ApiResult.Success::class.java.cast(value[2])!!.data
            )
            // Suspends until source completes, so later combined arrays wait meanwhile.
            flowCollector.emitAll(source)
        } else {
            flowCollector.emit(getFirstResultFailure<Any?>(*value))
        }
    }
}
