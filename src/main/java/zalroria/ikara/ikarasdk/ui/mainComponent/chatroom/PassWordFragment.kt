/*
 * Shows a PIN entry screen that must be passed before a chat room opens. onCreate takes the room
 * and user from the hosting ChatRoomActivity and closes the activity if the user's facebookId or
 * the room's id is missing. initViews sizes the layout, picks the background and sends a completed
 * PIN to ChatRoomViewModel to be checked. subscribeUI then reacts to the view model's result,
 * either navigating into the room or showing the returned message. Every step casts
 * requireActivity() to ChatRoomActivity, so the fragment only works inside that activity, and
 * injection in onAttach must happen before the view model is read through factory.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di.AppContainer
import javax.inject.Inject
import app.model.Room
import app.model.User
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.constant.ResultCodes
import app.ui.binding.PassWordFragmentBinding as FragmentPassWordBinding
import zalroria.ikara.ikarasdk.ui.base.BaseFragment
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatRoomViewModel
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.KeyboardUtils
import zalroria.ikara.ikarasdk.utils.longToast

class PassWordFragment : BaseFragment<FragmentPassWordBinding>() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * The global layout listener fires on every layout pass, so this flag makes the content size
     * get applied once only.
     */
    private var isSetHeightScreen = false

    lateinit var liveRoom: Room
    lateinit var user: User

    val viewModel: ChatRoomViewModel by viewModels { factory }

    override fun getBindingInflater(): (LayoutInflater) -> FragmentPassWordBinding {
        return FragmentPassWordBinding::inflate
    }

    override fun initViews() {
        binding.apply {
            // Once the layout is measured, size the content to the screen minus the system bars
            binding.contentView.viewTreeObserver.addOnGlobalLayoutListener {
                if (!isSetHeightScreen) {
                    isSetHeightScreen = true
                    // The usable height is the root view height minus the nav bar and status bar
                    // heights; for example 2400 - (120 + 80) = 2200 px.
                    val screenHeight =
                        binding.contentView.rootView.height - ((KeyboardUtils.getNavBarHeight(
                            requireActivity()
                        )) + (KeyboardUtils.getStatusBarHeight(requireActivity())))
                    val widthScreen: Int =
                        CommonUtils.getSize(this@PassWordFragment.requireActivity())!!.x
                    val params = RelativeLayout.LayoutParams(
                        widthScreen, screenHeight
                    )
                    binding.rlContent.layoutParams = params
                }
            }
            setBackgroundPassword()
            pinView.requestFocus()
            // This fires once the whole PIN has been entered, and sends the room uid, the PIN and
            // the user's language for checking.
            pinView.setOtpCompletionListener { otp: String ->
                viewModel.authenPasswordLiveRoom(
                    liveRoom.uid.toString(),
                    otp,
                    user.personalLanguage
                )
            }
            rlClosePassword.setOnClickListener {
                KeyboardUtils.hideSoftInput(pinView)
                requireActivity().finish()
            }
            tvClosePassword.setOnClickListener {
                KeyboardUtils.hideSoftInput(pinView)
                requireActivity().finish()
            }
        }
    }

    private fun setBackgroundPassword() {
        // Rooms of kind "TALK" get their own background, and a null or any other kind falls back
        // to the live room background.
        if (liveRoom.kind != null && liveRoom.kind.equals("TALK")) binding.background.setBackgroundResource(
            R.drawable.bg_password_selvoza_talk
        )
        else binding.background.setBackgroundResource(R.drawable.bg_password_live)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppContainer.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults make sure both lateinit fields are set even when the activity holds no room or
        // user, so that the id check below can read them without throwing.
        liveRoom = Room()
        user = User()
        if ((requireActivity() as ChatRoomActivity).liveRoom != null) liveRoom =
            (requireActivity() as ChatRoomActivity).liveRoom!!
        if ((requireActivity() as ChatRoomActivity).user != null) user =
            (requireActivity() as ChatRoomActivity).user!!
        if ((user.facebookId == null) || (liveRoom.id == null)) {
            Toast.makeText(
                context, resources.getString(R.string.error_happen), Toast.LENGTH_SHORT
            ).show()
            requireActivity().finish()
        }
    }

    override fun subscribeUI() {
        // A network failure only shows a long toast and leaves the entered PIN as it is.
        viewModel.authenPasswordLiveRoomStatusObserver.observe(this) { result ->
            handleNetworkResult(result!!, onSuccess = {
                binding.apply {
                    // An OK status sends the user to the TALK room screen or to the regular chat
                    // room, matching the choice of background.
                    if (it.data.status == ResultCodes.OK) {
                        KeyboardUtils.hideSoftInput(pinView)
                        if (liveRoom.kind != null && liveRoom.kind.equals("TALK")) {
                            (requireActivity() as ChatRoomActivity).navController?.navigate(R.id.action_passwordFragment_to_selvoZaTalkRoomFragment)
                        } else (requireActivity() as ChatRoomActivity).navController?.navigate(R.id.action_passwordFragment_to_chatRoomFragmentNew)
                    } else {
                        // A rejected PIN clears the field, reopens the keyboard so the user can
                        // retry, and shows the message returned by the server.
                        pinView.setText("")
                        KeyboardUtils.showSoftInput(pinView)
                        tvWrongPass.text = it.data.message
                        tvWrongPass.visibility = View.VISIBLE
                    }
                }
            }, onFail = { error ->
                longToast(
                    error.message
                )
            })
        }
    }
}
