/*
 * Mixes a recorded vocal track over its beat track in the background and reports progress, failure
 * or the finished file to the SDK mixing listener. A start intent carries a JSON RecordingRequest,
 * and a shared preference flag lets only one mix run at a time. The steps run in a fixed order:
 * getEffect builds the vocal effect chain, prepareMix opens the beat and vocal decoders, and
 * mixAudioWithAudio sizes the job and starts an IO coroutine. That coroutine writes mixed PCM to a
 * temporary file, has DecodeMusicBeat encode it into mixAudioFile, and then publishes the result
 * through onRecordReadyToPublic.
 */
package zalroria.ikara.ikarasdk.ui.service

import android.content.Intent
import androidx.lifecycle.LifecycleService
import app.di.AppContainer
import app.model.RecordingData
import app.model.RecordingRequest
import app.model.Recording
import app.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.RecordingTypes
import zalroria.ikara.ikarasdk.utils.NetworkUtils
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.nativelib.aac.AacDecoder
import zalroria.ikara.nativelib.edit.PcmConverter
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.soundpipe.DynamicRangeCompressor
import zalroria.ikara.nativelib.soundpipe.HighShelfParametricEqualizerFilter
import zalroria.ikara.nativelib.soundpipe.LowShelfParametricEqualizerFilter
import zalroria.ikara.nativelib.soundpipe.VariableDelay
import zalroria.ikara.nativelib.soundpipe.ZitaReverb
import zalroria.ikara.nativelib.soundtouch.SoundTouch
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.util.Date
import java.util.UUID
import kotlin.math.pow

/**
 * Implements DecodeMusicBeat.ConvertListener, so the beat decoder reports encoding progress,
 * success and errors back into this service.
 */
