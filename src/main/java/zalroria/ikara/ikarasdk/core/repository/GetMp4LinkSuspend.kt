/*
 * Fetches an mp4 link for param and reports it to the collector as Resource values.
 */
package zalroria.ikara.ikarasdk.core.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import video.VideoLinkResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.Resource

class GetMp4LinkSuspend(
    private val param: String?,
    private val repository: Repository
) {
    /**
     * A null param fetches and emits nothing; otherwise each result of the link flow goes through
     * Mp4LinkCollector.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>) {
        val flow: Flow<ApiResult<VideoLinkResponse>>? =
            if (param != null) repository.getYtMP4Link(param) else null
        flow?.collect(Mp4LinkCollector(collector))
    }
}
