/*
 * Opens a recording flow from a JSON recording request passed in the launching intent. onCreate
 * decodes it, copies its user, ids, performance type and device details into fields and shared
 * preferences, then inflates the layout and picks the navigation graph's start fragment from the
 * stored language. If decoding gives null, it shows a toast and closes. A result for request code
 * 100 either closes the screen or makes the lyric fragment hide its edit dialog.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import app.di.AppContainer
import app.model.RecordingRequest
import app.model.User
import app.ui.binding.ActivityRecordBinding
import zalroria.ikara.ikarasdk.AnimRes
import zalroria.ikara.ikarasdk.NavGraphRes
import zalroria.ikara.ikarasdk.R.id as ResourceIds
import zalroria.ikara.ikarasdk.constant.JsonKeys
import zalroria.ikara.ikarasdk.ui.base.InjectableActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.record.lyric.RecordWithLyricFragmentNew
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.LanguageManager
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class RecordActivity : InjectableActivity() {
    lateinit var user: User
    var recordingIDLocal: Long = 0

    /**
     * Stays 0 when the request has no theVoiceId.
     */
    var theVoiceId: Long = 0

    private var isOpenRecordNew: Boolean = false

    var openToRecord: RecordingRequest? = null

    private val spUtils: SdkPreferences = AppContainer.appComponent.spUtils

    private lateinit var binding: ActivityRecordBinding
    var performanceType: String? = null
    var isUsingFlutterPrepareRecord = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // With RESULT_OK, a CURRENTSONG extra of true closes the activity; otherwise the first
            // fragment inside the first hosted fragment, if it is the lyric recording screen,
            // hides its edit-lyric dialog. Other codes and results are ignored.
            100 -> if (resultCode == Activity.RESULT_OK) {
                val bundle = data?.extras
                if (bundle?.getBoolean("CURRENTSONG") == true) {
                    finish()
                } else {
                    val fragment = supportFragmentManager.fragments[0].childFragmentManager.fragments[0]
                    if (fragment is RecordWithLyricFragmentNew) {
                        fragment.onHideEditLyricDialog()
                    }
                }
            }
        }
    }


    @SuppressLint("ObsoleteSdkInt")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the intent has no extras.
        val bundle = intent.extras!!

        openToRecord = GsonUtils.deserialize<RecordingRequest>(
            bundle.getString(JsonKeys.RECORD_JSON),
            RecordingRequest::class.java
        )

        openToRecord?.let { data ->
            data.textScaleFactor?.let { CommonUtils.adjustFontScale(this, resources, it.toFloat()) }

            isOpenRecordNew = data.isOpenRecordNew
            isUsingFlutterPrepareRecord = data.isUsingFlutterPrepareRecord


            // Only when Flutter does not prepare the recording: content is laid out behind the
            // status bar, and the translucent flag is cleared so the transparent color takes
            // effect.
            if (!isUsingFlutterPrepareRecord) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
                // Add transparent status bar.
                window.statusBarColor = Color.TRANSPARENT
            }

            // user is lateinit, so reading it before this assignment throws.
            data.user.let {
                user = it
            }

            // The request's own type (e.g. ASK4DUET) comes first, else the one openRecord /
            // openRecordDuet put in the intent.
            performanceType = data.performanceType ?: bundle.getString(JsonKeys.PERFORMANCE_TYPE)

            data.yTPatternRequests?.run {
                spUtils.yPatternRequest = this
            }
            recordingIDLocal = data.recordingIDLocal.toLong()
            data.theVoiceId?.run {
                theVoiceId = this.toLong()
            }

            // Must run after openToRecord is set, since it dereferences it with !!, and before the
            // graph setup, which reads the language it stores.
            getDeviceInfo()
            AppContainer.appComponent.inject(this)

            binding = ActivityRecordBinding.inflate(layoutInflater)
            setContentView(binding.root)

            val navHostFragment = supportFragmentManager.findFragmentById(ResourceIds.navRecord) as NavHostFragment
            val navController = navHostFragment.navController
            val navGraph = navController.navInflater.inflate(NavGraphRes.record_graph)
            // Example: "vi" clears the song's video id and starts at the lyric recording fragment;
            // a language other than these two keeps the graph's own start destination.
            when(spUtils.language){
                "en.selvoza" -> {
                    navGraph.setStartDestination(ResourceIds.prepRecordWithBrarelioFlutterFragmentNew)
                }
                "vi" -> {
                    data.nativeEditRecordModel?.songModel?.let {
                        it.videoId = null
                    }
                    navGraph.setStartDestination(ResourceIds.recordWithLyricFragmentNew)
                }
            }

            navController.setGraph(navGraph, null)
        } ?: run {
            ToastUtils.displayMessage(this,"Data bị thiếu")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.fragments.clear()
        openToRecord = null
    }

    private fun getDeviceInfo() {
        spUtils.run {
            // localeString is the name of the language LanguageManager picks for the request's app
            // language.
            version = openToRecord!!.version
            deviceId = openToRecord!!.deviceInfo.userId
            platform = openToRecord!!.deviceInfo.platform
            packageName = openToRecord!!.deviceInfo.packageName
            language = openToRecord!!.deviceInfo.language
            localeString = LanguageManager.checkLanguage(openToRecord?.appLanguage).name
        }
    }

    /**
     * Example: flags 0b1010 with bits 0b0010 and on false gives 0b1000; with on true the bits are
     * OR-ed in. Reassigning attributes applies the change.
     */
    private fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context through LanguageManager before the activity uses it, so its
        // resources follow that language.
        super.attachBaseContext(LanguageManager.setLanguageApp(newBase))
    }

    override fun finish() {
        // Every finish, including those in onCreate and onActivityResult, plays AnimRes.nothing
        // for the incoming screen and right_to_left for this one.
        super.finish()
        overridePendingTransition(AnimRes.nothing, AnimRes.right_to_left)
    }

}