class MixBeatAudioWithVocalAudioService : LifecycleService() , DecodeMusicBeat.ConvertListener {
    var mixAudioFile: String? = null
    private var beatFile: String? = null
    private var vocalFile: String? = null
    var tag = "javaClass"
    private var spUtils = AppContainer.appComponent.spUtils
    var nativeEditRecordModel: RecordingData? = null
    /**
     * Percent of the effect pass done, compared with lastProgress so the listener is told only
     * when the whole percent changes.
     */
    private var currentProgress: Long = 0
    var lastProgress: Long = 0
    private var vocalVolume = 1.0f
    private var beatVolume = 1.0f
    private var decodeMusicBeat: DecodeMusicBeat? = null
    private var vocalDecoder: AacDecoder? = null
    var recording: Recording? = null
    var user: User? = null
    lateinit var repository: Repository
    var idLocal: Long? = null
    /**
     * Vocal length in samples at 44100 Hz, used as the denominator for effect-pass progress.
     */
    private var numberOfFrame: Long = 0
    /**
     * Opened on mixAudioFile before mixing and handed to convertPcmToFile for the encoded output.
     */
    private var osAudio: OutputStream? = null
    /**
     * Temporary PCM path; it stays empty until mixAudioWithAudio sets it, which is how
     * onStartCommand tells whether this instance has a mix underway.
     */
    private var pcmPath: String  = ""

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val record = intent?.getStringExtra(VALUE_JSON)
        if (record == null) {
            stopSelf()
            return super.onStartCommand(intent, flags, startId)
        }
        val data = getValue(record)
        // The flag is shared through spUtils and is cleared in onRecordReadyToPublic and
        // onDestroy; while it is set, a new request is refused.
        if (!spUtils.isProcessRecording) {
            spUtils.isProcessRecording = true
            CoroutineScope(Dispatchers.IO).launch {
                NetworkUtils.pingURL(this@MixBeatAudioWithVocalAudioService)
                cancel()
            }.start()
            getBeatAndVocalFile(data)
        } else {
            val msg = StringResources.msg_info_wait_minute_for_process_recording
            ToastUtils.displayMessage(this, getString(msg))
            val listener = KaraokeSdk.findKaraokeSDKMixingListener()
            listener?.recordFailWithError("${data.recordingIDLocal}:${getString(msg)}")
            // Only stop when this instance has not begun mixing, so a refused duplicate request
            // does not kill a running mix.
            if (pcmPath.isEmpty()) stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun getBeatAndVocalFile(data: RecordingRequest) {
        this.user = data.user
        this.recording = data.nativeEditRecordModel.newRecording
        this.idLocal = data.recordingIDLocal
        // Old recording type codes are mapped to their current equivalents before the model is
        // published back to the listener.
        if (this.recording?.recordingType == RecordingTypes.AUDIO_RECORDING_OLD)
            this.recording?.recordingType = RecordingTypes.AUDIO_RECORDING
        else if (this.recording?.recordingType == RecordingTypes.VIDEO_RECORDING_OLD)
            this.recording?.recordingType = RecordingTypes.VIDEO_RECORDING

        val record = data.nativeEditRecordModel
        val paths = record.localPathInfo
        beatFile = paths.localBeatPath
        vocalFile = paths.localVocalPath
        nativeEditRecordModel = record
        // A null beat path becomes the text "null" here, which fails the exists check and takes
        // this failure branch.
        if (!File(beatFile.toString()).exists()) {
            val listener = KaraokeSdk.findKaraokeSDKMixingListener()
            listener?.recordFailWithError("$idLocal:Không có file beat")
            stopSelf()
        } else if (vocalFile != null && File(vocalFile.toString()).exists()) {
            try {
                // The output keeps the beat's container: an mp3 beat gives a .mp3 mix, anything
                // else gives .m4a.
                val s= if (beatFile?.endsWith("mp3") == true) ".mp3" else ".m4a"
                val beatOutPutName = UUID.randomUUID().toString() + s
                mixAudioFile = RecordFileManager.getVocalFolder() + beatOutPutName
                File(mixAudioFile.toString()).createNewFile()
                osAudio = FileOutputStream(mixAudioFile)
                // getEffect must run before mixing so the volumes and filters exist, and
                // prepareMix must run before mixAudioWithAudio, which reads the vocal decoder's
                // duration.
                getEffect()
                prepareMix()
                mixAudioWithAudio()

            } catch (e: Exception) {
                val listener = KaraokeSdk.findKaraokeSDKMixingListener()
                listener?.recordFailWithError("$idLocal: Error creating mix audio file")
                osAudio?.close()
                stopSelf()
            }
        } else {
            val listener = KaraokeSdk.findKaraokeSDKMixingListener()
            listener?.recordFailWithError("$idLocal:Không có file vocal")
            stopSelf()
        }
    }

    override fun onUpdateProgress(progress: Long) {
        val listener = KaraokeSdk.findKaraokeSDKMixingListener()
        listener?.getMixingProgress(
            idLocal.toString(),
            "${getString(StringResources.msg_info_mixfile_audio)} $progress%"
        )
    }

    override fun onUpdateProgressMixVideo(progress: Long) {
    }


    private var highShelfParametricEqualizerFilter: HighShelfParametricEqualizerFilter? = null
    private var lowShelfParametricEqualizerFilter: LowShelfParametricEqualizerFilter? = null
    private var variableDelay: VariableDelay? = null
    private var zitaReverb: ZitaReverb? = null
    private var volumeReverb = 0f
    private var volumeDelay = 0f
    private var dynamicRangeCompressor: DynamicRangeCompressor? = null
    /**
     * Sets the volumes and builds the effect chain only from an effect named "KARAOKE"; without
     * one, both volumes stay 1.0 and every filter stays null, so mixEffect skips them.
     */
    private fun getEffect() {
        val effect = recording?.newEffects
        val temp = effect?.effects?.keys?.iterator()
        while (temp?.hasNext() == true) {

            val key = temp.next()
            val effectMixRecord = recording?.newEffects?.effects?.get(key)
            if (effectMixRecord?.name == "KARAOKE") {

                // The 0..100 slider maps to gain along a curve. For example, 80 gives 0.8^1.666 ≈
                // 0.69, and 100 gives 1.0.
                beatVolume = ((recording?.newEffects?.beatVolume ?: 0) / 100.0).pow(1.666).toFloat()
                vocalVolume = ((recording?.newEffects?.vocalVolume ?: 0) / 100.0).pow(1.666).toFloat()
                val isNoTone = recording?.newEffects?.toneShift  == 0
                // SoundTouch is created only for a non-zero tone shift; otherwise it stays null
                // and the beat is not processed.
                if (!isNoTone) {

                    soundTouch = SoundTouch(
                        0,
                        2,
                        44100,
                        2,
                        1.0f,
                        recording?.newEffects?.toneShift!!
                    )
                }
                zitaReverb = ZitaReverb()
                zitaReverb?.nativeCreate(44100, 2)
                zitaReverb?.setDryWetMix(1.0f)
                zitaReverb?.setPreDelay(60.0f)
                val echoIndex = effectMixRecord.parameters?.get("ECHO")?.toInt() ?: 0
                // An ECHO value of 40 gives a reverb wet level of 0.4*0.5+0.5 = 0.7 and a release
                // time of 0.4*2+2 = 2.8.
                volumeReverb = (echoIndex / 100.0 * 0.5f + 0.5f).toFloat()
                val releaseTime = echoIndex / 100f * 2f + 2f
                zitaReverb?.setLowReleaseTime(releaseTime)
                zitaReverb?.setMidReleaseTime(releaseTime)
                variableDelay = VariableDelay()
                variableDelay?.nativeCreate()
                variableDelay?.setTime(0.12f)
                val delayIndex = effectMixRecord.parameters?.get("DELAY")?.toInt() ?: 0
                // A DELAY value of 50 gives a wet level of 0.5 and a feedback of 0.5*0.3+0.4 =
                // 0.55.
                volumeDelay = delayIndex / 100f
                val feedBack = volumeDelay * 0.3f + 0.4f
                variableDelay?.setFeedback(feedBack)
                dynamicRangeCompressor = DynamicRangeCompressor()
                dynamicRangeCompressor?.nativeCreate()
                // compressor parameters
                dynamicRangeCompressor?.setThreshold(-9f)
                dynamicRangeCompressor?.setRatio(4f)
                dynamicRangeCompressor?.setAttackDuration(0.02f)
                dynamicRangeCompressor?.setReleaseDuration(0.2f)
                highShelfParametricEqualizerFilter = HighShelfParametricEqualizerFilter()
                highShelfParametricEqualizerFilter?.nativeCreate()
                highShelfParametricEqualizerFilter?.setCenterFrequency(6000f)
                highShelfParametricEqualizerFilter?.setQ(1f)
                var singTrebleFactor = effectMixRecord.parameters?.get("TREBLE")?.toInt() ?: 0
                // Values 0..50 cut or pass treble: 25 gives 0.1+0.5*0.9 = 0.55. Values 51..100
                // boost it: 75 becomes 25 and gives 1+0.5*3 = 2.5. Values outside 0..100 leave the
                // filter's gain unchanged.
                if (singTrebleFactor in 0..50) {
                    val factor = 0.1f + singTrebleFactor / 50f * 0.9f
                    highShelfParametricEqualizerFilter?.setGain(factor)

                } else if (singTrebleFactor in 51..100) {
                    singTrebleFactor -= 50
                    val factor = 1f + singTrebleFactor / 50f * 3f
                    highShelfParametricEqualizerFilter?.setGain(factor)
                }
                lowShelfParametricEqualizerFilter = LowShelfParametricEqualizerFilter()
                lowShelfParametricEqualizerFilter?.nativeCreate()
                lowShelfParametricEqualizerFilter?.setCornerFrequency(120f)
                lowShelfParametricEqualizerFilter?.setQ(1f)
                var singBassFactor = effectMixRecord.parameters?.get("BASS")?.toInt() ?: 0
                // Bass follows the same mapping as treble: 0 gives 0.1, 50 gives 1.0, and 100
                // gives 4.0.
                if (singBassFactor in 0..50) {
                    val factor = 0.1f + singBassFactor / 50f * 0.9f
                    lowShelfParametricEqualizerFilter?.setGain(factor)

                } else if (singBassFactor in 51..100) {
                    singBassFactor -= 50
                    val factor =  1f + singBassFactor / 50f * 3.0f
                    lowShelfParametricEqualizerFilter?.setGain(factor)
                }
            }
        }
    }

    private fun prepareMix() {
        decodeMusicBeat = DecodeMusicBeat(beatFile.toString(), this)
        decodeMusicBeat?.prepareMix(MixType.AUDIO)
        vocalDecoder = AacDecoder()
        // The vocal decoder opens with a block size of 1024, matching the 1024-sample step that
        // mixEffect advances per block.
        vocalDecoder?.open(File(vocalFile.toString()), 1024)
    }

    /**
     * Processes the track block by block: the beat is decoded and pitch-shifted, the vocal is
     * decoded and run through EQ, delay, reverb and compression, the two are summed, and the
     * result is written to pcmFileSave from its start. The loop stops at endIndex or when the beat
     * decoder returns a negative count.
     */
    private fun mixEffect(pcmFileSave: RandomAccessFile, endIndex: Long) {

        var offset = 0L
        // 2048 floats match the 4096-byte buffers the decoders fill for each block.
        var sourceBuffer = FloatArray(2048)

        val tempInBa = ByteArray(4096)
        val sourceBa = ByteArray(4096)
        val tempIn = FloatArray(2048)
        val tempTempIn= FloatArray(2048)
        val tempOutFx = FloatArray(2048)
        var positionSample: Int
        decodeMusicBeat?.seekToSample(0)
        pcmFileSave.seek(0)
        positionSample = decodeMusicBeat?.getPositionSample() ?: 0
        var position: Int
        var decoded: Int
        val listener = KaraokeSdk.findKaraokeSDKMixingListener()
        listener?.getMixingProgress(
            idLocal.toString(),
            "${getString(StringResources.msg_info_mixfile_effect)} $currentProgress%"
        )
        var firstTime = true
        while (positionSample + 1024 < endIndex) {
            positionSample = decodeMusicBeat?.getPositionSample() ?: 0
            decoded = decodeMusicBeat?.decode(sourceBa) ?: 0
            soundTouch?.process(sourceBa, sourceBa)

            if (decoded > 0) {
                // vocal delay is given in milliseconds, converted to samples at 44.1 kHz
                val delayStart = (recording?.newEffects?.delay?.times(44100))?.div(1000) ?: 0
                position = positionSample + delayStart
                if (position > 0) {
                    // The vocal decoder seeks once, on the first block whose shifted position is
                    // positive; after that it is read in sequence alongside the beat.
                    if (firstTime) {
                        vocalDecoder?.seekSample(position)
                        firstTime = false
                    }
                }
                vocalDecoder?.decode(tempInBa)
                PcmConverter.convertBytesToFloats(tempInBa, tempIn, vocalVolume)
                PcmConverter.convertBytesToFloats(sourceBa, sourceBuffer, beatVolume)
                highShelfParametricEqualizerFilter?.process(tempIn, tempIn, tempIn.size)
                lowShelfParametricEqualizerFilter?.process(tempIn, tempIn, tempIn.size)

                // Separate copies let the delay and the reverb each work on the same dry signal
                // rather than on each other's output.
                for (i in 0..2047) {
                    tempOutFx[i] = tempIn[i]
                    tempTempIn[i] = tempIn[i]
                }
                variableDelay?.process(tempTempIn, tempTempIn, tempIn.size)
                zitaReverb?.process(tempOutFx, tempOutFx, tempIn.size)
                var i = 0
                while (i < 2048) {
                    // Dry signal plus weighted delay and reverb, then doubled before compression.
                    // For example, dry 0.1, delay 0.05 at 0.5 and reverb 0.08 at 0.7 sum to 0.181,
                    // which is doubled to 0.362.
                    tempIn[i] = tempTempIn[i] * volumeDelay + tempOutFx[i] * volumeReverb + tempIn[i]
                    tempIn[i] *= 2f
                    i++
                }
                dynamicRangeCompressor?.process(tempIn, tempIn, tempIn.size)

                sourceBuffer = PcmConverter.mixFloatBuffers(sourceBuffer, tempIn)
                PcmConverter.convertFloatsToBytes(sourceBuffer, sourceBa)
                pcmFileSave.write(sourceBa)

            } else if (decoded < 0) {
                break
            }
            // offset counts 1024 samples per loop pass, whether or not that block decoded.
            currentProgress = 100 * offset / numberOfFrame
            if (currentProgress != lastProgress) {
                val listener = KaraokeSdk.findKaraokeSDKMixingListener()
                listener?.getMixingProgress(
                    idLocal.toString(),
                    "${getString(StringResources.msg_info_mixfile_effect)} $currentProgress%"
                )
                lastProgress = currentProgress
            }
            offset += 1024
        }
        soundTouch?.finish()
        decodeMusicBeat?.closeDataWhenMixSuccess()
        vocalDecoder?.close()
    }

    private fun startMix(endIndex: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            // Two handles open the same file: the first is written by mixEffect and closed by use,
            // and the second is read afterwards by convertPcmToFile to encode the mix.
            val pcmFileSave = RandomAccessFile(File(pcmPath), "rw")
            val pcmFile = RandomAccessFile(File(pcmPath), "rw")
            pcmFileSave.use { mixEffect(it, endIndex) }
            decodeMusicBeat?.convertPcmToFile(pcmFile, mixAudioFile.toString(), osAudio)
            // Called directly once conversion returns. It publishes the result, releases the beat
            // decoder and stops the service.
            onRecordReadyToPublic()
        }.start()
    }

