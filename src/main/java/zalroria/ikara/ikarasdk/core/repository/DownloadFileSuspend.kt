/*
 * Resolves an mp3 address, decides whether a download is needed, then downloads and saves the
 * file, reporting every step to the given collector as Resource values. The address comes from
 * url, or for a non-duet beat from a remote lookup on mp3param. Each failure path emits a
 * ResourceError and returns. A saved record whose remote file is unchanged ends with progress 100
 * and no download. Otherwise the downloaded body is saved, and the save flow's events are
 * forwarded through DownloadFileCollector.
 */
package zalroria.ikara.ikarasdk.core.repository

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.Resource
import zalroria.ikara.ikarasdk.utils.RecordFileManager

class DownloadFileSuspend(
    private val url: String?,
    private val isDuet: Boolean,
    private val context: Context,
    private val mp3param: String,
    private val repository: Repository,
    private val folderUrl: String,
    private val songId: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>) {
        // Progress starts at 10 before any network work.
        collector.emit(Resource.ResourceProgress<Any>(10))
        var mp3Url = ""
        url?.let {
            mp3Url = it
        } ?: run {
            // With no url, a duet has no fallback and fails at once, while a solo beat needs a
            // non-empty mp3param to look up a link.
            if (isDuet) {
                collector.emit(
                    Resource.ResourceError<Any>(context.getString(StringResources.msg_error_beat_is_not_existed_selvoza))
                )
                return
            } else {
                if (mp3param.isNotEmpty()) {
                    when (val it =
                        repository.remoteSource.getYtMp3Link(mp3param)) {
                        is ApiResult.Success -> {
                            // Any exception while reading the url from the lookup result is
                            // reported as the missing-beat error instead of being thrown.
                            try {
                                mp3Url = it.data.url
                            } catch (e: Exception) {
                                collector.emit(
                                    Resource.ResourceError<Any>(context.getString(StringResources.msg_error_beat_is_not_existed_selvoza))
                                )
                                return
                            }

                        }
                        is ApiResult.Failure -> {
                            collector.emit(Resource.ResourceError<Any>(it.message))
                            return
                        }
                        else -> {

                        }
                    }
                } else {
                    collector.emit(
                        Resource.ResourceError<Any>(context.getString(StringResources.msg_error_beat_is_not_existed_selvoza))
                    )
                    return
                }
            }
        }
        // The remote file is compared with the local path folderUrl + songId + ".mp3"; for
        // example, folder "/a/" and id "42" give "/a/42.mp3".
        val checkIfRemoteFileChange =
            repository.isLocalFileChange(
                mp3Url,
                folderUrl + songId + ".mp3"
            )
        val hasLocalRecord = if (isDuet) {
            RecordFileManager.checkBeatDuetMp3Record(songId)
        } else {
            RecordFileManager.checkBeatSoloMp3Record(songId)
        }
        // a saved beat whose remote file is unchanged needs no download
        val fileChange = !hasLocalRecord || (hasLocalRecord && checkIfRemoteFileChange)
        // This reduces to !hasLocalRecord || checkIfRemoteFileChange, so only an existing record
        // with a false check skips the download.
        if (!fileChange) {
            collector.emit(Resource.ResourceProgress<Any>(100))
            return
        }
        // If the result is neither Success nor Failure, nothing is emitted after the initial 10.
        when (val it = repository.remoteSource.downloadFile(mp3Url)) {
            is ApiResult.Success -> {
                // Collecting the save flow here means invoke suspends until saving finishes.
                repository.saveFileFromUrl(it.data, folderUrl, songId)
                    .collect(DownloadFileCollector(collector))
            }
            is ApiResult.Failure -> {
                collector.emit(Resource.ResourceError<Any>(it.message))
            }
            else -> {

            }
        }

    }
}
