/*
 * Builds a bottom-sheet dialog that lists friends to invite and lets the user filter them by name
 * or uid. All setup runs in the constructor, which then shows the dialog at once. Pressing invite
 * on a row calls the caller's callback, then clears the invite flag on every friend with the same
 * facebookId. The keyboard is raised and hidden through two helpers that share the
 * hasRequestedFocus flag, so focus is requested only once until the keyboard is hidden again.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DialogInviteFriendBinding
import app.model.FriendShare
import app.model.User
import app.vip.VipLevelViewHolder
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchBottomSheetDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.FriendAdapter
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.KeyboardUtils
import zalroria.ikara.ikarasdk.utils.click
import java.util.Locale

/**
 * mContext must be a ChatRoomActivity, because the init block casts it to that type to measure the
 * screen and the cast throws otherwise.
 */
class FriendInviteDialog(
    private val mContext: Context,
    listFriend: List<FriendShare>,
    private val showLevelVip: (state: VipLevelViewHolder) -> Unit,
    private val onInviteFriend: (User) -> Unit)  {

    var binding: DialogInviteFriendBinding =  DialogInviteFriendBinding.inflate(LayoutInflater.from(mContext))
    private var arrayUser = listFriend
    private var adapter: FriendAdapter? = null
    private var dialog: TouchBottomSheetDialog? = null
    var hasRequestedFocus = false

    init {
        if(dialog == null){
            dialog = TouchBottomSheetDialog(mContext, StyleRes.BottomSheetDialog)
            dialog?.behavior?.isDraggable = false
            dialog?.behavior?.setState(3)
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog?.setContentView(binding.root)

            val showLevel : (VipLevelViewHolder) -> Unit = {
                showLevelVip(it)
            }

            // Changes the FriendShare objects in place, and the adapter holds those same objects
            // because it gets listFriend, the same list as arrayUser; nothing here tells the
            // adapter to redraw.
            val invite : (User) -> Unit = {
                onInviteFriend(it)
                for (friendShare in arrayUser) {
                    if (friendShare.friend.facebookId == it.facebookId) {
                        friendShare.isInvite = false
                    }
                }
            }

            adapter = FriendAdapter(mContext, listFriend,showLevel,invite){}

            binding.lnHeader.click {
                dialog?.dismiss()
            }
            binding.edtInput.setOnClickListener { onShowKeyboard() }
            binding.lnContent.setOnClickListener {
                onHideKeyBoard()
            }

            // Returning false lets every touch still reach the rows and scrolling, while any touch
            // on the list also hides the keyboard.
            binding.lvListFriend.addOnItemTouchListener(object: RecyclerView.OnItemTouchListener{
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    onHideKeyBoard()
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                }

            })
            // Zero durations make each setData call from the search box redraw at once, with no
            // fade between results.
            binding.lvListFriend.itemAnimator?.changeDuration = 0
            binding.lvListFriend.itemAnimator?.removeDuration = 0
            binding.lvListFriend.itemAnimator?.addDuration = 0
            binding.lvListFriend.adapter = adapter

            // The list area takes three fifths of the screen height
            val size = CommonUtils.getSize(mContext as ChatRoomActivity)!!
            // The division runs before the multiplication on integers, so a screen 1920 pixels
            // high gives 1920 / 5 = 384, times 3 = 1152 pixels.
            val percentWidth = size.y / 5 * 3

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, percentWidth)
            binding.lnContent.layoutParams = params

            binding.edtInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val search = s.toString()
                    // An empty query puts the full list back; otherwise a friend stays if the name
                    // contains the query in any case, or if the uid's digits contain it, so "12"
                    // matches uid 3125.
                    var listSearch = arrayUser
                    if(search.isNotEmpty()) {
                        listSearch = arrayUser.filter { user ->
                            return@filter user.friend.name.uppercase(Locale.ROOT).contains(search, true) ||
                                    user.friend.uid.toString().contains(search, true)
                        }
                    }
                    adapter?.setData(listSearch)
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            // Only the Done action is consumed and hides the keyboard; any other action returns
            // false, so the system handles it.
            binding.edtInput.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, event ->
                return@OnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onHideKeyBoard()
                    true
                } else false
            })
        }
        // Runs after setup so that the content view and listeners are attached before the sheet
        // appears.
        showDialog()
    }

    //KEYBOARD
    private fun onHideKeyBoard(){
        binding.edtInput.clearFocus()
        KeyboardUtils.hideSoftInput(binding.edtInput)
        hasRequestedFocus = false
    }

    private fun onShowKeyboard(){
        // Repeated taps while the input already has focus do nothing.
        if (!hasRequestedFocus) {
            binding.edtInput.requestFocus()
            KeyboardUtils.showSoftInput(binding.edtInput)
            hasRequestedFocus = true
        }
    }

    fun showDialog(){
        // The `!!` relies on init having created the dialog; calling it again while the sheet is
        // open does nothing.
        if(!dialog!!.isShowing){
            dialog?.show()
        }
    }
}
