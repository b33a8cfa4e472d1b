/*
 * Shows the number of songs from a successful result; an empty list shows zero.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult
import app.model.Song

class SongListObserver(private val fragment: ChatRoomFragment) :
    Function1<ApiResult.Success<List<Song>>, Unit> {
    override fun invoke(result: ApiResult.Success<List<Song>>) {
        fragment.showNumOfSong(result.data.size)
    }
}
