/*
 * Turns each link lookup result into a Resource. Success becomes progress 100 carrying the
 * VideoLinkResponse, Failure becomes an error with its message, and any other result emits
 * nothing.
 */
package zalroria.ikara.ikarasdk.core.repository

import kotlinx.coroutines.flow.FlowCollector
import video.VideoLinkResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.Resource

class Mp4LinkCollector(private val collector: FlowCollector<Resource<*>>) :
    FlowCollector<ApiResult<VideoLinkResponse>> {
    override suspend fun emit(value: ApiResult<VideoLinkResponse>) {
        when (value) {
            is ApiResult.Success -> {
                collector.emit(Resource.ResourceProgress(100, data = value.data))
            }
            is ApiResult.Failure -> {
                collector.emit(Resource.ResourceError<Any>(value.message))
            }
            else -> {
            }
        }

    }
}
