/*
 * Builds a lyric upload request from a song, XML lyric text and the stored platform, language,
 * package name and device id. Setting it on the single-shot event drives a switchMap that
 * serializes the request with Gson, passes it through DigitalSignature.encryption and exposes the
 * repository result as LiveData.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric

import androidx.lifecycle.switchMap

import androidx.lifecycle.asLiveData as toLiveData
import app.model.Song
import request.AddLyricRequest

import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.livedata.SingleLiveEvent
import zalroria.ikara.ikarasdk.ui.base.FirebaseViewModel
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.signature.DigitalSignature

class AddLyricViewModel(
    val repository: Repository,
    val spUtils: SdkPreferences
) : FirebaseViewModel() {
    private val addLyricRequest = SingleLiveEvent<AddLyricRequest>()

    /**
     * switchMap only runs while addLyricObserve has an active observer, so the UI must observe it
     * before calling addLyric. Each new request replaces the previous source.
     */
    val addLyricObserve = addLyricRequest.switchMap {
        val encrypt = DigitalSignature.encryption(
            GsonUtils.serialize(
                it
            )
        )
        repository.addLyric(encrypt).toLiveData()
    }

    fun addLyric(song: Song?, lyricInXml: String) {
        addLyricRequest.value = AddLyricRequest().apply {
            platform = spUtils.platform
            language = spUtils.language
            packageName = spUtils.packageName
            userId = spUtils.deviceId

            // A null song throws here.
            songId = song!!._id
            type = 1L
            // parentLyric is set only when the song has a selected lyric; otherwise it keeps the
            // request's default.
            song.selectedLyric?.let {
                parentLyric = it.key
            }
            lyricContent = lyricInXml
        }
    }
}
