/*
 * Combines a progress resource and a download result into one pair, the shape
 * DownloadProgressCollector2 consumes, with no checks or changes.
 */
package zalroria.ikara.ikarasdk.core.repository

import video.VideoLinkResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.Resource

/**
 * Pairs resource progress with the download result.
 */
class DownloadResultPairer {
    suspend operator fun invoke(
        resource: Resource<Any>,
        result: ApiResult<VideoLinkResponse?>
    ): Pair<Resource<Any>, ApiResult<VideoLinkResponse?>> = Pair(resource, result)
}
