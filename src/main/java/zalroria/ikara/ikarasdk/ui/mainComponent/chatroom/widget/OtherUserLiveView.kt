package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.model.Room
import app.model.Song
import app.model.User
import app.ui.binding.ViewRoomOtherUserLiveBinding
import zalroria.ikara.ikarasdk.R

/**
 * Stage of the karaoke room while another user sings: the singer (and the duet partner), the
 * song's total gift, the lucky-gift button, or the empty stage with the choose-song button.
 */
class OtherUserLiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    interface Listener {
        fun onClickUser1()
        fun onClickUser2()
        fun onClickChoiceSong()
        fun showRippleUser(user: User)
    }

    private val binding = ViewRoomOtherUserLiveBinding.inflate(LayoutInflater.from(context), this)

    /** Taps before a listener is set do nothing. */
    @set:JvmName("assignListener")
    var listener: Listener? = null

    private var liveRoom: Room? = null
    private var user: User? = null

    init {
        binding.lnSinger1.setOnClickListener { listener?.onClickUser1() }
        binding.lnSinger2.setOnClickListener { listener?.onClickUser2() }
        binding.btnChoiceSong.setOnClickListener { listener?.onClickChoiceSong() }
        setNoOneUI()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setData(liveRoom: Room, user: User) {
        this.liveRoom = liveRoom
        this.user = user
    }

    /** Empty stage: no singer, the choose-song button shows. */
    fun setNoOneUI() {
        with(binding) {
            lnNoSinger.visibility = View.VISIBLE
            btnChoiceSong.visibility = View.VISIBLE
            lnShowTime.visibility = View.GONE
            lnTotalGift.visibility = View.GONE
            lottieRipple.visibility = View.GONE
        }
    }

    /** The song ended: the stage goes back to empty. */
    fun setStopLiveUI() {
        setNoOneUI()
    }

    /** Shows the singer of the song, and the partner when the song is a duet. */
    fun setOtherUserLive(song: Song) {
        with(binding) {
            lnNoSinger.visibility = View.GONE
            btnChoiceSong.visibility = View.GONE
            lnShowTime.visibility = View.VISIBLE
            lnTotalGift.visibility = View.VISIBLE
            val owner = song.owner
            nameSinger.text = owner?.name ?: ""
            Glide.with(context).load(owner?.profileImageLink).placeholder(R.drawable.ic_no_singer).into(imgCircleSinger)
            val owner2 = song.owner2
            setOwner2Visible(owner2 != null)
            if (owner2 != null) {
                nameSinger2.text = owner2.name ?: ""
                Glide.with(context).load(owner2.profileImageLink).placeholder(R.drawable.ic_no_singer).into(imgCircleSinger2)
            }
        }
    }

    fun setOwner2Visible(isVisible: Boolean) {
        binding.lnSinger2.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** Starts the singing ripple for this singer and lets the listener fetch the singer's info. */
    fun setRippleUser(user: User) {
        binding.lottieRipple.visibility = View.VISIBLE
        listener?.showRippleUser(user)
    }

    fun setLuckyGiftVisible(isVisible: Boolean) {
        binding.lnLuckyGift.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTotalGift(totalGift: Long) {
        binding.tvTotalGift.text = totalGift.toString()
    }
}
