/*
 * Applies a successful seat-list result to the fragment. It replaces the chair array, refreshes
 * the chair view, and records which chair the current user holds. It then decides whether the
 * footer microphone is shown or hidden, reading and writing fragment state directly.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.SeatState
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class ChairListObserver(val mFragment: SelvoZaTalkRoomFragment) :
    Function1<ApiResult.Success<List<SeatState>>, Unit> {
    override fun invoke(result: ApiResult.Success<List<SeatState>>) {
        mFragment.arrayChair.clear()
        // If the cast to MutableList fails, the array stays empty.
        mFragment.arrayChair.addAll(result.data as? MutableList<SeatState> ?: mutableListOf())

        var isHaveMc = mFragment.arrayChair.any { id ->
            id.user != null
        }

        if(mFragment.currentSongLiveStream != null && isHaveMc){
            mFragment.binding.listChairSelvozaTalkView.setIdLive(mFragment.currentSongLiveStream?.owner?.facebookId)
        }

        mFragment.updateRoomTypeChair(null)
        val index = mFragment.arrayChair.indexOfFirst { id ->
            id.user != null && id.user?.facebookId == mFragment.user.facebookId
        }
        // An index of -1 (user not seated) gives "chair0", and an index of 2 gives "chair3".
        mFragment.viewModel.numberChair = "chair${index + 1}"

        if (index >= 0) {
            if (!mFragment.isConnectAnt) return
            if (!mFragment.effectViewModel.getIsPlaying()) {
                mFragment.binding.footerSelvozaView.showMicro(true)
                return
            }

            if (mFragment.currentSongLiveStream == null) return
            if (mFragment.currentSongLiveStream?.owner?.facebookId != mFragment.user.facebookId) return
        } else {
            mFragment.isConnectAnt = false
            val id = mFragment.mcInfo ?: return
            if (id.facebookId == mFragment.user.facebookId) return
        }
        // Reached when the user is seated, connected, playing, and owns the current stream, or is
        // unseated while a different user is mc.
        mFragment.binding.footerSelvozaView.showMicro(false)
    }
}
