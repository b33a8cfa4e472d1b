package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.view.ViewTreeObserver
import androidx.databinding.ViewDataBinding
import app.ui.binding.FragmentChatRoomNewBinding
import app.ui.binding.FragmentGameRoomBinding

/**
 * Global layout listener that routes to the chat room handler (kind 0) or the
 * game room handler (any other kind), casting the captured binding and host.
 */
internal class GlobalLayoutDispatcher(
    val binding: ViewDataBinding,
    val host: ChatRoomFragment,
    val holder: kotlin.jvm.internal.b0_2,
    val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // kind must match the runtime types: 0 needs FragmentChatRoomNewBinding with
        // ChatRoomFragmentNew, otherwise FragmentGameRoomBinding with GameRoomFragment, or the
        // cast throws.
        when (kind) {
            0 -> ChatRoomFragmentNew.handleGlobalLayout(
                binding as FragmentChatRoomNewBinding,
                host as ChatRoomFragmentNew,
                holder
            )
            else -> GameRoomFragment.hideKeyBoardListener(
                binding as FragmentGameRoomBinding,
                host as GameRoomFragment,
                holder
            )
        }
    }
}
