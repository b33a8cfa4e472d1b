package zalroria.ikara.ikarasdk.ui.mainComponent.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.model.RecordingRequest
import zalroria.ikara.ikarasdk.constant.JsonKeys
import zalroria.ikara.ikarasdk.constant.RecordingTypes
import zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect.KaraokeEffectFragment
import zalroria.ikara.ikarasdk.ui.service.MixBeatAudioWithVocalAudioService
import zalroria.ikara.ikarasdk.utils.DownloadServiceLauncher
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

/**
 * Start screen of the edit graph: the KARAOKE vocal effect panel over the recording of
 * EditActivity. Each slider writes its value into the recording's KARAOKE parameters; closing the
 * panel hands the request to the mix service (video for a camera recording, else audio) and
 * leaves the screen. WARM and THICK are open to VIP users only.
 */
open class EditForNormalFragment : Fragment() {
    open val isVipUser = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recording = (requireActivity() as EditActivity).nativeEditRecordModel.newRecording
        val karaokeOld = recording.newEffects?.effects?.get("KARAOKE")
        val panel = KaraokeEffectFragment(
            recording, isVipUser, karaokeOld,
            { setParameter("ECHO", it) },
            { setParameter("BASS", it) },
            { setParameter("TREBLE", it) },
            { setParameter("WARM", it) },
            { setParameter("THICK", it) },
        ) { mix() }
        childFragmentManager.beginTransaction().replace(view.id, panel).commit()
    }

    private fun setParameter(name: String, value: Int) {
        val recording = (requireActivity() as EditActivity).nativeEditRecordModel.newRecording
        recording.newEffects?.effects?.get("KARAOKE")?.parameters?.put(name, value.toString())
    }

    private fun mix() {
        val activity = requireActivity() as EditActivity
        val request = GsonUtils.deserialize(
            activity.intent.extras?.getString(JsonKeys.EDIT_RECORD_JSON), RecordingRequest::class.java
        )
        if (request != null) {
            request.nativeEditRecordModel = activity.nativeEditRecordModel
            val query = hashMapOf(MixBeatAudioWithVocalAudioService.VALUE_JSON to GsonUtils.serialize(request))
            if (activity.nativeEditRecordModel.newRecording.recordingType == RecordingTypes.VIDEO_RECORDING) {
                DownloadServiceLauncher.startMixBeatAudioWithVocalVideoService(activity, query)
            } else {
                DownloadServiceLauncher.startMixBeatAudioWithVocalAudioService(activity, query)
            }
        }
        activity.finish()
    }
}
