/*
 * Builds and immediately shows a non-draggable bottom sheet of room actions: family, share/invite,
 * leave room and room info. Each row dismisses the sheet before invoking its constructor callback.
 * Which rows are visible depends on liveRoom.family and isGameRoom.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import app.ui.binding.MoreActionDialogBinding
import app.model.Room
import app.model.User

import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchBottomSheetDialog

class MoreActionDialog(mContext: Context, var user: User, var liveRoom: Room, var backgroundId: String, private val isGameRoom: Boolean = false,
                       private val onRlGiaToc: (() -> Unit), private val onRlZoOutRoom: (() -> Unit), private val onInviteFriend: (() -> Unit), private val onOpenRoomInfo: (() -> Unit)) {
    var binding: MoreActionDialogBinding = MoreActionDialogBinding.inflate(LayoutInflater.from(mContext))
    private var dialogMoreAction: TouchBottomSheetDialog? = null

    init {
        if (dialogMoreAction == null) {
            dialogMoreAction = TouchBottomSheetDialog(mContext, R.style.BottomSheetDialog)
            // Dragging is disabled, and clearing FLAG_DIM_BEHIND leaves the screen behind
            // undimmed.
            dialogMoreAction!!.behavior.isDraggable = false
            dialogMoreAction?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialogMoreAction!!.setContentView(binding.root)
            binding.apply {
                // The family row shows only when the room has a family. The game-room check below
                // can still hide it.
                if (liveRoom.family != null) {
                    rlGiaToc.visibility = View.VISIBLE
                } else rlGiaToc.visibility = View.GONE
                // The sheet is already dismissing when each callback runs.
                rlGiaToc.setOnClickListener { dialogMoreAction?.dismiss(); onRlGiaToc.invoke() }
                rlShareRoom.setOnClickListener { dialogMoreAction?.dismiss(); onInviteFriend.invoke() }
                rlZoOutRoom.setOnClickListener { dialogMoreAction?.dismiss(); onRlZoOutRoom.invoke() }
                rlInfoRoom2.setOnClickListener { dialogMoreAction?.dismiss(); onOpenRoomInfo.invoke() }
                // Game rooms hide the family, info and leave rows whatever the family check set,
                // leaving share as the only one of these four rows.
                if (isGameRoom) {
                    rlGiaToc.visibility = View.GONE
                    rlInfoRoom2.visibility = View.GONE
                    rlZoOutRoom.visibility = View.GONE
                }
            }
        }
        // Constructing the class shows the sheet at once.
        showDialog()
    }

    /**
     * Nothing happens while the sheet is already showing. The non-null assertion depends on init
     * having created dialogMoreAction.
     */
    fun showDialog() {
        if (!dialogMoreAction!!.isShowing) {
            dialogMoreAction?.show()
        }
    }
}
