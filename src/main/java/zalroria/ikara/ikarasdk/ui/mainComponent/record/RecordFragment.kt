package zalroria.ikara.ikarasdk.ui.mainComponent.record

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.n0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.model2.AudioConfig
import app.model2.TextContent
import app.model.LatencyInfo
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.RecordingTypes
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.longToast

class RecordFragment : Fragment() {



    object NoOpResultConsumer : Function1<ApiResult.Success<*>, Unit> { override fun invoke(p1: ApiResult.Success<*>) {} }



    object NoOpEventConsumer : Function1<ApiResult.Loading<*>, Unit> { override fun invoke(p1: ApiResult.Loading<*>) {} }



    object NoOpActionOne : Function0<Unit> { override fun invoke() {} }



    class LyricLoadHandler(private val owner: RecordFragment) : Function1<ApiResult.Success<TextContent>, Unit> {
        override fun invoke(result: ApiResult.Success<TextContent>) {
            // The content is written only when both song and selectedLyric exist, but the success
            // callback below still runs either way.
            owner.song?.selectedLyric?.content = result.data.content
            owner.handleGetLyricSuccess()
        }
    }



    class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    object NoOpStatusConsumer : Function1<ApiResult.Failure<*>, Unit> { override fun invoke(p1: ApiResult.Failure<*>) {} }

