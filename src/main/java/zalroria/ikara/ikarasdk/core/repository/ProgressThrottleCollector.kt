/*
 * Rescales raw progress resources into the 21–100 range for a downstream collector, forwards
 * errors and drops other resource types. A shared IntRef keeps the highest value sent.
 */
package zalroria.ikara.ikarasdk.core.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.core.data.Resource

/**
 * Emits progress changes only when percent increases, handles completion and errors.
 */
class ProgressThrottleCollector(
    private val percent: Ref.IntRef,
    private val flow: FlowCollector<Resource<Any>>
) : FlowCollector<Resource<Any>> {
    override suspend fun emit(value: Resource<Any>) {
        when (value) {
            is Resource.ResourceProgress -> {
                val scaled = (value.percent * 80 / 100) + 1 + 20
                // Inputs 99 and 100 scale to 100 and 101. Either one is sent as 100 each time,
                // without updating the stored value.
                if (scaled >= 100) flow.emit(Resource.ResourceProgress(100))
                else if (scaled > percent.element) {
                    percent.element = scaled
                    flow.emit(Resource.ResourceProgress(scaled))
                }
            }
            is Resource.ResourceError -> flow.emit(Resource.ResourceError(value.message))
            else -> Unit
        }
    }
}
