/*
 * Ignores a failed live-song result; the handler body is empty.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Song
import zalroria.ikara.ikarasdk.core.data.ApiResult

object ChatRoomSongLiveErrorHandler : Function1<ApiResult.Failure<Song>, Unit> by ({

})
