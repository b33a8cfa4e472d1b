/*
 * Shows a lucky gift that another user sent, with a main panel (sender avatar, title and an
 * action) and a detail panel that the caller fills in later. Button taps are passed to the
 * LuckyGiftListener, and the caller answers with showDetail, setAdapter or setFriendStatus to
 * update the detail panel. The sender sees a history link instead of the send button, chosen by
 * comparing facebookId. A flag in the companion object, shared by every instance, is set by show
 * and cleared by dismiss.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.model.User
import app.model2.GiftResponse
import app.model2.FriendsStatusResponse
import app.model2.LuckyGiftsHistoryResponse
import app.ui.binding.LuckyGiftDialogBinding
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.LuckyGiftHistoryAdapter

/**
 * The listener is only captured by the click handlers set up in init; it is not stored as a field.
 */
class LuckyGiftDialog(mContext: Context, mainUser: User, user: User, onUserGiveLuckyGiftListener: LuckyGiftListener) :
    TouchDialog(mContext) {
    var user: User
    var mainUser: User

    var binding: LuckyGiftDialogBinding

    var mContext: Context

    companion object {
        /**
         * Shared by all instances, so dismissing any one dialog clears the flag for every dialog.
         */
        private var showed: Boolean = false
    }


    interface LuckyGiftListener {
        fun onTakeLuckyGift()
        fun onSeeHistoryLuckyGift()
        fun onAddFriend()
    }

    fun setFriendStatus(getFriendsStatusResponse: FriendsStatusResponse) {
        binding.apply {
            // Only the first status is read; values other than the three listed leave btnFollow as
            // it was.
            when (getFriendsStatusResponse.friendsStatus.get(0)) {
                "FRIEND" -> {
                    btnFollow.visibility = View.GONE
                }
                "BLOCKED", "NOTFRIEND" -> {
                    // The follow button is never shown when the viewer is looking at their own
                    // gift.
                    if (user.facebookId != mainUser.facebookId) {
                        btnFollow.visibility = View.VISIBLE
                    } else {
                        btnFollow.visibility = View.GONE
                    }
                }
            }
        }


    }

    fun setAdapter(getLuckyGiftsHistoryResponse: LuckyGiftsHistoryResponse) {
        val list = getLuckyGiftsHistoryResponse.luckyGiftsHistory
        // A null history leaves the list and message from any earlier call unchanged.
        if(list != null) {
            val adapter = LuckyGiftHistoryAdapter(mContext, list)
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = RecyclerView.VERTICAL
            binding.rvLuckys.layoutManager = layoutManager
            binding.rvLuckys.adapter = adapter
            binding.historyMessage.text = getLuckyGiftsHistoryResponse.message
        }

    }

    fun showDetail(data: GiftResponse) {
        binding.apply {
            rlMain.visibility = View.GONE
            rlDetail.visibility = View.VISIBLE
            // A null gift means nothing can be received, so the server message replaces the
            // receive row.
            if (data.gift == null) {
                sorryGiftEnd.text = data.message
                sorryGiftEnd.visibility = View.VISIBLE
                lnReceiveGift.visibility = View.GONE

            } else {
                sorryGiftEnd.visibility = View.GONE
                lnReceiveGift.visibility = View.VISIBLE
                Glide.with(mContext).load(data.gift.url).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgGiftGive)
            }

        }
    }

    init {
        this.mContext = mContext
        this.mainUser = mainUser
        this.user = user
        binding = LuckyGiftDialogBinding.inflate(LayoutInflater.from(mContext))


        // Android requires the title feature to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window lets only the layout's own background show.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(binding.root)
        binding.apply {
            btnClose.setOnClickListener {
                dismiss()
            }
            lnClose.setOnClickListener {
                dismiss()
            }
            tvYourLuckyGift2.paintFlags = tvYourLuckyGift2.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            btnFollow.setOnClickListener {
                onUserGiveLuckyGiftListener.onAddFriend()
                // The button is hidden right away, before any friend status arrives, so it cannot
                // be tapped twice.
                btnFollow?.visibility = View.GONE
            }
            lnYourLuckyGift.setOnClickListener {
                seeHistory(onUserGiveLuckyGiftListener)
            }

            tvYourLuckyGift1.setOnClickListener {
                seeHistory(onUserGiveLuckyGiftListener)
            }
            tvYourLuckyGift2.setOnClickListener {
                seeHistory(onUserGiveLuckyGiftListener)
            }
            btnSendLuckyGift.setOnClickListener {
                onUserGiveLuckyGiftListener.onTakeLuckyGift()
            }

            rlMain.visibility = View.VISIBLE
            rlDetail.visibility = View.GONE

            titleDetail.text =  String.format(mContext.getString(StringResources.user_give_lucky_gift), user.name)
            title.text = String.format(mContext.getString(StringResources.user_give_lucky_gift), user.name)
            Glide.with(mContext).load(user.profileImageLink).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(avatar)
            // When the viewer and the sender are the same user, the only action offered is the
            // history view.
            if(this@LuckyGiftDialog.mainUser.facebookId == this@LuckyGiftDialog.user.facebookId) {
                btnSendLuckyGift.visibility = View.GONE
                lnYourLuckyGift.visibility = View.VISIBLE
            } else {
                btnSendLuckyGift.visibility = View.VISIBLE
                lnYourLuckyGift.visibility = View.GONE
            }


        }

    }

    private fun seeHistory(listener: LuckyGiftListener) {
        binding.run {
            rlMain.visibility = View.GONE
            rlDetail.visibility = View.VISIBLE
            // The end-of-gifts text is set before the listener is notified, so a later showDetail
            // call can replace it.
            sorryGiftEnd.setText(StringResources.user_give_lucky_gift_end)
            listener.onSeeHistoryLuckyGift()
        }
    }

    override fun dismiss() {
        super.dismiss()
        showed = false
    }

    override fun show() {
        // On the first call the flag is false, so the dialog is shown and the flag is set. The
        // second check is then skipped because isShowing is true.
        if (!showed) {
            super.show()
            showed = true
        }
        // If the shared flag was left set by another instance, this dialog is still shown as long
        // as it is not already on screen.
        if (!isShowing && showed) {
            super.show()
        }
    }

}
