/*
 * Hosts a chat room screen that is started with a JSON-encoded ClientRequest in the intent extras.
 * onCreate decodes it and copies the user, room, device and settings into fields and into the
 * shared spUtils store. It then inflates the layout and picks the start fragment of the navigation
 * graph from the room's privacy, uid and kind. If the request has no room, it shows an error
 * toast, tells the SDK chat room listener and finishes. showProgress and hideProgress share one
 * lazily created ProgressHud, attachBaseContext applies the app language, and finish adds an exit
 * animation.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.FirebaseApp
import app.di.AppContainer
import app.model.ClientRequest
import app.model.DeviceInfo
import app.model.Room
import app.model.User
import app.ui.binding.ActivityChatRoomBinding
import progress.ProgressHud
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.AnimRes
import zalroria.ikara.ikarasdk.NavGraphRes
import zalroria.ikara.ikarasdk.R.id as ResourceIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.JsonKeys
import zalroria.ikara.ikarasdk.ui.base.InjectableActivity
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.LanguageManager
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

open class ChatRoomActivity : InjectableActivity() {
     private lateinit var binding: ActivityChatRoomBinding
     var navController: NavController? = null
     var liveRoom: Room? = null
    /**
     * Taken from the app component when the activity is constructed, so it is usable before
     * inject(this) runs in onCreate.
     */
    private var spUtils = AppContainer.appComponent.spUtils
    var user: User? = null
        get() = field
    var deviceInfo: DeviceInfo? = null
    /**
     * Empty means no room is playing. Otherwise it is compared with this room's id so the password
     * screen can be skipped.
     */
    var currentLiveRoomPlayId: String = ""
     var hud: ProgressHud? = null
    var isHaveGame: Boolean = false
     var isRoomGame = false
     var isRoomFishHunter = false
    /**
     * Subclasses fill these in when finishing; the default -1 equals Activity.RESULT_OK.
     */
    var resultIntent = Intent()
    var resultCode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseApp.initializeApp(this)
        // The extras bundle must exist, because !! throws when it is missing.
        val args = intent.extras!!.getString(JsonKeys.CHATROOM_JSON)
        val args1 = GsonUtils.deserialize(args, ClientRequest::class.java)
        spUtils.isLiveRoomServiceDestroy = false
        // This branch handles both a null decode result and a request without a room.
        if (args1?.liveRoom == null) {
            Toast.makeText(this, resources.getString(StringResources.error_happen), Toast.LENGTH_SHORT).show()
            // call finish back activity caller
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
            finish()
        } else {
            if (args1.textScaleFactor != null) {
                CommonUtils.adjustFontScale(this, resources, args1.textScaleFactor.toFloat())
            }
            this.user = args1.user
            this.liveRoom = args1.liveRoom
            deviceInfo = args1.deviceInfo
            // A user with no facebookId takes deviceInfo's userId as its id and is flagged not
            // logged in; a user with a facebookId is flagged logged in.
            if (this.user?.facebookId == null) {
                this.user?.facebookId = deviceInfo?.userId
                this.user?.isLogin = false
            } else {
                this.user?.isLogin = true
            }
            spUtils.tokenWebView = args1.tokenWebView?:""
            spUtils.version = args1.version
            currentLiveRoomPlayId = args1.currentLiveRoomPlayId
            isHaveGame = args1.isHaveGame
            // A uid of 100_000 sets isRoomGame and 110_000 sets isRoomFishHunter.
            // getStartNavigation reads both flags, and GameChatRoomActivity reads isRoomGame.
            isRoomGame = liveRoom!!.uid == 100_000
            isRoomFishHunter = liveRoom!!.uid == 110_000
            spUtils.localeString = LanguageManager.checkLanguage(args1.appLanguage).name
            args1.yTPatternRequests?.let {
                spUtils.yPatternRequest = it
            }
            spUtils.roleUser = user?.role
            // Injection runs after the request fields are stored and before the layout is
            // inflated.
            AppContainer.appComponent.inject(this)
            binding = ActivityChatRoomBinding.inflate(layoutInflater)

            setContentView(binding.root)

            val host: NavHostFragment = supportFragmentManager
                .findFragmentById(ResourceIds.navigation_chat_room) as NavHostFragment

            navController = host.navController
            val navGraph = navController?.navInflater?.inflate(NavGraphRes.chatroom_graph)
            // The password gate applies only when privacyLevel is "PRIVATE", the user's facebookId
            // differs from the owner's, and isJoinRoom is not true. A public room, the owner, or a
            // joined member goes straight to the room fragment.
            if (liveRoom?.privacyLevel.equals("PRIVATE") && (liveRoom?.owner?.facebookId != this@ChatRoomActivity.user?.facebookId && liveRoom?.isJoinRoom != true)) {
                // If the room already playing has this room's id, the password step is skipped.
                if (currentLiveRoomPlayId.isNotEmpty() && currentLiveRoomPlayId.compareTo(liveRoom?.id.toString()) == 0) {
                    navGraph?.setStartDestination(
                        getStartNavigation(
                            liveRoom?.kind,
                            liveRoom?.uid
                        )
                    )
                } else {
                    navGraph?.setStartDestination(ResourceIds.passwordFragment)
                }
            } else {
                navGraph?.setStartDestination(
                    getStartNavigation(
                        liveRoom?.kind,
                        liveRoom?.uid
                    )
                )
            }

            // The graph is set once, after its start destination has been chosen.
            navController?.setGraph(navGraph!!, null)
        }
    }

    fun hideProgress() {
        // Dismisses only when the hud exists, its dialog is showing and it has a custom view; in
        // every other case nothing happens.
        if (hud != null && hud!!.progressDialog?.isShowing == true && hud!!.customView != null) {
            val dialog = hud!!.progressDialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    fun showProgress() {
        // The first call creates and configures the hud, with a dialog the user can cancel and no
        // cancel callback. Later calls reuse it and only re-show the dialog when it is hidden.
        if (hud == null) {
            hud = ProgressHud(this).also {
                it.setStyle(ProgressHud.Style.SPIN_INDETERMINATE)
                val dialog = it.progressDialog
                dialog.setCancelable(true)
                dialog.setOnCancelListener(null)
                it.animateSpeed = 2
                it.dimAmount = 0.5f
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        } else if (hud!!.progressDialog?.isShowing != true) {
            val dialog = hud!!.progressDialog
            if (dialog == null || !dialog.isShowing) {
                dialog.show()
            }
        }
    }

    private fun getStartNavigation(roomType: String?, uid: Int?): Int {
        // Order matters: the uid checks come before the kind check, so a room with the game uid
        // and kind "TALK" still opens gameRoomFragment.
        return when {
            isRoomGame -> ResourceIds.gameRoomFragment
            isRoomFishHunter -> ResourceIds.gameRoomFishFragment
            roomType == "TALK" -> ResourceIds.selvoZaTalkRoomFragment
            else -> ResourceIds.chatRoomFragmentNew
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the app language before the activity loads any resources.
        val localeNewBase = LanguageManager.setLanguageApp(newBase)
        super.attachBaseContext(localeNewBase)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so this transition takes the place of the default close
        // animation.
        overridePendingTransition(AnimRes.nothing, AnimRes.right_to_left)
    }

}
