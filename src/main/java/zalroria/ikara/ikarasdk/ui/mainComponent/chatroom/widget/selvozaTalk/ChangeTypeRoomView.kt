package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.ChangeTypeRoomBinding

/**
 * Room-type switch in the room header. The room button opens the choices, and a choice reports
 * the room kind ("KARA" for the live karaoke room, "TALK" for the talk room) to the listener and
 * hides the choices again.
 */
class ChangeTypeRoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ChangeTypeListener {
        fun onChangeTypeRoom(typeRoom: String)
    }

    private val binding = ChangeTypeRoomBinding.inflate(LayoutInflater.from(context), this)

    @set:JvmName("assignListener")
    var listener: ChangeTypeListener? = null

    /** Seats of the talk room, kept for the talk choice. */
    var countChair = 0
        private set

    init {
        binding.rlChangeTypeRoom.setOnClickListener {
            binding.rlChangeType.visibility =
                if (binding.rlChangeType.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.rlChangeTypeLive.setOnClickListener { choose("KARA") }
        binding.rlChangeTypeTalk.setOnClickListener { choose("TALK") }
    }

    fun setListener(listener: ChangeTypeListener) {
        this.listener = listener
    }

    fun setCountChair(countChair: Int) {
        this.countChair = countChair
    }

    private fun choose(typeRoom: String) {
        hideViewUpwards()
        listener?.onChangeTypeRoom(typeRoom)
    }

    /** Closes the choices, sliding them up out of sight. */
    fun hideViewUpwards() {
        val choices = binding.rlChangeType
        if (choices.visibility != View.VISIBLE || choices.height == 0) {
            choices.visibility = View.GONE
            return
        }
        choices.animate().translationY(-choices.height.toFloat()).setDuration(200).withEndAction {
            choices.visibility = View.GONE
            choices.translationY = 0f
        }.start()
    }

    companion object {
        /** Click dispatcher entry: a click on the view closes its choices. */
        @JvmStatic
        fun hideViewOnClick(target: ChangeTypeRoomView, view: View) {
            target.hideViewUpwards()
        }
    }
}
