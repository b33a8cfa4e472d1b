/*
 * On a successful song-list result, shows only the list's size, for example 3 for three songs, and
 * keeps no songs.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Song
import zalroria.ikara.ikarasdk.core.data.ApiResult

class ShowSongCount(private val fragment: ChatRoomFragment2) : Function1<ApiResult.Success<out List<Song>>, Unit> {
    override fun invoke(it: ApiResult.Success<out List<Song>>) {
        fragment.showNumOfSong(it.data.size)
    }
}
