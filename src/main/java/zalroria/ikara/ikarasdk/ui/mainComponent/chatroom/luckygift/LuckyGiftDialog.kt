/*
 * Shows a full-screen, transparent dialog that pages through lucky gift packages and sends the one
 * on screen. Building the dialog sets up the pager, wires the clicks, asks the caller for the gift
 * list through the supplied callback and shows it at once. The caller must then pass the response
 * to getAllLuckyGiftsSuccess, which stores the list and adds one page per gift. The send button
 * uses the pager's current index into that stored list, so page order must match list order.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.MarginPageTransformer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.DialogLuckyGiftBinding
import app.di.AppContainer
import kotlin.math.abs
import app.model.GiftEvent
import app.model.Room
import app.request2.CommonRequest
import app.request2.SendLuckyGiftRequest
import app.model2.LuckyGiftsResponse
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.ToastUtils

/**
 * mContext must be a ChatRoomActivity because it is cast at adapter and page creation. The two
 * function parameters only carry built requests out, and gift data comes back through
 * getAllLuckyGiftsSuccess.
 */
class LuckyGiftDialog(
    private val mContext: Context,
    private val liveRoom: Room,
    private val getAllLuckyGifts: (request: CommonRequest) -> Unit,
    private val sendLuckyGift: (request: SendLuckyGiftRequest) -> Unit
) {
    var binding: DialogLuckyGiftBinding = DialogLuckyGiftBinding.inflate(LayoutInflater.from(mContext))
    private var spUtils: SdkPreferences = AppContainer.appComponent.spUtils
    /**
     * This is empty until the first non-empty response, so pressing send before then takes the
     * error branch.
     */
    private var luckyGifts: List<GiftEvent> = ArrayList()
    private var dialogLuckyGift: Dialog? = null
    var adapter: LuckyGiftPagerAdapter? = null

    /**
     * Hands out the stored fragment instances unchanged, in insertion order, so after one fill
     * page i shows luckyGifts[i].
     */
    class LuckyGiftPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
        private val arrayList = ArrayList<Fragment>()

        fun addFragment(fragment: Fragment) {
            arrayList.add(fragment)
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }

        override fun createFragment(position: Int): Fragment {
            return arrayList[position]
        }

        /**
         * Clears every held page so that the next fill starts again from position 0.
         */
        fun removeFragment() {
            arrayList.clear()
        }
    }


    init {
        if (dialogLuckyGift == null) {
            dialogLuckyGift = Dialog(mContext)
            dialogLuckyGift?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialogLuckyGift?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialogLuckyGift?.setContentView(binding.root)
            adapter = LuckyGiftPagerAdapter(mContext as ChatRoomActivity)
            // Child 0 of a ViewPager2 is its inner RecyclerView, and turning off its overscroll
            // removes the edge glow.
            binding.viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            val currentPaging = CompositePageTransformer()
            val marginPage = MarginPageTransformer(0)
            currentPaging.addTransformer(marginPage)
            // Shrinks the neighbouring pages vertically so the current one stands out.
            currentPaging.addTransformer(ViewPager2.PageTransformer { page, position ->
                page.scaleY = 0.85f + (1 - abs(position)) * 0.15f
            }
            )
            // With the scale step above, the centred page (position 0) gets scaleY 1.0, a page
            // half off (±0.5) gets 0.925 and a full neighbour (±1) gets 0.85.
            binding.viewPager.setPageTransformer(currentPaging)
            binding.rlMain.setOnClickListener {
               dismissDialog()
            }
            binding.btnSendLuckyGift.setOnClickListener {
                // The bounds check keeps the index valid for luckyGifts. With no list yet, or with
                // the pager ahead of the list, the else branch refetches, shows an error and
                // closes.
                if (luckyGifts.isNotEmpty() && binding.viewPager.currentItem >= 0 && binding.viewPager.currentItem < luckyGifts.size) {
                    val request = SendLuckyGiftRequest()
                    request.userId = spUtils.deviceId
                    request.platform = spUtils.platform
                    request.language = spUtils.language
                    request.packageName = spUtils.packageName
                    request.targetId = liveRoom.liveRoomId
                    request.luckyGiftId = luckyGifts[binding.viewPager.currentItem].id
                    // The dialog closes before the request goes out, so it is gone whatever the
                    // send result.
                    dismissDialog()
                    sendLuckyGift.invoke(request)
                }else {
                    // Calling with no arguments resolves to the private method below, not the
                    // constructor lambda.
                    getAllLuckyGifts()
                    ToastUtils.displayMessage(mContext, mContext.getString(R.string.msg_error_happen))
                    dismissDialog()
                }
            }
            // This is the only fetch at construction, so pages appear only after the caller feeds
            // the response back.
            getAllLuckyGifts()
        }
        // Runs outside the null check, so the dialog is visible before any page exists.
        showDialog()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {

    }


    /**
     * Fills the shared identity fields from SdkPreferences and hands the request to the caller's
     * lambda through invoke.
     */
    private fun getAllLuckyGifts() {
        val commonRequest = CommonRequest()
        commonRequest.userId = spUtils.deviceId
        commonRequest.platform = spUtils.platform
        commonRequest.language = spUtils.language
        commonRequest.packageName = spUtils.packageName
        getAllLuckyGifts.invoke(commonRequest)
    }

    fun dismissDialog() {
        dialogLuckyGift?.dismiss()
    }

    fun getAllLuckyGiftsSuccess(response: LuckyGiftsResponse) {
        // While the dialog shows, a null or empty list triggers a refetch, an error toast and
        // closing. New pages are appended to any already in the adapter; removeFragment empties it.
        if (!response.luckyGifts.isNullOrEmpty()) {
            luckyGifts = response.luckyGifts
            for (i in 0 until luckyGifts.size) {
                val fragment = LuckyGiftFragment.newInstance(
                    mContext = mContext as ChatRoomActivity, luckyGift = luckyGifts[i]
                )
                adapter?.addFragment(fragment)
            }
            // The adapter is set again on each fill, and the mediator then builds one indicator
            // tab per page.
            binding.viewPager.adapter = adapter
            val tabLayoutMediator = TabLayoutMediator(binding.indicatorView, binding.viewPager) {
                    tab, position -> configureTab(tab, position)
            }
            tabLayoutMediator.attach()
        }else if (isShowDialog()) {
            getAllLuckyGifts()
            ToastUtils.displayMessage(mContext, mContext.getString(R.string.msg_error_happen))
            dismissDialog()
        }
    }

    /**
     * Returns false when no dialog exists.
     */
    fun isShowDialog(): Boolean {
        return dialogLuckyGift?.isShowing ?: false
    }

    fun removeFragment() {
        adapter?.removeFragment()
    }

    fun showDialog() {
        // The dialog is created in init before this first call, so the non-null assertion holds.
        if (!dialogLuckyGift!!.isShowing) {
            dialogLuckyGift?.show()
        }
    }
}
