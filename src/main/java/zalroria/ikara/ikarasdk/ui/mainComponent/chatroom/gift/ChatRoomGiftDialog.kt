/*
 * Runs the gift picker bottom sheet for a live chat room. The constructor builds the sheet, wires
 * its buttons and passes a gift-list request to the host through getAllGifts. The host answers
 * with getAllGiftsSuccess, which builds a pager of GiftGridFragment pages. Pressing send either
 * hands off to onLuckyGift, sends one request and closes, or, for a COMBO gift, opens a 12-second
 * combo window in which every combo tap sends another request under one comboId. The host reports
 * each outcome through sendGiftInLiveRoomSuccess or sendGiftInLiveRoomFailed, which update the
 * balance and buttons, while giftChoose, comboId, arrGiftCombo and countDownTimer hold the shared
 * state.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.ui.binding.DialogGiftRoomBinding
import app.di.AppContainer
import app.model.GiftItem
import app.model.Room
import app.model.Song
import app.model.User
import app.request2.CommonRequest
import app.request2.SendGiftInLiveRoomRequest
import app.model2.GiftList

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.UUID

import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchBottomSheetDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity
import zalroria.ikara.ikarasdk.utils.SdkPreferences

/**
 * Network work goes to the host through the function parameters; this class only builds request
 * objects and updates its own views.
 */
