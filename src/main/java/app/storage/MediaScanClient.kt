/*
 * Connects to the media scanner when built and scans one file once connected. If the scan yields a
 * Uri, it goes to onScanned, and the connection is then closed.
 */
package app.storage

import android.app.Activity
import android.media.MediaScannerConnection
import android.net.Uri

import java.io.File

class MediaScanClient(activity: Activity?, val file: File, val onScanned: (Uri) -> Unit) :
    MediaScannerConnection.MediaScannerConnectionClient {
    val connection: MediaScannerConnection
    override fun onMediaScannerConnected() {
        connection.scanFile(file.absolutePath, null)
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
        uri?.let(onScanned)
        connection.disconnect()
    }

    init {
        connection = MediaScannerConnection(activity, this)
        connection.connect()
    }
}
