/*
 * Opens the recording edit flow from a JSON request carried in the launching intent. onCreate
 * deserializes the request and copies its device, version and language fields into shared
 * preferences. It then applies the request's app language as the locale, injects dependencies,
 * inflates the layout and picks the start screen by account type. If the request comes back null,
 * a toast is shown and the activity closes.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.edit

import android.os.Build
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.EditActivityBinding
import app.di.AppContainer
import java.util.Locale
import app.model.DeviceInfo
import app.model.RecordingData
import app.model.RecordingRequest
import app.model.User
import zalroria.ikara.ikarasdk.AnimRes
import zalroria.ikara.ikarasdk.NavGraphRes
import zalroria.ikara.ikarasdk.R.id as ResourceIds
import zalroria.ikara.ikarasdk.constant.JsonKeys
import zalroria.ikara.ikarasdk.constant.RecordingTypes
import zalroria.ikara.ikarasdk.ui.base.InjectableActivity
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class EditActivity : InjectableActivity() {
    lateinit var user: User
    lateinit var nativeEditRecordModel: RecordingData
    /**
     * True only when the incoming recording type was one of the two old types and has been
     * rewritten.
     */
    var recordingMigrate: Boolean = false
    lateinit var deviceInfo: DeviceInfo
    private var spUtils: SdkPreferences = AppContainer.appComponent.spUtils
    private lateinit var binding: EditActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras bundle must be present or the !! throws, and a null result from deserialize
        // takes the else branch below.
        val recordingRequest = GsonUtils.deserialize(
            intent.extras!!.getString(JsonKeys.EDIT_RECORD_JSON), RecordingRequest::class.java
        )
        if (recordingRequest != null) {
            user = recordingRequest.user
            nativeEditRecordModel = recordingRequest.nativeEditRecordModel
            // The local ID comes from the request, not the recording data, and is copied onto
            // newRecording.
            nativeEditRecordModel.newRecording.recordingIDLocal =
                recordingRequest.recordingIDLocal
            deviceInfo = recordingRequest.deviceInfo
            spUtils.version = recordingRequest.version
            spUtils.deviceId = recordingRequest.deviceInfo.userId
            spUtils.platform = recordingRequest.deviceInfo.platform
            spUtils.packageName = recordingRequest.deviceInfo.packageName
            spUtils.language = recordingRequest.deviceInfo.language
            val configuration = resources.configuration
            val locale = Locale(recordingRequest.appLanguage)
            spUtils.localeString = recordingRequest.appLanguage
            // The locale is set process-wide and on this activity's resources before the layout is
            // inflated, so inflation runs under the request language.
            Locale.setDefault(locale)
            configuration.setLocale(locale)
            resources.configuration.locale = locale
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                createConfigurationContext(configuration)
            }
            resources.updateConfiguration(configuration, resources.displayMetrics)
            if (recordingRequest.yTPatternRequests != null) {
                spUtils.yPatternRequest = recordingRequest.yTPatternRequests
            }
            AppContainer.appComponent.inject(this)
            binding= EditActivityBinding.inflate(layoutInflater)
            setContentView(binding.root)

            val navHostFragment =
                supportFragmentManager.findFragmentById(ResourceIds.nav_main) as NavHostFragment
            val navController = navHostFragment.navController
            val graph =
                navController.navInflater.inflate(NavGraphRes.edit_graph)

            // For example, AUDIO_RECORDING_OLD becomes AUDIO_RECORDING with recordingMigrate true,
            // while other types stay unchanged and recordingMigrate stays false.
            if (nativeEditRecordModel.newRecording.recordingType == RecordingTypes.AUDIO_RECORDING_OLD) {
                recordingMigrate = true
                nativeEditRecordModel.newRecording.recordingType =
                    RecordingTypes.AUDIO_RECORDING
            } else if (nativeEditRecordModel.newRecording.recordingType == RecordingTypes.VIDEO_RECORDING_OLD) {
                recordingMigrate = true
                nativeEditRecordModel.newRecording.recordingType =
                    RecordingTypes.VIDEO_RECORDING
            }
            // Only the exact string "VIP" gets the VIP edit screen, and any other account type,
            // including other casing, gets the normal one. The start destination must be chosen
            // before setGraph, which opens it.
            graph.setStartDestination(if (user.accountType == "VIP") ResourceIds.editForVipFragment else ResourceIds.editForNormalFragment)
            navController.setGraph(graph, null)
        } else {
            ToastUtils.displayMessage(this, "Data bị thiếu")
            finish()
        }
    }

    /**
     * Every close, including the one in the failure branch, plays this exit animation pair.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AnimRes.nothing, AnimRes.right_to_left)
    }
}
