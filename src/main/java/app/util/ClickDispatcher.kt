package app.util

import android.view.View
import app.ui.binding.PreviewFragmentBinding
import com.google.android.exoplayer2.ui.d_2
import zalroria.ikara.ikarasdk.ui.dialog.FriendInviteDialog
import zalroria.ikara.ikarasdk.ui.dialog.GiftRankDialog
import zalroria.ikara.ikarasdk.ui.dialog.MoreActionDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.ShareFriendAdapter
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.SofaSeatAdapter
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ExitDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift.LuckyGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BottomShowTimeView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.OtherUserLiveView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvoZaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.SoundWaveCustom
import zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect.KaraokeEffectFragment
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricPreviewFragment
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordFragment
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.ButtonView
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.HeaderNewView

/** Forwards a click to the handler selected by [type], passing [target] along. */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> (target as CancelableDialog).cancel()
            1 -> d_2.a(target as d_2)
            2 -> {
                val controlView = (target as d_2.i_2).`this$0$`
                val player = controlView.E0
                // 29 is the command code that must be available before the parameters may be changed
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = controlView.E0.getTrackSelectionParameters()
                    controlView.E0.setTrackSelectionParameters(
                        parameters.buildUpon().clearOverridesOfType(3).resetSelectionFlags().build()
                    )
                    controlView.k.dismiss()
                }
            }
            3 -> FriendInviteDialog.onHideKeyboardClicked(target as FriendInviteDialog, view)
            4 -> MoreActionDialog.onZoOutRoomClick(target as MoreActionDialog, view)
            5 -> GiftRankDialog.onWeekTabClick(target as GiftRankDialog, view)
            6 -> ShareFriendAdapter.ShareFriendViewHolder.onShareIconClick(target as ShareFriendAdapter, view)
            7 -> SofaSeatAdapter.SofaSeatViewHolder.onSeatPress(target as SofaSeatAdapter, view)
            8 -> ExitDialog.onDismissClick(target as ExitDialog, view)
            9 -> ChatRoomGiftDialog.onSendGiftClick(target as ChatRoomGiftDialog, view)
            10 -> LuckyGiftDialog.onBackgroundClick(target as LuckyGiftDialog, view)
            11 -> BottomShowTimeView.forwardOpenSelectSong(target as BottomShowTimeView, view)
            12 -> OtherUserLiveView.dispatchUser1Click(target as OtherUserLiveView, view)
            13 -> LiveStageSelvoZaTalkView.handleClickUser2(target as LiveStageSelvoZaTalkView, view)
            14 -> SoundWaveCustom.onToneMinusClick(target as SoundWaveCustom, view)
            15 -> KaraokeEffectFragment.selectBassClick(target as KaraokeEffectFragment, view)
            16 -> LyricPreviewFragment.incrementDelay(target as PreviewFragmentBinding, view)
            17 -> RecordFragment.dismissFontSizeDialog(target as RecordFragment, view)
            18 -> ButtonView.handleButtonClick(target as ButtonView, view)
            else -> HeaderNewView.handleEditLyricClick(target as HeaderNewView, view)
        }
    }
}
