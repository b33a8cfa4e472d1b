/*
 * Streams an HTTP response body into an .mp3 file named after the recording id, in the given
 * folder. As each chunk of up to 1024 bytes is copied, it emits percentage progress resources to
 * the receiving flow collector.
 */
package zalroria.ikara.ikarasdk.core.repository

import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import zalroria.ikara.ikarasdk.core.data.Resource

/**
 * Saves the response body to an .mp3 file and emits progress updates.
 */
class FileDownloadFlow(
    private val responseBody: ResponseBody,
    private val folderUrl: String,
    private val recordingId: String
) {
    suspend fun FlowCollector<Resource<Any>>.download() {
        val bytes = ByteArray(1024)
        val contentLength = responseBody.contentLength()

        // Create folder if needed
        File(folderUrl).mkdir()

        // The folder path is joined directly to the file name, so it must already end with a path
        // separator.
        val mp3FileUrl = "$folderUrl${recordingId}.mp3"

        val input = responseBody.byteStream()
        input.use {
            val output = FileOutputStream(mp3FileUrl)
            output.use {
                var total = 0
                while (true) {
                    val read = input.read(bytes)
                    if (read == -1) break
                    total += read
                    // publishing the progress
                    if (contentLength > 0) {
                        // Multiplying by 100L keeps the product in Long; for example, 512 of 2048
                        // bytes gives 25.
                        val progress = (total * 100L / contentLength).toInt()
                        emit(Resource.ResourceProgress(progress))
                    }
                    output.write(bytes, 0, read)
                }
                // When the length is zero or negative, no per-chunk progress was sent, so a single
                // 100 marks completion.
                if (contentLength <= 0) {
                    emit(Resource.ResourceProgress(100))
                }
                output.flush()
                output.close()
                input.close()
            }
        }
    }
}
