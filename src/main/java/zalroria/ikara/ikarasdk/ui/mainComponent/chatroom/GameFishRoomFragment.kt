/*
 * Shows the game room as a landscape fragment that embeds a UnityPlayerFragment and reports user
 * choices back through GameFishRoomActivity.closeActivity. onCreate marks the user as a room-game
 * user, then reuses or builds the Unity fragment from the screen size and the serialized user. It
 * also hands that fragment the activity's unityUtil, which is why the host must be
 * GameFishRoomActivity. Back presses and the exit dialog both call exitRoomGame on the view model.
 * When exitRoomGameObservable emits, the fragment clears its data and closes with code 0.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.FragmentGameFishRoomBinding
import app.di.AppContainer
import app.model.User
import com.unity3d.player.UnityPlayerFragment
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class GameFishRoomFragment : ChatRoomFragment() {
    lateinit var binding: FragmentGameFishRoomBinding
    lateinit var fragment: UnityPlayerFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_game_fish_room,
            container,
            false
        )
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTalkRoomViews()
        // onCreate reuses the fragment restored into the container, which is already added, so the
        // fragment is added here only when newly built.
        if (!fragment.isAdded) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.child_fragment_container, fragment)
            transaction.commit()
        }
    }

    private fun initTalkRoomViews() {
        viewModel.setRoomId(liveRoom.id.toLong())
        // Bound to the view lifecycle, so the exit emission is handled only while the view exists;
        // the emitted value itself is ignored.
        viewModel.exitRoomGameObservable
            .observe(viewLifecycleOwner, FunctionObserver { res ->
                deleteAll()
                val activity = requireActivity() as GameFishRoomActivity
                activity.closeActivity(0)
            })
    }

    override fun closeActivity() {
        val activity = requireActivity() as GameFishRoomActivity
        activity.closeActivity(0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so injected members are set before onCreate and the views
        // use them.
        AppContainer.appComponent.inject(this)
    }

    override fun onBackClick() {
        viewModel.exitRoomGame()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the user is serialized below, so the JSON given to Unity carries the flag.
        user.isRoomGame = true
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20 * 1f,
            resources.displayMetrics
        )
        fragment = (childFragmentManager.findFragmentById(R.id.child_fragment_container) as? UnityPlayerFragment)
            ?: UnityPlayerFragment.newInstance(
            (CommonUtils.getSize(requireActivity()))!!.x * 1f,
            (CommonUtils.getSize(requireActivity()))!!.y * 1f,
            GsonUtils.serialize(user),
            true
        )
        fragment.setUnityUtil((requireActivity() as GameFishRoomActivity).unityUtil)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun openExitRoomDialog() {
        viewModel.exitRoomGame()
    }

    override fun openListRankingUser(user: User) {
        val s = GsonUtils.serialize(user)
        (requireActivity() as GameFishRoomActivity).closeActivity(3, s)
    }

    override fun openPersonFlutter(userFlutter: User) {
        // Tapping the current user (same facebookId) does nothing; other users are flagged as
        // room-game users and returned with code 2.
        if (user.facebookId == userFlutter.facebookId) {
            return
        }
        userFlutter.isRoomGame = true
        var s = GsonUtils.serialize(userFlutter)
        (requireActivity() as GameFishRoomActivity).closeActivity(2, s)
    }

    override fun requestPermission() {

    }
}