    class OwnerProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner = ownerProducer()
    }



    class FragmentProviderB(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    // ===== OWNER WRAPPER =====
    class OwnerProviderB(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner = ownerProducer()
    }

    // ===== EXTRAS WRAPPER =====
    class CreationExtrasLookup(
        private val extrasProducer: Function0<CreationExtras>?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        /**
         * Lookup order: the explicit producer wins, then the owner's default extras if it has a
         * default factory, otherwise CreationExtras.Empty.
         */
        override fun invoke(): CreationExtras {
            extrasProducer?.invoke()?.let { return it }

            val owner = n0_2.a(ownerDelegate)
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }

    class CreationExtrasLookupB(
        private val extrasProducer: Function0<CreationExtras>?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            extrasProducer?.invoke()?.let { return it }

            val owner = n0_2.a(ownerDelegate)
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }

    class CreationExtrasLookupC(
        private val extrasProducer: Function0<CreationExtras>?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            extrasProducer?.invoke()?.let { return it }

            val owner = n0_2.a(ownerDelegate)
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }

    // ===== OWNER STORE WRAPPER =====
    class OwnerStoreLookup(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        /**
         * The store is looked up on every call, not captured when this is built.
         */
        override fun invoke(): ViewModelStore =
            n0_2.a(ownerDelegate).viewModelStore
    }

    class OwnerStoreLookupB(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore =
            n0_2.a(ownerDelegate).viewModelStore
    }

    class OwnerStoreLookupC(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore =
            n0_2.a(ownerDelegate).viewModelStore
    }

    object NoOpActionTwo : Function0<Unit> {
        override fun invoke() {}
    }


    object NoOpConfigConsumer : Function1<ApiResult.Failure<*>, Unit> {
        override fun invoke(p1: ApiResult.Failure<*>) {}
    }

    object NoOpActionThree : Function0<Unit> {
        override fun invoke() {}
    }

    object NoOpActionFour : Function0<Unit> {
        override fun invoke() {}
    }

    object NoOpActionFive : Function0<Unit> {
        override fun invoke() {}
    }


    class AudioConfigHandler(private val owner: RecordFragment) : Function1<ApiResult.Success<AudioConfig>, Unit> {
        /**
         * Both flags are set before the payload is checked, so they turn on even when the config
         * is null.
         */
        override fun invoke(result: ApiResult.Success<AudioConfig>) {
            owner.spUtils.getAndroidLatency = true
            owner.spUtils.earBackUser = true
            val config = result.data
            config?.let {
                // Missing fields fall back to 44100 Hz, 2 channels and stream type 0; stored
                // values are always overwritten when a config is present.
                owner.spUtils.sampleRateFromServer = it.sampleRate ?: 44100L
                owner.spUtils.channelCountFromServer = it.channelCount ?: 2L
                owner.spUtils.streamTypeFromServer = it.streamType ?: 0L
                // Only positive sizes replace the stored video dimensions; null, zero or negative
                // keep the previous value.
                it.videoWidth?.let { width -> if (width > 0L) owner.spUtils.videoWidth = width }
                it.videoHeight?.let { height -> if (height > 0L) owner.spUtils.videoHeight = height }
                // The stored latency changes only when both values are present and non-zero. For
                // example, plug 120 and default 80 with no stored latency give LatencyInfo(120,
                // 80, 200).
                if (it.latencyPlug != null && it.latencyDefault != null) {
                    val plug = it.latencyPlug.toInt()
                    val default = it.latencyDefault.toInt()
                    // Keeps the stored hardware latency, falling back to 200
                    if (plug != 0 && default != 0) owner.spUtils.latency = LatencyInfo(plug, default, owner.spUtils.latency?.hardwareLatency ?: 200)
                }
            }
        }
    }



    class RecordActionReceiver(private val actions: RecordFragment) : BroadcastReceiver() {
        companion object {
            fun runRecordStartAction(owner: RecordFragment) {
                // For camera recording, video capture starts before the beat is played.
                if (owner.isRecordCamera()) {
                    owner.recordVideoAfterAudio()
                }

                owner.playLinkBeat.play()

                // The duet video starts only for a duet video recording. The resume path plays it
                // unconditionally.
                if (owner.isCheckRecordDuet() && owner.recording?.recordingType == RecordingTypes.VIDEO_RECORDING) {
                    owner.playLinkVideoDuet.play()
                }
            }

            fun runResumeAction(owner: RecordFragment) {
                owner.playLinkBeat.play()
                owner.playLinkVideoDuet.play()

                if (owner.isRecordCamera()) {
                    owner.resumeVideoRecord()
                }
            }
        }


        @SuppressLint("SetTextI18n", "SourceLockedOrientationActivity", "SuspiciousIndentation")
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored.
            if (intent == null) return
            when (intent.action) {
                "STOP_RECORD"            -> actions.onCloseRecord()
                "FINISH_RECORD"          -> actions.finishRecorder()
                Intent.ACTION_SCREEN_OFF       -> {
                    // Audio is cancelled on screen-off only while playback is active.
                    if (!actions.effectViewModel.getIsPlaying()) return
                    actions.onCancelAudio()
                }
                Intent.ACTION_HEADSET_PLUG -> {
                    // 0 = unplugged, 1 = plugged; other states are ignored
                    val messageId = when (intent.getIntExtra("state", -1)) {
                        0 -> StringResources.msg_error_headset_unplug
                        1 -> StringResources.msg_error_headset_plug
                        else -> return
                    }
                    // The message and cancel happen only while playing or recording.
                    if (!actions.effectViewModel.getIsPlaying()
                        && !actions.isRecord()) return
                    // requireActivity throws if the fragment is detached when the broadcast
                    // arrives.
                    ToastUtils.displayMessage(actions.requireActivity(), actions.getString(messageId))
                    actions.onCancelAudio()
                }
                "RESUME_AUDIO_AND_VIDEO" ->
                    actions.activity?.runOnUiThread { runResumeAction(actions) }
                "ON_NOTIFICATION" ->
                    intent.getStringExtra("PAYLOAD")?.let {
                        // Nothing happens when the payload is missing or no record listener is
                        // found.
                        KaraokeSdk.findKaraokeSDKRecordListener()?.onNotification(it)
                    }
                "SEEK_VIDEO_BEAT_TO_ZERO"                -> {
                    // This runs on the UI thread and is skipped when the activity is null.
                    actions.activity?.runOnUiThread { runRecordStartAction(actions) }
                }
                "SHOW_TOAST_NATIVE" -> {
                    val message = intent.getStringExtra("TOAST_MESSAGE")
                    // A missing message shows no toast.
                    message?.let { longToast(actions, it) }
                }
            }
        }
    }

}
