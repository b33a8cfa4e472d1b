/*
 * Rescales download progress paired with a download result into the 21–100 range for a downstream
 * collector. A shared IntRef holds the highest value sent, so only rising values are emitted. At
 * the top of the range it sends the result's data or failure message instead.
 */
package zalroria.ikara.ikarasdk.core.repository

import video.VideoLinkResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.Resource

/**
 * Collects download progress flow and maps to resource states.
 */
class DownloadProgressCollector2(
    private val percent: Ref.IntRef,
    private val flow: FlowCollector<Resource<Any>>
) : FlowCollector<Pair<Resource<Any>, ApiResult<VideoLinkResponse?>>> {
    override suspend fun emit(value: Pair<Resource<Any>, ApiResult<VideoLinkResponse?>>) {
        val (resource, result) = value
        when (resource) {
            is Resource.ResourceProgress -> {
                // Integer arithmetic maps 0..100 to 21..101. For example, 0 gives 21, 50 gives 61,
                // 98 gives 99 and 99 gives 100, so only inputs 99 and 100 take the completion
                // branch.
                val scaled = (resource.percent * 80 / 100) + 1 + 20
                when {
                    // Below 100, a value not above the stored one is dropped, so progress never
                    // repeats or goes backwards.
                    scaled < 100 -> if (scaled > percent.element) {
                        percent.element = scaled
                        flow.emit(Resource.ResourceProgress(scaled))
                    }
                    else -> {
                        // Completion sends 100 with the success data, or turns a failure into an
                        // error resource; any other result sends nothing.
                        percent.element = 100
                        when (result) {
                            is ApiResult.Success -> flow.emit(Resource.ResourceProgress(100, result.data))
                            is ApiResult.Failure -> flow.emit(Resource.ResourceError(result.message))
                            else -> Unit
                        }
                    }
                }
            }
            is Resource.ResourceError -> flow.emit(Resource.ResourceError(resource.message))
            else -> Unit
        }
    }
}