class ChatRoomGiftDialog constructor(
    private val mContext: Context,
    private val user: User,
    private val liveRoom: Room,
    private var currentSongLiveStream: Song?,
    private val onShowAnimationGift: (GiftItem) -> Unit,
    private val onLuckyGift: () -> Unit,
    private val sendGiftInRecording: (SendGiftInLiveRoomRequest) -> Unit,
    private val showDefaultGift:(GiftItem) -> Unit,
    private val getAllGifts: (CommonRequest) -> Unit,
    private val openWallet: () -> Unit
) {

    /**
     * Inflated before the init blocks below run, because Kotlin runs property initializers and
     * init blocks in declaration order.
     */
    var binding = DialogGiftRoomBinding.inflate(LayoutInflater.from(mContext))

    /**
     * Page count comes from the gift count, eight per page and rounded up, not from how many
     * fragments were added. For example, 17 gifts gives 17 / 8 = 2 plus one partial page, so 3
     * pages.
     */
    class GiftPagerAdapter(fragment: FragmentActivity, private val gifts: List<GiftItem>) :
        FragmentStateAdapter(fragment) {
        private val arrayList = ArrayList<Fragment>()

        fun addFragment(fragment: Fragment) {
            arrayList.add(fragment)
        }

        override fun getItemCount(): Int {
            return if (gifts.size % 8 == 0) gifts.size / 8 else gifts.size / 8 + 1
        }

        // Returns the stored instance for a position rather than a new one, so the page callback
        // can call this to reach the live GiftGridFragment. Any position without an added fragment
        // gets an empty Fragment.
        override fun createFragment(position: Int): Fragment {
            return if (position < arrayList.size) {
                arrayList[position]
            } else {
                Fragment()
            }
        }

        // Clears only the stored pages; getItemCount still reports the page count derived from the
        // gift list.
        fun removeFragment() {
            arrayList.clear()
        }
    }
    private var spUtils: SdkPreferences
    init {
        // Must be assigned before the next init block, which reads it to fill the gift-list
        // request.
        spUtils = AppContainer.appComponent.spUtils
    }

    private var gifts = mutableListOf<GiftItem>()
    var giftsShopAdapter: GiftPagerAdapter? = null
    private var giftChoose: GiftItem? = null
    /**
     * Page count, recomputed in loadAdapter with the same eight-per-page rounding as the adapter.
     */
    var count = 1
    /**
     * Quantity per send; used by every request and by the balance deduction on success.
     */
    private var noItem = 1L
    /**
     * Combo taps left before the running total reaches 100; shown on the combo button.
     */
    private var noItemToTV = 1L
    /**
     * One random id shared by every request of a single combo; null whenever no combo is running.
     */
    private var comboId: String? = null
    private var countDownTimer: CountDownTimer? = null
    var timeProgress = 0
    private var dialogGift: TouchBottomSheetDialog? = null
    /**
     * Holds the selection saved by removeGiftChoose, which showDialog restores.
     */
    private var lastGiftChoose: GiftItem? = null
    /**
     * Gifts in the running combo, each carrying its accumulated noItem; a non-empty list means a
     * combo is in progress.
     */
    private var arrGiftCombo = mutableListOf<GiftItem>()
    /**
     * Assigned in init only after showDialog runs; this works at construction because giftChoose
     * is still null, so showDialog does not register it.
     */
    private var callback: ViewPager2.OnPageChangeCallback

    init {
        if (dialogGift == null) {
            //inflating a dialog
            dialogGift = TouchBottomSheetDialog(mContext, R.style.BottomSheetDialog)
            // The sheet cannot be swiped away and opens fully expanded without dimming the room
            // behind it; it closes only through dismissDialog.
            dialogGift?.behavior?.isHideable = false
            dialogGift?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            dialogGift?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialogGift?.setContentView(binding.root)
            binding.apply {
                tvErrorText1.setText(R.string.msg_empty_no_gift)
                rlXu.setOnClickListener {
                    openWallet()
                }
                rlSendGift.setOnClickListener {
                    sendGiftInRecording()
                }
                rlSendGiftCombo.setOnClickListener {
                    this@ChatRoomGiftDialog.onComboSendClick()
                }
                lnHide.setOnClickListener {
                    this@ChatRoomGiftDialog.onHideClick()
                }
                // Kept hidden until gifts arrive; loadAdapter uses the GONE state to build the
                // pages once.
                viewPager.visibility = View.GONE
                indicatorView.visibility = View.GONE
                // get all gift
                val request = CommonRequest()
                request.userId = spUtils.deviceId
                request.packageName = spUtils.packageName
                request.platform = spUtils.platform
                request.language = spUtils.language
                getAllGifts(request)
                // Stores the constructor's song again, enables sending and shows the current
                // balance.
                setValueXu(currentSongLiveStream)
            }
        }
        showDialog()
        // When a page is selected while a gift is chosen, refreshes that page's grid so its
        // highlight matches giftChoose.
        callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                giftChoose?.let { itChoose ->
                    giftsShopAdapter?.let {
                        if (position < it.itemCount) {
                            val fragment = giftsShopAdapter?.createFragment(position)
                            if (fragment is GiftGridFragment) {
                                fragment.refresh(itChoose)
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Adds noItem to the matching combo entry and computes its price times accumulated quantity.
     * At 100 or more it sends a finishing request and closes; otherwise it sends an interim
     * request and restarts the window. With price 20 and noItem 1, the entry goes 1 to 2, 3, 4, 5,
     * and the fifth item reaches 100 and finishes.
     */
    private fun onComboSendClick() {
        for (i in 0 until arrGiftCombo.size) {
            //send gift
            if(giftChoose?.id.equals(arrGiftCombo[i].id)) {
                arrGiftCombo[i].noItem = arrGiftCombo[i].noItem + noItem
                // Counts down alongside the taps: with price 20 it starts at 4 and reaches 0 on
                // the tap that finishes.
                noItemToTV--
                val price = arrGiftCombo[i].buyPrice.toLong()
                val quantity = arrGiftCombo[i].noItem.toLong()
                val totalIcoin = price * quantity
                if (totalIcoin >= 100) {
                    val request = SendGiftInLiveRoomRequest()
                    request.userId = spUtils.deviceId
                    request.platform = spUtils.platform
                    request.language = spUtils.language
                    request.packageName = spUtils.packageName
                    request.toFacebookId = currentSongLiveStream?.owner?.facebookId
                    request.giftId = giftChoose?.id
                    request.noItem = noItem
                    request.liveRoomId = liveRoom.id
                    // Reports the running total for the combo, not just this tap's quantity.
                    request.noItemSent = arrGiftCombo[i].noItem
                    request.isFinishCombo = true
                    request.comboId = comboId
                    request.facebookIdDuet = if (currentSongLiveStream?.owner2 != null) {
                        currentSongLiveStream?.owner2?.facebookId
                    } else {
                        null
                    }
                    sendGiftInRecording(request)
                    finishCombo()
                    return
                } else {
                    val request = SendGiftInLiveRoomRequest()
                    request.userId = spUtils.deviceId
                    request.platform = spUtils.platform
                    request.language = spUtils.language
                    request.packageName = spUtils.packageName
                    request.toFacebookId = currentSongLiveStream?.owner?.facebookId
                    request.giftId = giftChoose?.id
                    request.noItem = noItem
                    request.liveRoomId = liveRoom.id
                    request.noItemSent = arrGiftCombo[i].noItem
                    request.isFinishCombo = false
                    request.comboId = comboId
                    request.facebookIdDuet = if (currentSongLiveStream?.owner2 != null) {
                        currentSongLiveStream?.owner2?.facebookId
                    } else {
                        null
                    }
                    sendGiftInRecording(request)
                }
            }
        }
        // Reached only when no finishing request was sent, so the label updates and the 12-second
        // window starts over.
        binding.tvCombo.text = String.format(mContext.getString(R.string.main_user_gift_noitem), noItemToTV)
        startTimerCombo()
    }
    /**
     * Lucky gift hands off and closes. With no current song the send is refused with a toast. A
     * COMBO gift starts a combo with its first request. Any other gift is sent once and the sheet
     * closes.
     */
    private fun sendGiftInRecording() {
        binding.apply {
            giftChoose?.let { itGift ->
                if(itGift.id.equals("LUCKYGIFT", ignoreCase = false)) {
                    onLuckyGift()
                    dismissDialog()
                } else if (currentSongLiveStream != null) {
                    if (giftChoose?.type.equals("COMBO")) {
                        // A fresh id for every new combo, so the server can group its requests.
                        comboId = UUID.randomUUID().toString()
                        rlSendGift.visibility = View.INVISIBLE
                        rlSendGiftCombo.visibility = View.VISIBLE
                        rlComboBtn.visibility = View.VISIBLE
                        processSendGift.visibility = View.VISIBLE
                        startTimerCombo()
                        val val100 = 100L
                        // Taps left before the total reaches 100. Price 20: 100 % 20 == 0, so 100
                        // / 20 - 1 = 4. Price 30: 100 / 30 = 3. Price 150: 0, so the first combo
                        // tap finishes.
                        noItemToTV = if((val100 % giftChoose!!.buyPrice.toLong()) == 0L) {
                            (val100 / giftChoose!!.buyPrice.toLong()) - 1
                        } else {
                            val100 / giftChoose!!.buyPrice.toLong()
                        }
                        tvCombo.text = String.format(mContext.getString(R.string.main_user_gift_noitem), noItemToTV)
                        // Resets the running count to one send. The same object is stored in
                        // arrGiftCombo, so combo taps accumulate on it.
                        giftChoose?.noItem = noItem
                        if(!arrGiftCombo.contains(giftChoose)) {
                            arrGiftCombo.add(giftChoose!!)
                        }
                        val request = SendGiftInLiveRoomRequest()
                        request.userId = spUtils.deviceId
                        request.platform = spUtils.platform
                        request.language = spUtils.language
                        request.packageName = spUtils.packageName
                        request.toFacebookId = currentSongLiveStream?.owner?.facebookId
                        request.giftId = giftChoose?.id
                        request.noItem = noItem
                        request.liveRoomId = liveRoom.id
                        request.noItemSent = noItem
                        request.isFinishCombo = false
                        request.comboId = comboId
                        request.facebookIdDuet = if (currentSongLiveStream?.owner2 != null) {
                            currentSongLiveStream?.owner2?.facebookId
                        } else {
                            null
                        }
                        sendGiftInRecording(request)
                        showDefaultGift(giftChoose!!)
                    } else {
                        // Stays disabled until sendGiftInLiveRoomSuccess, sendGiftInLiveRoomFailed
                        // or setValueXu enables it again.
                        sendGift.isEnabled = false
                        val request = SendGiftInLiveRoomRequest()
                        request.userId = spUtils.deviceId
                        request.platform = spUtils.platform
                        request.language = spUtils.language
                        request.packageName = spUtils.packageName
                        request.toFacebookId = currentSongLiveStream?.owner?.facebookId
                        request.giftId = giftChoose!!.id
                        request.noItem = noItem
                        request.liveRoomId = liveRoom.id
                        request.noItemSent = null
                        request.isFinishCombo = false
                        request.comboId = null
                        request.facebookIdDuet = null
                        if(currentSongLiveStream?.owner2 != null) {
                            request.facebookIdDuet = currentSongLiveStream?.owner2?.facebookId
                        }
                        sendGiftInRecording(request)
                        showDefaultGift(giftChoose!!)
                        dismissDialog()
                    }
                } else {
                    // No one is performing, so any combo state is dropped and the plain send
                    // button is restored.
                    comboId = null
                    sendGift.isEnabled = true
                    rlSendGift.visibility = View.VISIBLE
                    processSendGift.visibility = View.GONE
                    rlSendGiftCombo.visibility = View.GONE
                    longToast(R.string.room_no_one)
                }
            }?:kotlin.run {
                // Reached when no gift is selected.
                longToast(R.string.error_happen)
            }
        }
    }

    fun dismissDialog() {
        binding.apply {
            // Paired with the registrations in showDialog and loadAdapter, so the callback is not
            // left attached while the sheet is closed.
            viewPager.unregisterOnPageChangeCallback(callback)
        }
        dialogGift?.dismiss()
    }

    /**
     * Deducts the cost from the local balance and redraws it. A cap gift costs 3 per item;
     * otherwise the cost is price times noItem, so a balance of 500 with price 20 becomes 480. An
     * ANIMATED gift also triggers onShowAnimationGift.
     */
    fun sendGiftInLiveRoomSuccess(isCapGift: Boolean) {
        binding.apply {
            sendGift.isEnabled = true
            rlSendGift.setBackgroundResource(R.drawable.round_send_gift)
            if (isCapGift) {
                user.totalIcoin -= 3 * noItem
                // "#,###.##" groups thousands, so 1234567 is shown as 1,234,567.
                val formatter = DecimalFormat("#,###.##")
                valueXu.text = formatter.format(user.totalIcoin).toString()
            } else {
                giftChoose?.let { itGift ->
                    user.totalIcoin -= noItem * itGift.buyPrice.toLong()
                    val formatter = DecimalFormat("#,###.##")
                    valueXu.text = formatter.format(user.totalIcoin).toString()
                    itGift.type?.let {
                        if(giftChoose?.type.equals("ANIMATED")) {
                            onShowAnimationGift(giftChoose!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the combo without sending a finishing request or closing the sheet; callers stop the
     * timer themselves.
     */
    private fun cancelCombo() {
        binding.apply {
            rlSendGift.visibility = View.VISIBLE
            rlSendGiftCombo.visibility = View.GONE
            processSendGift.setProgress(0f)
            processSendGift.visibility = View.GONE
            rlComboBtn.visibility = View.GONE
            arrGiftCombo.clear()
            comboId = null
        }
    }

    private fun cancelTimer() {
        if(countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * Closing during a combo abandons it and sends no finishing request.
     */
    private fun onHideClick() {
        if (arrGiftCombo.size > 0) {
            binding.processSendGift.setProgress(0f)
            cancelTimer()
            cancelCombo()
            dismissDialog()
        } else {
            dismissDialog()
        }
    }

    /**
     * Runs when the total reaches 100 or when the 12-second timer expires; in the timer case no
     * finishing request is sent from here.
     */
    private fun finishCombo() {
        cancelTimer()
        binding.apply {
            rlSendGift.visibility = View.VISIBLE
            rlSendGiftCombo.visibility = View.GONE
            processSendGift.visibility = View.GONE
            rlComboBtn.visibility = View.GONE
            arrGiftCombo.clear()
            comboId = null
            dismissDialog()
        }
    }

    private fun formatterIcon() {
        // A null balance is shown as 0.
        val amount: Long = user.totalIcoin ?: 0L
        val formatter = DecimalFormat("#,###.##")
        binding.valueXu.text = formatter.format(amount)
    }

    private fun hideProgress() {
        binding.processLoadGift.visibility = View.GONE
    }

    /**
     * Builds the pager only on the first call, while it is still GONE. It creates one
     * GiftGridFragment per page, and each gets the full list, its page index and a shared
     * selection handler. The cast requires the context to be a ChatRoomActivity.
     */
    private fun loadAdapter() {
        binding.apply {
            if (viewPager.visibility == View.GONE) {
                // Index 4 is the fifth entry, counting the lucky gift at index 0.
                if (gifts.size > 4 && giftChoose == null) {
                    giftChoose = gifts[4]
                }
                viewPager.visibility = View.VISIBLE
                indicatorView.visibility = View.VISIBLE
                giftsShopAdapter = GiftPagerAdapter(mContext as ChatRoomActivity, gifts)
                viewPager.registerOnPageChangeCallback(callback)
                count = if (gifts.size % 8 == 0) gifts.size / 8 else gifts.size / 8 + 1
                giftsShopAdapter?.removeFragment()
                for (i in 0 until count) {
                    // Picking the lucky gift hands off and closes. Picking a different gift while
                    // a COMBO gift is chosen, or any gift while a combo is active, cancels the
                    // combo before the new choice is stored.
                    val onGiftSelected: (itGift: GiftItem) -> Unit = { itGift ->
                        when {
                            itGift.id.equals("LUCKYGIFT") -> {
                                onLuckyGift()
                                dismissDialog()
                            }
                            itGift.id.equals(giftChoose?.id).not() && giftChoose?.type.equals("COMBO") -> {
                                cancelTimer()
                                this@ChatRoomGiftDialog.cancelCombo()
                            }
                            arrGiftCombo.size > 0 -> {
                                cancelTimer()
                                this@ChatRoomGiftDialog.cancelCombo()
                            }
                        }
                        // the lucky gift opens its own flow and is never kept as the chosen gift
                        if (!itGift.id.equals("LUCKYGIFT")) {
                            giftChoose = itGift
                        }
                    }
                    val fragment = GiftGridFragment.newInstance(mContext as FragmentActivity, gifts, giftChoose, onGiftSelected, i)
                    giftsShopAdapter!!.addFragment(fragment)
                }
                viewPager.adapter = giftsShopAdapter
                // The empty tab configurer just gives the indicator one tab per page.
                TabLayoutMediator(indicatorView, viewPager) { tab, position -> }.attach()
                // set current item
                viewPager.setCurrentItem(viewPager.currentItem)
                // ViewPager2 rejects 0 as an offscreen limit. Otherwise every page is kept alive,
                // so createFragment lookups and refreshes reach created grids.
                if (count != 0) {
                    viewPager.offscreenPageLimit = count
                }
                hideProgress()
                rlSendGift.visibility = View.VISIBLE
            }
        }
    }

    private fun longToast(message: Int) {
        Toast.makeText(mContext, mContext.getString(message), Toast.LENGTH_LONG).show()
    }

    /**
     * A null song means no one is performing, and sends are then refused. This also re-enables
     * sending and refreshes the balance text.
     */
    fun setValueXu(currentSongLiveStream: Song? = null) {
        binding.apply {
            this@ChatRoomGiftDialog.currentSongLiveStream = currentSongLiveStream
            sendGift.isEnabled = true
            formatterIcon()
            rlSendGift.visibility = View.VISIBLE
        }
    }

    /**
     * Gives a 12-second window with a tick every 100 ms. The progress bar shows elapsed
     * milliseconds, so 3000 ms left shows 9000. Restarting cancels the previous timer, so every
     * combo tap resets the window, and losing the song mid-window cancels the combo on the next
     * tick.
     */
    private fun startTimerCombo() {
        binding.apply {
            timeProgress = 0
            processSendGift.animateProgress(12000)
            cancelTimer()
            countDownTimer = object : CountDownTimer(12000, 100) {
                override fun onTick(millisUntilFinished: Long) {
                    if (currentSongLiveStream != null) {
                        processSendGift.setProgress((12000 - millisUntilFinished).toFloat())
                    } else {
                        cancelCombo()
                    }

                }

                override fun onFinish() {
                    finishCombo()
                }
            }
            countDownTimer?.start()
        }
    }
    /**
     * The lucky gift is added first, so it sits at index 0 ahead of the server gifts. Later calls
     * append to the same list, and loadAdapter builds pages only while the pager is still hidden.
     */
    fun getAllGiftsSuccess(it: GiftList) {
        // add lucky gift
        val luckyGift = GiftItem()
        luckyGift.id = "LUCKYGIFT"
        luckyGift.type = "STATIC"
        luckyGift.name = mContext.getString(R.string.give_lucky_gift)
        luckyGift.tag = "NORMAL"
        luckyGift.url = ""
        gifts.add(luckyGift)
        gifts.addAll(it.gifts)
        if(gifts.size == 0) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
        loadAdapter()
    }

    fun removeFragment() {
        giftsShopAdapter?.removeFragment()
    }

    /**
     * Saves the selection so the next showDialog can restore it.
     */
    fun removeGiftChoose() {
        lastGiftChoose = giftChoose
        giftChoose = null
    }

    /**
     * Re-enables sending and hides the combo controls after a failed request.
     */
    fun sendGiftInLiveRoomFailed() {
        binding.apply {
            sendGift.isEnabled = true
            rlSendGift.setBackgroundResource(R.drawable.round_send_gift)
            rlComboBtn.visibility = View.GONE
            processSendGift.visibility = View.GONE
        }
    }

    fun isShowDialog(): Boolean {
        return dialogGift?.isShowing?:false
    }

    /**
     * Restores a saved selection or defaults to the fifth entry. The page callback is
     * re-registered only when a gift is selected, and the sheet is shown only if it is not already
     * showing.
     */
    fun showDialog() {
        if (lastGiftChoose != null) {
            giftChoose = lastGiftChoose
        }
        if (giftChoose == null) {
            if (gifts.size > 4) {
                giftChoose = gifts[4]
            }
        } else {
            binding.viewPager.registerOnPageChangeCallback(callback)
        }
        if(!dialogGift!!.isShowing) {
            dialogGift?.show()
        }
    }

    /**
     * Replaces the local balance, for example after a wallet top-up, and redraws it.
     */
    fun updateIcon(totalIcoin: Long) {
        user.totalIcoin = totalIcoin
        formatterIcon()
    }
}
