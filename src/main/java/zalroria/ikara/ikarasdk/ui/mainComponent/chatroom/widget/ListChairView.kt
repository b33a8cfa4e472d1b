/*
 * Shows the eight seats of a chat room in a RecyclerView grid and redraws only the seats whose
 * state has changed. setDataUserChair refills the single seat list that the adapter also reads. It
 * marks the seat that belongs to the live id set by setIdLive, and it rebinds a seat's view holder
 * only when the seat no longer equals the clone saved at its last bind. Seat taps and avatar frame
 * requests from the adapter go out through the listener. changeViewChair switches between a
 * four-column and an eight-column layout, and detaching from the window clears the seat list and
 * all saved clones.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.opensource.svgaplayer.SVGAImageView
import app.ui.binding.ViewRoomListChairBinding
import app.decoration.SpacingItemDecoration
import app.model.SeatState
import app.model.User
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.ChairAdapter as ChatChairAdapter
import zalroria.ikara.ikarasdk.utils.CommonUtils

class ListChairView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewRoomListChairBinding.inflate(
        LayoutInflater.from(context), this
    )
    private var listener: ListChairListenerIKR? = null
    /**
     * Starts as eight empty seats and is only changed in place with clear and addAll, because the
     * adapter holds this same list object.
     */
    var arrayUserChair: MutableList<SeatState> = Array(8) { SeatState() }.toMutableList()
    /**
     * Clone of each seat as last bound, with one field for each seat index from 0 to 7; null means
     * the seat is rebound on the next setDataUserChair.
     */
    private var lastChair1: SeatState? = null
    private var lastChair2: SeatState? = null
    private var lastChair3: SeatState? = null
    private var lastChair4: SeatState? = null
    private var lastChair5: SeatState? = null
    private var lastChair6: SeatState? = null
    private var lastChair7: SeatState? = null
    private var lastChair8: SeatState? = null
    private var facebookIdLive: String? = ""
    private val layoutManager = GridLayoutManager(context, 4)
    private var itemDecoration = SpacingItemDecoration(CommonUtils.dpToPx(context, 4.0f))
    /**
     * A tap looks up its seat with getOrNull, so a position with no seat in the list sends
     * nothing. The name passed on is one-based: position 2 gives "chair3".
     */
    private var userChairAdapter =
        ChatChairAdapter(context, { position ->
            arrayUserChair.getOrNull(position)?.let { chair ->
                listener?.onUserChairClick(
                    position, "chair" + (position + 1) + "", chair
                )
            }
        },{ user,viewPng,viewSvga ->
            listener?.showFrameAvatarUser(viewPng,viewSvga,user)
        })

    interface ListChairListenerIKR {
        fun onUserChairClick(
            currentPosition: Int,
            nameClick: String,
            chair: SeatState
        )

        fun showFrameAvatarUser(viewPng: ImageView?, viewSvga: SVGAImageView?, user: User)
    }

    init {
        binding.rvChair.addItemDecoration(itemDecoration)
        // The adapter binds from the same seat list that setDataUserChair refills.
        userChairAdapter.arrayChair = arrayUserChair
        binding.rvChair.adapter = userChairAdapter
        binding.rvChair.layoutManager = layoutManager
        binding.lnListChair.gravity = Gravity.CENTER
    }

    fun setIdLive(facebookIdLive: String?) {
        this.facebookIdLive = facebookIdLive
    }

    fun changeViewChair(isChanged: Boolean) {
        // With an empty seat list the layout is left unchanged.
        if (arrayUserChair.size > 0) {
            if (isChanged) {
                // The old decoration is removed before its replacement is added; otherwise both
                // spacings would apply to every item.
                binding.rvChair.removeItemDecoration(itemDecoration)
                itemDecoration = SpacingItemDecoration(
                    CommonUtils.dpToPx(context, 4.0f)
                )
                binding.rvChair.addItemDecoration(itemDecoration)
                layoutManager.spanCount = 4
                binding.lnListChair.gravity = Gravity.CENTER
            } else {
                // This branch gives eight columns with no spacing, aligned to the start; the other
                // branch gives four columns with 4 dp spacing, centred.
                binding.rvChair.removeItemDecoration(itemDecoration)
                itemDecoration = SpacingItemDecoration(
                    CommonUtils.dpToPx(context, 0.0f)
                )
                binding.rvChair.addItemDecoration(itemDecoration)
                layoutManager.spanCount = 8
                binding.lnListChair.gravity = Gravity.START
            }
        }
    }

    fun setListener(
        listener: ListChairListenerIKR
    ) {
        this.listener = listener
    }

    /**
     * Clearing the saved clones makes the first setDataUserChair after reattaching rebind every
     * seat.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        arrayUserChair.clear()
        lastChair1 = null
        lastChair2 = null
        lastChair3 = null
        lastChair4 = null
        lastChair5 = null
        lastChair6 = null
        lastChair7 = null
        lastChair8 = null
    }

    /**
     * Turns the network-error image on for the seat at index, which must be a valid position in
     * arrayUserChair.
     */
    fun setChairNetworkError(index: Int) {
        val viewHolder = binding.rvChair.findViewHolderForAdapterPosition(index) as ChatChairAdapter.ChairViewHolder
        viewHolder.showImageNetworkError(context,arrayUserChair[index], true)
    }

    // Rebinds only the chairs whose state differs from the last bound copy
    @Throws(CloneNotSupportedException::class)
    fun setDataUserChair(arrayUser: List<SeatState>) {
        // Only the first eight entries are compared and rebound, but any further entries are still
        // copied into the list.
        arrayUserChair.clear()
        arrayUserChair.addAll(arrayUser)
        for (i in arrayUser.indices) {
            when (i) {
                0 -> {
                    // isSing is set on the caller's seat object before the comparison, so both the
                    // comparison and the saved clone include it.
                    checkIdLiveInChair(arrayUser[0])
                    if (lastChair1 == null || lastChair1 != arrayUser[0]) {
                        // The clone is saved as the snapshot for the next call, kept as a separate
                        // object from the one now held in the list.
                        lastChair1 = arrayUser[0].clone() as SeatState?
                        setDataToView(0)
                    }
                }
                1 -> {
                    checkIdLiveInChair(arrayUser[1])
                    if (lastChair2 == null || lastChair2 != arrayUser[1]) {
                        lastChair2 = arrayUser[1].clone() as SeatState?
                        setDataToView(1)
                    }
                }
                2 -> {
                    checkIdLiveInChair(arrayUser[2])
                    if (lastChair3 == null || lastChair3 != arrayUser[2]) {
                        lastChair3 = arrayUser[2].clone() as SeatState?
                        setDataToView(2)
                    }
                }
                3 -> {
                    checkIdLiveInChair(arrayUser[3])
                    if (lastChair4 == null || lastChair4 != arrayUser[3]) {
                        lastChair4 = arrayUser[3].clone() as SeatState?
                        setDataToView(3)
                    }
                }
                4 -> {
                    checkIdLiveInChair(arrayUser[4])
                    if (lastChair5 == null || lastChair5 != arrayUser[4]) {
                        lastChair5 = arrayUser[4].clone() as SeatState?
                        setDataToView(4)
                    }
                }
                5 -> {
                    checkIdLiveInChair(arrayUser[5])
                    if (lastChair6 == null || lastChair6 != arrayUser[5]) {
                        lastChair6 = arrayUser[5].clone() as SeatState?
                        setDataToView(5)
                    }
                }
                6 -> {
                    checkIdLiveInChair(arrayUser[6])
                    if (lastChair7 == null || lastChair7 != arrayUser[6]) {
                        lastChair7 = arrayUser[6].clone() as SeatState?
                        setDataToView(6)
                    }
                }
                7 -> {
                    checkIdLiveInChair(arrayUser[7])
                    if (lastChair8 == null || lastChair8 != arrayUser[7]) {
                        lastChair8 = arrayUser[7].clone() as SeatState?
                        setDataToView(7)
                    }
                }
            }
        }
    }

    /**
     * isSing becomes true only for a seat whose user's facebookId equals the live id. An empty
     * seat gets false, and a null seat is left unchanged.
     */
    private fun checkIdLiveInChair(chairUser: SeatState?) {
        if (chairUser != null) {
            chairUser.isSing = if (chairUser.user != null) {
                chairUser.user?.facebookId == facebookIdLive
            } else {
                false
            }
        }
    }

    /**
     * If the seat has no view holder at the moment, nothing is drawn here. Its clone is already
     * saved, so this seat is not rebound again until its state changes.
     */
    private fun setDataToView(index: Int) {
        val viewHolder =
            binding.rvChair.findViewHolderForAdapterPosition(index) as ChatChairAdapter.ChairViewHolder?
        if (viewHolder != null) {
            viewHolder.bind(context, arrayUserChair[index])
            // After each bind the network-error image for that seat is switched off.
            viewHolder.showImageNetworkError(context, arrayUserChair[index], false)
        }
    }
}
