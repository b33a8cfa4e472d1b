/*
 * Rescales download progress from an inner flow into the range 21 to 101 and forwards a value only
 * when it rises. The highest value is kept in a shared IntRef so that the caller sees the same
 * number. Once the scaled value reaches 100, it emits 100 together with a VideoLinkResponse that
 * holds the song's videoUrl. Errors are forwarded, and any other Resource kind is dropped.
 */
package zalroria.ikara.ikarasdk.core.repository

import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.FlowCollector
import app.model.Song
import video.VideoLink
import video.VideoLinkResponse
import zalroria.ikara.ikarasdk.core.data.Resource

class DownloadProgressCollector(
    private val percent: IntRef,
    private val collector: FlowCollector<Resource<*>>,
    private val song: Song
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        when (value) {
            is Resource.ResourceProgress<*> -> {
                // Integer math maps 0 to 21, 50 to 61 (4000/100 = 40, then + 21), and 99 to 100,
                // which takes the completion branch.
                val calculateProcess = value.percent * 80 / 100 + 1 + 20
                // The completion branch emits whenever the scaled value is 100 or more, even if
                // 100 was already sent.
                if (calculateProcess >= 100) {
                    percent.element = 100
                    // set interval download to completed 100%
                    val videoLinkResponse = VideoLinkResponse()
                    val videoLink = VideoLink()
                    videoLink.url = song.videoUrl
                    videoLinkResponse.videos = arrayListOf(videoLink)
                    collector.emit(
                        Resource.ResourceProgress(
                            percent.element,
                            data = videoLinkResponse
                        )
                    )
                } else if (calculateProcess > percent.element) {
                    percent.element = calculateProcess
                    collector.emit(Resource.ResourceProgress<Any>(calculateProcess))
                }
            }
            is Resource.ResourceError -> {
                collector.emit(Resource.ResourceError<Any>(value.message))
            }
            else -> {
            }
        }
    }
}
