/*
 * Presents a bottom sheet listing users for a duet, opened expanded and without dimming the screen
 * behind it, and passes the chosen user to onAcceptUser before closing. The constructor shows the
 * sheet with the first list. Later lists go through showDialog or setValueUser, which drop the
 * dialog's own user by facebookId, push the rest into AcceptUserAdapter and then size the
 * scrolling container once after the next layout pass.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.UserLiveDuetDialogBinding
import app.model.User
import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchBottomSheetDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.AcceptUserAdapter

class UserDuetDialog(
    private val mContext: Context,
    private val user: User,
    userKaraokes: MutableList<User>,
    private val onAcceptUser: (director: User) -> Unit
) {
    private var dialogUser : TouchBottomSheetDialog? = null
    var binding : UserLiveDuetDialogBinding = UserLiveDuetDialogBinding.inflate(LayoutInflater.from(mContext))
    private var adapter1: AcceptUserAdapter ?= null

    init {
        if (dialogUser == null){
            dialogUser = TouchBottomSheetDialog(mContext, StyleRes.BottomSheetDialog).apply {
                behavior.skipCollapsed = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setContentView(binding.root)
            }
            // The picked user is handed to onAcceptUser first, and only then is the sheet
            // dismissed.
            adapter1 = AcceptUserAdapter(mContext){
                data -> onAcceptUser(data)
                dismissDialog()
            }

            // Zero animation durations make list refreshes from setData appear at once, with no
            // change, add or remove animations.
            binding.rvUserDuet.itemAnimator?.changeDuration = 0
            binding.rvUserDuet.itemAnimator?.addDuration = 0
            binding.rvUserDuet.itemAnimator?.removeDuration = 0
            binding.rvUserDuet.adapter = adapter1
        }

        showDialog(userKaraokes)
    }

    private fun dismissDialog(){
        dialogUser?.dismiss()
    }

    fun setValueUser(arrayUser: MutableList<User>){
        // Every entry whose facebookId matches the dialog's own user is removed, so that user
        // never appears in the list.
        val directorList = arrayUser.filter { it.facebookId != user.facebookId }
        val director = directorList.toMutableList()
        // Data reaches the adapter only while the sheet is showing; showDialog calls show first,
        // so this check passes on that path.
        if(dialogUser?.isShowing == true) adapter1?.setData(director)

        binding.nsUserDuet.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("RestrictedApi")
            override fun onGlobalLayout() {
                // Keep the list height between the minimum and at most half of the screen
                val minHeight = mContext.resources.getDimension(DimenRes.dp_60).toInt()
                // As an example, on a 1,600 px tall screen where dp_53 is 159 px, the cap is 800 −
                // 159 = 641 px, and if dp_300 came to 900 px the smaller value, 641, would win.
                var maxHeight = mContext.resources.getDimension(DimenRes.dp_300).toInt()
                val maxHeightEndLiveStream = mContext.resources.displayMetrics.heightPixels / 2 - mContext.resources.getDimension(
                    DimenRes.dp_53).toInt()
                maxHeight = if (maxHeight > maxHeightEndLiveStream) maxHeightEndLiveStream else maxHeight

                // The scroll range is the full content height; with a minimum of 180 and a maximum
                // of 641, content of 100 becomes 180, 400 stays 400 and 1,000 is clipped to 641.
                val currentSheight = binding.nsUserDuet.computeVerticalScrollRange()
                val layoutParams = binding.nsUserDuet.layoutParams
                layoutParams.height = if (currentSheight < minHeight) minHeight
                else {
                    if (currentSheight > maxHeight) {
                        maxHeight
                    } else currentSheight
                }
                binding.nsUserDuet.requestLayout()

                // The listener removes itself, so sizing runs once per setValueUser call rather
                // than on every later layout.
                binding.nsUserDuet.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun showDialog(arrayUser: MutableList<User>){
        // The sheet is shown before the list is set, because setValueUser skips the adapter while
        // the sheet is hidden.
        if(dialogUser?.isShowing == false) dialogUser?.show()

        setValueUser(arrayUser)
    }
}
