/*
 * Hosts a Unity player fragment inside a chat-room screen and routes the chat callbacks inherited
 * from ChatRoomFragment into this layout's header, footer, two comment lists and comment box.
 * Dependencies are injected in onAttach. onCreate then builds the Unity fragment from the screen
 * size and the serialized user, and onViewCreated wires the views before putting that fragment
 * into the child container. A global layout listener sizes the content once and then follows the
 * soft keyboard until onDestroyView removes it. Leaving the room, opening a ranking or opening a
 * profile all go through GameChatRoomActivity.closeActivity with a numeric code.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.unity3d.player.UnityPlayerFragment
import app.ui.binding.FragmentGameRoomBinding
import app.di.AppContainer
import app.model.User
import zalroria.ikara.ikarasdk.R.color as ColorRes
import zalroria.ikara.ikarasdk.R.layout as LayoutRes
import zalroria.ikara.ikarasdk.R.id as ResourceIds
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.KeyboardUtils
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class GameRoomFragment : ChatRoomFragment() {

    /**
     * Pixels of the root view outside the visible window frame; recomputed on every layout pass
     * and used to lift the comment box.
     */
    private var keyboardHeight = 0

    lateinit var binding: FragmentGameRoomBinding

    /**
     * Created in onCreate and committed in onViewCreated, so it has to be initialized before the
     * view is built.
     */
    lateinit var fragment: UnityPlayerFragment

    /**
     * One-shot flag so the content height is only computed on the first layout pass, not on every
     * keyboard change.
     */
    var isSetHeightScreen = false

    /**
     * Kept so onDestroyView can unregister exactly the listener that was added.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        LayoutRes.fragment_game_room,
                        container,
                        false
                )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are wired first, then the Unity fragment replaces whatever is in the child
        // container; commit() runs asynchronously.
        initTalkRoomViews()
        childFragmentManager.beginTransaction().apply {
            replace(ResourceIds.child_fragment_container, fragment)
            commit()
        }
    }

    override fun onDestroyView() {
        // Without this, the listener would keep firing after the view is gone and touch a stale
        // binding and requireActivity().
        globalLayoutListener?.let { binding.contentView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        globalLayoutListener = null
        super.onDestroyView()
    }

    private fun initTalkRoomViews() {
        viewModel.setRoomId(liveRoom.id.toLong())
        // Emitted after viewModel.exitRoomGame(), which both openExitRoomDialog and onBackClick
        // call; local data is deleted before the activity closes with code 0.
        viewModel.exitRoomGameObservable.observe(viewLifecycleOwner) {
            deleteAll()
            (requireActivity() as GameChatRoomActivity).closeActivity(0)
        }

        onListenerHideKeyBoard()

        binding.apply {
            headerView.setHeaderData(liveRoom)
            listCommentView.setListCommentData(liveRoom, user)
            commentViewList.setListCommentData(liveRoom, user)
            footerView.setFooterData(liveRoom, user)
            footerView.showButtonGame(user)
            commentBoxView.setListener(this@GameRoomFragment)
            footerView.setListener(this@GameRoomFragment)
            headerView.setListener(this@GameRoomFragment)
            listCommentView.setListener(this@GameRoomFragment)
            commentViewList.setListener(this@GameRoomFragment)
            // Starts in the collapsed state, matching the first branch of toggleLayout: small list
            // shown, large list hidden, no footer background.
            headerView.showBottomHeader(false)
            footerView.showButton(false)
            footerView.setBackground(null)
            listCommentLager.visibility = View.GONE
            listCommentSmall.visibility = View.VISIBLE
            // Three separate taps, including one on the expanded list itself, all flip between the
            // two list layouts.
            btnMoreMessage.setOnClickListener {
                toggleLayout()
            }
            btnZoomOutMessage.setOnClickListener {
                toggleLayout()
            }
            listCommentLager.setOnClickListener {
                toggleLayout()
            }
        }
    }

    private fun onListenerHideKeyBoard() {
        // Content starts at the full screen size from CommonUtils.getSize, before the first layout
        // pass can correct the height.
        var layoutParamsRef = RelativeLayout.LayoutParams(
                CommonUtils.getSize(requireActivity())!!.x,
                CommonUtils.getSize(requireActivity())!!.y
        )

        binding.rlContent.layoutParams = layoutParamsRef

        // Sizes the content once, then keeps the comment box above the soft keyboard
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Filled with the part of the window not covered by system UI or the keyboard.
            val r = Rect()
            binding.contentView.getWindowVisibleDisplayFrame(r)

            val rootHeight: Int = binding.contentView.rootView.height

            // h is the root height minus the nav and status bars, capped at the screen height;
            // e.g. root 2400, nav 120, status 80 gives h 2200, which is used if the screen height
            // is 2340.
            if (!isSetHeightScreen) {
                isSetHeightScreen = true
                val h =
                        binding.contentView.rootView.height - (KeyboardUtils.getNavBarHeight(
                                requireActivity()
                        ) + KeyboardUtils.getStatusBarHeight(requireActivity()))

                if (h > CommonUtils.getSize(requireActivity())!!.y) {
                    val params = RelativeLayout.LayoutParams(
                            CommonUtils.getSize(requireActivity())!!.x,
                            CommonUtils.getSize(requireActivity())!!.y
                    )
                    layoutParamsRef = params
                    binding.rlContent.layoutParams = params
                } else {
                    val params = RelativeLayout.LayoutParams(
                            CommonUtils.getSize(requireActivity())!!.x,
                            h
                    )
                    layoutParamsRef = params
                    binding.rlContent.layoutParams = params
                }
            }

            // E.g. root 2400 with a visible frame from 80 to 1400 gives 2400 - 1320 = 1080 pixels
            // of keyboard.
            keyboardHeight = rootHeight - (r.bottom - r.top)
            val params = binding.commentBoxView.layoutParams as ViewGroup.MarginLayoutParams
            val resources = context!!.resources
            // Looks up the platform navigation bar dimension by name; falls back to 0 when the
            // resource does not exist.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val navigationBarHeight = when {
                resourceId > 0 -> resources.getDimensionPixelSize(resourceId)
                else -> 0
            }
            // Only reassigned when the margin changes, since setting layoutParams requests another
            // layout and would fire this listener again; e.g. keyboard 1080 and nav bar 120 give a
            // bottom margin of 960.
            if (params.bottomMargin != keyboardHeight - navigationBarHeight) {
                params.setMargins(0, 0, 0, keyboardHeight - navigationBarHeight)
                binding.commentBoxView.layoutParams = params
            }
            // The threshold is 15% of the root height, e.g. 360 of 2400; the comment box is hidden
            // only on the shown-to-hidden transition.
            if (keyboardHeight > rootHeight * 0.15) {
                isKeyboardShown = true
            } else if (isKeyboardShown) {
                isKeyboardShown = false
                binding.commentBoxView.visibility = View.GONE
                binding.commentBoxView.hideCommentBox()
            }
        }
        binding.contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        globalLayoutListener = listener
    }

    /**
     * Swaps between the expanded list, which gets a steel-gray footer, and the small list with a
     * transparent footer.
     */
    private fun toggleLayout() {
        if (binding.listCommentLager.visibility == View.VISIBLE) {
            binding.footerView.setBackground(null)
            binding.listCommentLager.visibility = View.GONE
            binding.listCommentSmall.visibility = View.VISIBLE
        } else {
            // Skips the color when the fragment is detached and has no context.
            context?.let {
                binding.footerView.setBackgroundColor(it.getColor(ColorRes.color_steel_gray))
            }
            binding.listCommentLager.visibility = View.VISIBLE
            binding.listCommentSmall.visibility = View.GONE
        }
    }

    /**
     * Each comment change is mirrored into both lists so they stay in sync whichever one is
     * visible.
     */
    override fun addComment(commentString: String) {
        super.addComment(commentString)
        binding.listCommentView.addComment(commentString, user.facebookId)
        binding.commentViewList.addComment(commentString, user.facebookId)
    }

    override fun closeActivity() {
        (requireActivity() as GameChatRoomActivity).closeActivity(0)
    }

    override fun handleShowComment() {
        super.handleShowComment()
        binding.commentBoxView.visibility = View.VISIBLE
        binding.commentBoxView.showCommentBox()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so the injected fields are set before onCreate reads user.
        AppContainer.appComponent.inject(this)
    }

    override fun openExitRoomDialog() {
        viewModel.exitRoomGame()
    }

    override fun onBackClick() {
        viewModel.exitRoomGame()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before serialization so the Unity side receives the flag in the user JSON.
        user.isRoomGame = true
        // 20dp converted to pixels, then subtracted from both the screen width and height to size
        // the Unity view.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, resources.displayMetrics)
        fragment = UnityPlayerFragment.newInstance(
                CommonUtils.getSize(requireActivity())!!.x - padding,
                CommonUtils.getSize(requireActivity())!!.y - padding,
                GsonUtils.serialize(user),
                false
        )
        // The Unity fragment shares the host activity's unityUtil instead of holding its own.
        fragment.setUnityUtil((requireActivity() as GameChatRoomActivity).unityUtil)
    }

    override fun onSendComment(newCommentString: String) {
        super.onSendComment(newCommentString)
        // Closes the box after a send, but only when it is open.
        if (binding.commentBoxView.visibility == View.VISIBLE) {
            binding.commentBoxView.visibility = View.GONE
            binding.commentBoxView.hideCommentBox()
        }
    }

    override fun openListRankingUser(user: User) {
        // The selected user is passed back as JSON with close code 3.
        val userString = GsonUtils.serialize(user)
        (requireActivity() as GameChatRoomActivity).closeActivity(3, userString)
    }

    override fun openPersonFlutter(userFlutter: User) {
        // Tapping your own profile does nothing; other users are flagged as room-game (mutating
        // the passed object) and sent with code 2.
        if (user.facebookId != userFlutter.facebookId) {
            userFlutter.isRoomGame = true
            val userString = GsonUtils.serialize(userFlutter)
            (requireActivity() as GameChatRoomActivity).closeActivity(2, userString)
        }
    }

    override fun removeComment(commentString: String) {
        super.removeComment(commentString)
        binding.listCommentView.removeComment(commentString)
        binding.commentViewList.removeComment(commentString)
    }

    override fun stopLive(isStopLiveCurrentUser: Boolean) {
        super.stopLive(isStopLiveCurrentUser)
        binding.footerView.showMicro(true)
    }

    override fun tagComment(
            user: User
    ) {
        super.tagComment(user)
        // A named user is stored as the reply target and prefilled in the box; without a name the
        // box just opens.
        if (user.name != null) {
            userReply = user
            binding.commentBoxView.visibility = View.VISIBLE
            binding.commentBoxView.tagComment(
                    user.name
            )
        } else {
            binding.commentBoxView.visibility = View.VISIBLE
            binding.commentBoxView.openCommentBox()
        }
    }

    override fun requestPermission() {}

    override fun updateArrayComment(arrayString: String) {
        super.updateArrayComment(arrayString)
        binding.listCommentView.setDataComment(arrayString)
        binding.commentViewList.setDataComment(arrayString)
    }

    override fun updateComment(
            commentString: String, indexArray: String
    ) {
        super.updateComment(commentString, indexArray)
        binding.listCommentView.updateComment(commentString, indexArray)
        binding.commentViewList.updateComment(commentString, indexArray)
    }

    override fun updateNetworkStatusIcon(networkSpeed: Int) {
        super.updateNetworkStatusIcon(networkSpeed)
        binding.headerView.updateNetworkStatusIcon(networkSpeed)
    }

    override fun updateRoomName(roomName: String?) {
        super.updateRoomName(roomName)
        binding.headerView.setRoomName(roomName)
    }

    /**
     * The online list feeds both the header and the comment box.
     */
    override fun updateUserOnline(arrayUser: List<User>) {
        super.updateUserOnline(arrayUser)
        binding.headerView.setDataUserOnline(arrayUser)
        binding.commentBoxView.setDataUserOnline(arrayUser)
    }
}