    private var soundTouch: SoundTouch? = null

    private fun mixAudioWithAudio() {
        val endTime = vocalDecoder?.duration ?: 0
        // For example, a 10000 ms vocal gives 441000 samples; rounding down to whole blocks gives
        // 430*1024 = 440320, and startMix receives 440319.
        numberOfFrame = endTime * 44100L / 1000
        // end index is aligned down to whole 1024-sample blocks
        val endIndex = numberOfFrame / 1L / 1024 * 1024
        // The temporary PCM file is named from the current time in milliseconds and removed in
        // convertSuccess.
        val fileName = Date().time.toString() + ".wav"
        File(RecordFileManager.getVocalFolder(), fileName).createNewFile()
        pcmPath = (RecordFileManager.getVocalFolder() + fileName)
        startMix(endIndex - 1)
    }

    override fun convertSuccess() {
        RecordFileManager.removeFileFromSdcard(pcmPath)
    }

    /**
     * Errors from DecodeMusicBeat are forwarded with the local id, and the decoder is released
     * before the service stops.
     */
    override fun onError(message: String) {
        val listener = KaraokeSdk.findKaraokeSDKMixingListener()
        listener?.recordFailWithError("$idLocal: $message")
        decodeMusicBeat?.release()
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        AppContainer.appComponent.inject(this)
    }

    // Every path that ends the mix, failed or not, ends in stopSelf, so the gate reopens here.
    override fun onDestroy() {
        super.onDestroy()
        spUtils.isProcessRecording = false
    }

    override fun onRecordReadyToPublic() {
        // The progress fields are reset for a later run on the same instance, and the mix path is
        // stored in the model before that model is serialized for the listener.
        currentProgress = 0
        lastProgress = 0
        nativeEditRecordModel?.localPathInfo?.localAudioMixPath = mixAudioFile
        lastProgress = 100
        spUtils.isProcessRecording = false
        val listener = KaraokeSdk.findKaraokeSDKMixingListener()
        listener?.recordReadyToPublic(GsonUtils.serialize(nativeEditRecordModel))
        decodeMusicBeat?.release()
        stopSelf()
    }

    companion object {
        const val VALUE_JSON = "value_json"
        /**
         * The JSON comes from the start intent's VALUE_JSON extra and is deserialized straight
         * into a RecordingRequest.
         */
        private fun getValue(json: String?): RecordingRequest {
            return GsonUtils.deserialize(json, RecordingRequest::class.java)
        }
    }

}
