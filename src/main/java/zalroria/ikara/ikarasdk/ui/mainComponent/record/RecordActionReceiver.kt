/*
 * Routes broadcast actions to RecordFragment2. Screen-off and headset changes cancel audio, and
 * stop and finish actions close or finish the recorder. Beat download progress is scaled for
 * updatePercentDownloadBeat, and at 100 it builds audio effects and initialises the recorder.
 * Other actions forward notifications, show toasts, apply VIP info, resume playback or open a
 * bug-report input dialog. It reads and changes the fragment's shared flags, such as
 * isProgressDownloadBeat, lastProgress and isShowNotiShakeDialog.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.effect.BeautyEffectConfig
import app.effect.AudioEffects
import app.effect.EffectConfig
import app.model.RecordingProgress
import app.model.VipInfo
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.constant.RecordingTypes
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.ui.dialog.InputDialog
import zalroria.ikara.ikarasdk.utils.EffectPresets
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.longToast
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class RecordActionReceiver(private val fragment: RecordFragment2) :BroadcastReceiver() {
    @SuppressLint("SetTextI18n", "SourceLockedOrientationActivity", "SuspiciousIndentation")
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent is ignored; the context argument is never used.
        if (intent == null) return
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> {
                // Screen-off cancels audio only while playback is active.
                if (!fragment.effectViewModel.getIsPlaying()) return
                fragment.onCancelAudio()
            }
            Intent.ACTION_HEADSET_PLUG -> {
                // The headset plug broadcast gives state 0 for unplugged and 1 for plugged. The
                // default of -1 for a missing extra matches neither branch, so nothing happens.
                when (intent.getIntExtra("state", -1)) {
                    0 -> {
                        if (fragment.effectViewModel.getIsPlaying() || fragment.isRecord) {
                            ToastUtils.displayMessage(fragment.requireActivity(), fragment.getString(R.string.msg_error_headset_unplug))
                            fragment.onCancelAudio()
                        }
                    }
                    // Plugging in also cancels active playback or recording. The headphone
                    // recommendation dialog is dismissed whether or not anything is playing.
                    1 -> {
                        if (fragment.effectViewModel.getIsPlaying() || fragment.isRecord) {
                            ToastUtils.displayMessage(fragment.requireActivity(), fragment.getString(R.string.msg_error_headset_plug))
                            fragment.onCancelAudio()
                        }
                        if (fragment.headphoneRecommendDialog != null) {
                            fragment.headphoneRecommendDialog?.dismiss()
                        }
                    }
                }
            }
            "STOP_RECORD" -> {
                fragment.onCloseRecord()
            }
            "FINISH_RECORD" -> {
                fragment.finishRecorder()
            }
            "DOWNLOAD_BEAT_PERCENT" -> {
                val progressData = intent.getStringExtra("DOWNLOAD_BEAT_PERCENT")
                val progress =
                    GsonUtils.deserialize(progressData, RecordingProgress::class.java)
                // The host activity must be a RecordActivity, or this cast throws. Progress whose
                // id differs from the open recording's local id is ignored.
                val record = (fragment.requireActivity() as RecordActivity).openToRecord
                if (record?.recordingIDLocal != progress.id) {
                    return
                }
                // A non-null message ends the download flow: the message is shown, progress is
                // reset to 0 and the activity closes.
                if (progress.message != null) {
                    ToastUtils.displayMessage(fragment.requireActivity(), progress.message)
                    fragment.updatePercentDownloadBeat(0)
                    fragment.onCloseActivity()
                    return
                }
                // The download fills only 90% of the bar, with integer truncation. For example, 50
                // gives 45, 33 gives 2970/100 = 29, and 100 gives 90.
                val percent = progress.percent * 90 / 100
                if (!fragment.isProgressDownloadBeat) {
                    fragment.isProgressDownloadBeat = true
                }
                // A lastProgress of 100 acts as a latch. Once setup has run, later broadcasts,
                // including a repeated 100, change nothing.
                if (fragment.lastProgress != 100) {
                    fragment.updatePercentDownloadBeat(percent)
                    // Only a raw percent of exactly 100 triggers setup. It stores the beat path
                    // and the song links, then builds the recorder.
                    if (progress.percent == 100) {
                        fragment.lastProgress = 100
                        fragment.isProgressDownloadBeat = false
                        val record1 = (fragment.requireActivity() as RecordActivity).openToRecord
                        record1?.nativeEditRecordModel?.localPathInfo?.localBeatPath = progress.mp3Path
                        fragment.song?.mp4link = progress.mp4Link
                        fragment.song?.songUrl = progress.songUrl
                        // A fresh AudioEffects starts with no tone shift, uses the saved beat and
                        // vocal volumes, and converts the saved latency with toInt().
                        val audioEffects = AudioEffects()
                        audioEffects.toneShift = 0
                        audioEffects.beatVolume = fragment.spUtils.beatVolume
                        audioEffects.vocalVolume = fragment.spUtils.vocalVolume
                        audioEffects.delay = fragment.spUtils.latency.toInt()
                        val echoEffect = EffectConfig()
                        echoEffect.name = "KARAOKE"
                        echoEffect.type = "VOCAL"
                        echoEffect.preset = "DEFAULT"
                        // Preset 4 uses the saved custom values; presets 1..3 map to the built-in list
                        when (val presetSelected = fragment.spUtils.presetSelected) {
                            4 -> {
                                echoEffect.parameters["BASS"] =
                                    fragment.spUtils.bassSPValue.toString()
                                echoEffect.parameters["TREBLE"] =
                                    fragment.spUtils.trebleSPValue.toString()
                                echoEffect.parameters["ECHO"] =
                                    fragment.spUtils.echoSPValue.toString()
                                echoEffect.parameters["DELAY"] =
                                    fragment.spUtils.delaySPValue.toString()
                            }
                            in 1..3 -> {
                                // presetSelected is 1-based here, so 1 reads index 0 and 3 reads
                                // index 2. Any other value besides 4 adds no BASS, TREBLE, ECHO or
                                // DELAY parameters.
                                val presetEffect = EffectPresets.INSTANCE.presetEffect[presetSelected - 1]
                                echoEffect.parameters["BASS"] = presetEffect.presetEffect.bass.toString()
                                echoEffect.parameters["TREBLE"] =
                                    presetEffect.presetEffect.treble.toString()
                                echoEffect.parameters["ECHO"] = presetEffect.presetEffect.echo.toString()
                                echoEffect.parameters["DELAY"] = presetEffect.presetEffect.delay.toString()
                            }
                        }
                        // If effects is null, the put is skipped, and the recorder gets no KARAOKE
                        // effect.
                        audioEffects.effects?.put(echoEffect.name, echoEffect)
                        // mp3Path is interpolated into a string, so a null path arrives as the
                        // text "null".
                        fragment.playerRecordViewModel.initRecorder(
                            fragment.song,
                            fragment.recording,
                            "${progress.mp3Path}",
                            fragment.user?.role,
                            audioEffects
                        )
                    }
                }
            }
            "ON_NOTIFICATION" -> {
                // Only when PAYLOAD is present does the recording close, and then the payload goes
                // to the record listener, if one is found.
                intent.getStringExtra("PAYLOAD")?.let { payload ->
                    fragment.onCloseRecord()
                    KaraokeSdk.findKaraokeSDKRecordListener()?.onNotification(payload)
                }
            }
            "SHOW_TOAST_NATIVE" -> {
                intent.getStringExtra("TOAST_MESSAGE")?.let { toastMessage ->
                    fragment.longToast(toastMessage)
                }
            }
            "VIP_INFO" -> {
                // VIP data applies only when it deserializes and isVip is true. Otherwise the user
                // and effects stay unchanged.
                intent.getStringExtra("VIP_INFO")?.let { vip ->
                    val vipObjectData =
                        GsonUtils.deserialize(vip, VipInfo::class.java)
                    if (vipObjectData != null && vipObjectData.isVip) {
                        fragment.user?.vipInfo = vipObjectData
                        fragment.user?.accountType = RoomRole.VIP
                        val user = fragment.user
                        if (user != null) {
                            fragment.filterBeautyDialog?.setVipInfo(user)
                        }
                        // Only effects still marked isNeedVip are rechecked. One stays locked
                        // while vipLevel is below the sticker's minVipLevel, and a missing sticker
                        // counts as 0. For example, level 2 unlocks minVipLevel 2 but not 3.
                        // Unlocked effects are never locked again here.
                        BeautyEffectConfig.effects.forEach {
                            if (it.isNeedVip) {
                                it.isNeedVip = vipObjectData.vipLevel < (it.sticker?.minVipLevel ?: 0)
                            }
                        }
                    }
                }
            }
            "RESUME_AUDIO_AND_VIDEO" -> {
                // Both resume actions run through runOnUiThread and do nothing when the fragment
                // has no activity.
                fragment.activity?.runOnUiThread { fragment.resumePlaybackAfterRecord() }
            }
            "SEEK_VIDEO_BEAT_TO_ZERO" -> {
                fragment.activity?.runOnUiThread { fragment.resumeRecordingAndPlayBeat() }

            }
            "OPEN_DIALOG_REPORT_BUG" -> {
                // The flag blocks a second dialog while one is pending; both callbacks clear it
                // again.
                if (fragment.isShowNotiShakeDialog) return
                fragment.isShowNotiShakeDialog = true
                InputDialog(fragment.requireActivity(),
                    BugReportMessageCallback(fragment),
                    BugReportDismissCallback(fragment))
            }
        }
    }
    companion object {
        /**
         * Plays the beat and the duet video, then resumes video recording only for camera
         * recordings.
         */
        private fun RecordFragment2.resumePlaybackAfterRecord() {
            playLinkBeat.play()
            playLinkVideoDuet.play()
            if (isRecordCamera()) {
                resumeVideoRecord()
            }
        }

        /**
         * Unlike resumePlaybackAfterRecord, camera recording starts before the beat plays. The
         * duet video plays only for a duet that is a VIDEO_RECORDING.
         */
        private fun RecordFragment2.resumeRecordingAndPlayBeat() {
            if (isRecordCamera()) {
                recordVideoAfterAudio()
            }
            playLinkBeat.play()
            if (isCheckRecordDuet && recording?.recordingType == RecordingTypes.VIDEO_RECORDING) {
                playLinkVideoDuet.play()
            }
        }
    }
}
