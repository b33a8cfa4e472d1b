/*
 * Shows a bottom sheet that ranks users under three tabs (day, week and month). Each tab keeps its
 * own list, and all three are shown through one shared adapter. Construction builds the sheet,
 * wires the tabs, asks for day data through onLoadDataDay and shows the sheet at once. The caller
 * answers each load request through setDataDay, setDataWeek or setDataMonth. Only the list that
 * matches the open tab, tracked in type, is pushed to the adapter.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import app.ui.binding.TopUserInLiveRoomBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.model.User
import app.vip.VipLevelViewHolder
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchBottomSheetDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.ChatRoomUserAdapter
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.click

class GiftRankDialog(
    mContext: Context,
    private val onLoadDataDay: () -> Unit,
    private val onLoadDataWeek: () -> Unit,
    private val onLoadDataMonth: () -> Unit,
    private val openUser: (User) -> Unit,
    var showLevelVip: (VipLevelViewHolder) -> Unit
) {
    var binding: TopUserInLiveRoomBinding =
        TopUserInLiveRoomBinding.inflate(LayoutInflater.from(mContext))
    private var dialogTotalGift: TouchBottomSheetDialog? = null
    var adapter: ChatRoomUserAdapter? = null
    /**
     * Open tab: 0 is day, 1 is week and 2 is month; it starts at 0 because day data is the only
     * ranking requested at construction.
     */
    var type = 0
    private val arrayUserDay = ArrayList<User>()
    private val arrayUserWeek = ArrayList<User>()
    private val arrayUserMonth = ArrayList<User>()

    init {
        // The field is still null at this point, so this branch runs on every construction and
        // each instance builds its own sheet.
        if (dialogTotalGift == null) {
            dialogTotalGift =
                TouchBottomSheetDialog(mContext, StyleRes.BottomSheetDialog).apply {
                    behavior?.isDraggable = false
                    behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    setContentView(binding.root)
                }
            // Tapping a user passes it to openUser and then closes the sheet; the second callback
            // only forwards to showLevelVip.
            adapter = ChatRoomUserAdapter(mContext, { user ->
                openUser(user)
                dialogTotalGift?.dismiss()
            }, {
                showLevelVip(it)
            })
            binding.lnHeader.click {
                dialogTotalGift?.dismiss()
            }
            binding.listView.itemAnimator?.apply {
                changeDuration = 0
                removeDuration = 0
                addDuration = 0
            }
            binding.listView.adapter = adapter
            // The context must be a ChatRoomActivity or the cast throws; the list area is fixed at
            // half the y value from CommonUtils.getSize, so 1920 gives 960.
            val height = (CommonUtils.getSize(mContext as ChatRoomActivity)!!.y / 2)
            binding.lnContent.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            binding.header.btnDay.setOnClickListener {
                // Day data is requested only once, at construction, so switching back to this tab
                // just redisplays what has already arrived.
                if (type != 0) {
                    type = 0
                    adapter?.changeData(arrayUserDay)
                }
            }
            // Week and month rankings are loaded the first time their tab is opened
            binding.header.btnWeek.setOnClickListener {
                if (type != 1) {
                    if (arrayUserWeek.size == 0) {
                        onLoadDataWeek()
                        adapter?.resetData(arrayUserWeek)
                    } else
                        adapter?.changeData(arrayUserWeek)
                    type = 1
                }
            }
            binding.header.btnMonth.setOnClickListener {
                if (type != 2) {
                    if (arrayUserMonth.size == 0) {
                        onLoadDataMonth()
                        adapter?.resetData(arrayUserMonth)
                    } else {
                        adapter?.changeData(arrayUserMonth)
                    }
                    type = 2
                }
            }
            arrayUserDay.clear()
            arrayUserWeek.clear()
            arrayUserMonth.clear()
            onLoadDataDay()
        }
        showDialog()
    }

    /**
     * Appends rather than replaces, so users from several calls add up: 20 and then 10 leaves 30.
     * The adapter is refreshed only while the day tab is open; otherwise the list waits until
     * btnDay is tapped.
     */
    fun setDataDay(arrayUser: ArrayList<User>) {
        arrayUserDay.addAll(arrayUser)
        if (type == 0) {
            adapter?.setData(arrayUserDay)
        }
    }

    fun setDataMonth(arrayUser: ArrayList<User>) {
        arrayUserMonth.addAll(arrayUser)
        if (type == 2) {
            adapter?.setData(arrayUserMonth)
        }
    }

    fun setDataWeek(arrayUser: ArrayList<User>) {
        arrayUserWeek.addAll(arrayUser)
        if (type == 1) {
            adapter?.setData(arrayUserWeek)
        }
    }

    /**
     * The !! relies on init having created the sheet; a call while the sheet is already visible
     * does nothing.
     */
    fun showDialog() {
        if (!dialogTotalGift!!.isShowing)
            dialogTotalGift!!.show()
    }
}
