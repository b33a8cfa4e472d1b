/*
 * Runs as a lifecycle service that takes a serialized recording request, applies the request's
 * karaoke effects to the recorded vocal, mixes it over the beat, and hands the mixed audio and the
 * video path to DecodeMusicBeat to produce an m4a and an mp4. A start is accepted only while the
 * shared isProcessRecording flag is clear. The accepted start sets that flag, and
 * onRecordReadyToPublic and onDestroy clear it. Setup runs in a fixed order: path and existence
 * checks, getEffect building the effect chain, prepareMix opening both decoders, then
 * mixAudioWithVideo sizing the job and launching startMix on an IO coroutine. mixEffect writes
 * mixed PCM to a temporary file that the converter reads back, while the ConvertListener callbacks
 * relay progress and results to the SDK mixing listener.
 */
package zalroria.ikara.ikarasdk.ui.service

import android.content.Intent
import androidx.lifecycle.LifecycleService
import app.di.AppContainer
import app.model.Recording
import app.model.RecordingData
import app.model.RecordingRequest
import app.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.RecordingTypes
import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.ikarasdk.utils.NetworkUtils
import zalroria.ikara.nativelib.aac.AACEncoder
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

/*
* khi thuc hien: merge cac file theo thu tu vocalFile->beatFile ->videoFile
* them hieu ung vao vocalFile
* them File tu cac file khac nhau
* */
class MixBeatAudioWithVocalVideoService : LifecycleService(), DecodeMusicBeat.ConvertListener {

    /**
     * Linear gains applied while converting vocal and beat bytes to floats; they stay 1 unless
     * getEffect finds a KARAOKE effect.
     */
    private var vocalVolume = 1f
    private var beatVolume = 1f

    /**
     * Wet levels for the reverb and delay copies added back onto the dry vocal; at 0 the wet
     * signals contribute nothing.
     */
    private var volumeReverb = 0f
    private var volumeDelay = 0f
    /**
     * Effect processors stay null without a KARAOKE effect, and every use is null-safe, so a
     * missing processor just skips that stage.
     */
    private var soundTouch: SoundTouch? = null
    private var zitaReverb: ZitaReverb? = null
    private var variableDelay: VariableDelay? = null
    private var dynamicRangeCompressor: DynamicRangeCompressor? = null
    private var highShelfParametricEqualizerFilter: HighShelfParametricEqualizerFilter? = null
    private var lowShelfParametricEqualizerFilter: LowShelfParametricEqualizerFilter? = null

    /**
     * Input paths taken from the request's localPathInfo; a null path skips its existence check.
     */
    private var beatFile: String? = null
    private var vocalFile: String? = null
    private var videoFile: String? = null

    /**
     * Output m4a path and the open stream on it, both passed to the converter; the public mp4 path
     * is written into localPathInfo once the record is ready.
     */
    private var mixAudioWithVideoFile: String? = null
    var mixVideoFile: String? = null
    private var osAudioWithVideo: OutputStream? = null

    lateinit var repository: Repository
    var recording: Recording? = null
    var user: User? = null
    var nativeEditRecordModel: RecordingData? = null
    private var decodeMusicBeat: DecodeMusicBeat? = null
    private var vocalDecoder: AacDecoder? = null
    /**
     * Preference store holding the isProcessRecording gate, which is shared by every start of the
     * service, unlike the per-instance isMixing flag.
     */
    private var spUtils = AppContainer.appComponent.spUtils
    /**
     * Request's local recording id; it prefixes every message sent to the mixing listener and is
     * printed as null if unset.
     */
    var idLocal: Long? = null
    /**
     * Set only by the start that wins the gate, so a later start rejected while this instance is
     * mixing leaves it running.
     */
    private var isMixing = false

    companion object {

        const val VALUE_JSON = "value_json"

        /**
         * Parses the intent's JSON extra into a RecordingRequest with GsonUtils.
         */
        fun getValue(jsonData: String): RecordingRequest {
            return GsonUtils.deserialize(jsonData, RecordingRequest::class.java)
        }

    }

    /**
     * A start without the JSON extra stops the service. With it, the shared gate is checked. If
     * the gate is clear, it is claimed, a network ping runs on a separate IO coroutine that
     * cancels its own scope afterwards, and setup continues on the calling thread. If the gate is
     * set, the listener is told to wait, and the service stops only if this instance is not the
     * one mixing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringExtra(VALUE_JSON)?.let {
            getValue(it).apply {
                if (spUtils.isProcessRecording.not()) {
                    spUtils.isProcessRecording = true
                    isMixing = true
                    CoroutineScope(Dispatchers.IO).launch {
                        NetworkUtils.pingURL(this@MixBeatAudioWithVocalVideoService)
                        cancel()
                    }.start()
                    getBeatVocalAndVideoUrl(this)
                } else {
                    KaraokeSdk.findKaraokeSDKMixingListener()?.recordFailWithError(
                        "${recordingIDLocal}:${
                            getString(
                                StringResources.msg_info_wait_minute_for_process_recording
                            )
                        }"
                    )
                    if (!isMixing) stopSelf()
                }
            }
        } ?: run {
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        // The Android lifecycle runs onCreate before onStartCommand, so injection is done before
        // any setup.
        AppContainer.appComponent.inject(this)
    }

    // Every path that ends the mix, failed or not, ends in stopSelf, so the gate reopens here.
    override fun onDestroy() {
        super.onDestroy()
        spUtils.isProcessRecording = false
    }


    /**
     * Percentages; the listener is called only when currentProgress differs from lastProgress.
     */
    private var currentProgress = 0L
    var lastProgress = 0L
    /**
     * Vocal length from the decoder, used as the progress denominator.
     */
    private var numberOfFrame = 0L
    var tag = "javaClass"

    /**
     * Temporary PCM file written by mixEffect and read back by the converter; deleted in
     * convertSuccess.
     */
    private var pcmPath = ""

    /**
     * Relays effect-stage progress as the resource text followed by the percent, keyed by the
     * local id.
     */
    override fun onUpdateProgress(progress: Long) {
        KaraokeSdk.findKaraokeSDKMixingListener()
            ?.getMixingProgress(idLocal.toString(), "${getString(StringResources.msg_info_mixfile_effect)} $progress%")
    }

    override fun onUpdateProgressMixVideo(progress: Long) {
        KaraokeSdk.findKaraokeSDKMixingListener()
            ?.getMixingProgress(
                idLocal.toString(),
                "${getString(StringResources.msg_info_mixfile_video)} $progress%"
            )
    }

    /**
     * Reports the error with the local id, releases the beat decoder and stops; stopping leads to
     * onDestroy, which clears the gate.
     */
    override fun onError(message: String) {
        KaraokeSdk.findKaraokeSDKMixingListener()?.recordFailWithError("$idLocal: $message")
        decodeMusicBeat?.release()
        stopSelf()
    }

    /**
     * Copies the user, the recording and the id from the request, and maps the old recording type
     * values onto their current counterparts.
     */
    private fun getBeatVocalAndVideoUrl(recordingRequest: RecordingRequest) {
        recordingRequest.apply {
            this@MixBeatAudioWithVocalVideoService.user = user
            recording = nativeEditRecordModel.newRecording
            idLocal = recordingIDLocal
            // Only the two old types are rewritten; any other type is kept as is.
            nativeEditRecordModel?.newRecording?.recordingType?.let {
                if (it == RecordingTypes.AUDIO_RECORDING_OLD)
                    recording?.recordingType = RecordingTypes.AUDIO_RECORDING
                else if (nativeEditRecordModel?.newRecording?.recordingType == RecordingTypes.VIDEO_RECORDING_OLD)
                    recording?.recordingType = RecordingTypes.VIDEO_RECORDING
            }
            nativeEditRecordModel?.localPathInfo?.apply {
                beatFile = localBeatPath
                vocalFile = localVocalPath
                videoFile = localVideoPath
                // Each mix gets a fresh UUID-named output, so repeated mixes do not reuse a file
                // name.
                mixVideoFile = RecordFileManager.getVideoFolder() + UUID.randomUUID() + ".mp4"
                this@MixBeatAudioWithVocalVideoService.nativeEditRecordModel = nativeEditRecordModel
            }
            // A missing input reports a failure and stops before any output file is created or any
            // decoder opened.
            beatFile?.let {
                val isFileExit = File(it).exists()
                if (!isFileExit) {
                    KaraokeSdk.findKaraokeSDKMixingListener()
                        ?.recordFailWithError("${idLocal}:Không có file beat")
                    stopSelf()
                    return
                }
            }
            vocalFile?.let {
                val isFileExit = File(it).exists()
                if (!isFileExit) {
                    KaraokeSdk.findKaraokeSDKMixingListener()
                        ?.recordFailWithError("${idLocal}:Không có file vocal audio")
                    stopSelf()
                    return
                }
            }
            videoFile?.let {
                val isFileExit = File(it).exists()
                if (!isFileExit) {
                    KaraokeSdk.findKaraokeSDKMixingListener()
                        ?.recordFailWithError("${idLocal}:Không có file vocal video")
                    stopSelf()
                    return
                }
            }
            // The m4a output is created empty, and a stream is opened on it before the effects are
            // built.
            mixAudioWithVideoFile = RecordFileManager.getVocalFolder() + "${UUID.randomUUID()}.m4a"
            File(mixAudioWithVideoFile.toString()).createNewFile()
            osAudioWithVideo = FileOutputStream(mixAudioWithVideoFile)//audio
            // Order matters: getEffect must set the gains and processors before mixing reads them,
            // and prepareMix must open both decoders before mixAudioWithVideo launches the mix
            // that uses them.
            getEffect()
            prepareMix()
            mixAudioWithVideo()
        }
    }

    /**
     * Builds the effect chain from every KARAOKE entry in newEffects; if several exist, the last
     * one's processors and gains win. Without one, the gains stay 1 and no processor exists.
     */
    private fun getEffect() {
        val effectList = recording?.newEffects?.effects?.keys
        effectList?.forEach { id ->
            val effectModel = recording?.newEffects?.effects?.get(id)
            if (effectModel?.name == "KARAOKE") {
                val beatVolumeTmp = recording?.newEffects?.beatVolume ?: 0
                // Percent volume becomes a gain via a 1.666 power curve: 100 gives 1.0, 50 gives
                // about 0.315 and 0 gives silence.
                beatVolume = (beatVolumeTmp / 100.0).pow(1.666).toFloat()
                val vocalTmp = recording?.newEffects?.vocalVolume ?: 0
                vocalVolume = (vocalTmp / 100.0).pow(1.666).toFloat()
                // A SoundTouch stage is built only for a nonzero tone shift; mixEffect runs it on
                // the beat bytes.
                if (recording?.newEffects?.toneShift != 0)
                    soundTouch =
                        SoundTouch(0, 2, 44100, 2, 1f, recording?.newEffects?.toneShift!!)

                //ZITA_REVERB
                zitaReverb = ZitaReverb()
                zitaReverb?.nativeCreate(44100, 2)
                zitaReverb?.setDryWetMix(1f)
                zitaReverb?.setPreDelay(60f)

                val echoPercent = effectModel.parameters?.get("ECHO")?.toInt() ?: 0
                // ECHO percent maps the reverb level from 0.5 to 1.0 and its low and mid release
                // times from 2 to 4: 40 gives a level of 0.7 and a time of 2.8.
                volumeReverb = (echoPercent / 100.0 * 0.5 + 0.5).toFloat()

                val delayFloat = echoPercent / 100f * 2f + 2f
                zitaReverb?.setLowReleaseTime(delayFloat)
                zitaReverb?.setMidReleaseTime(delayFloat)

                //VARIABLE_DELAY
                variableDelay = VariableDelay()
                variableDelay?.nativeCreate()
                variableDelay?.setTime(0.12f)
                val delayPercent = effectModel.parameters?.get("DELAY")?.toInt() ?: 0
                // DELAY percent is the delay wet level, and its feedback spans 0.4 to 0.7: 50
                // gives a level of 0.5 and a feedback of 0.55.
                volumeDelay = delayPercent / 100f

                val feedbackFloat = volumeDelay * 0.3f + 0.4f
                variableDelay?.setFeedback(feedbackFloat)

                //DYNAMIC_RANGE_COMPRESSOR
                dynamicRangeCompressor = DynamicRangeCompressor()
                dynamicRangeCompressor?.nativeCreate()
                // Compressor settings are fixed and do not depend on any effect parameter.
                dynamicRangeCompressor?.setThreshold(-9f)
                dynamicRangeCompressor?.setRatio(4f)
                dynamicRangeCompressor?.setAttackDuration(0.02f)
                dynamicRangeCompressor?.setReleaseDuration(0.2f)

                //HIGH_SHELF_PARAMETRIC_EQUALIZER
                highShelfParametricEqualizerFilter = HighShelfParametricEqualizerFilter()
                highShelfParametricEqualizerFilter?.nativeCreate()
                highShelfParametricEqualizerFilter?.setCenterFrequency(6000f)
                highShelfParametricEqualizerFilter?.setQ(1f)
                val v = effectModel.parameters?.get("TREBLE")?.toInt() ?: 0
                // TREBLE gain is piecewise: 0 to 50 maps linearly from 0.1 to 1.0, and 51 to 100
                // from 1.06 to 4.0, so 25 gives 0.55 and 75 gives 2.5. Values outside 0 to 100
                // leave the gain unset.
                if (v in 0..50) {
                    val gain = v / 50f * 0.9f + 0.1f
                    highShelfParametricEqualizerFilter?.setGain(gain)
                } else if (v in 51..100) {
                    val gain = (v - 50) / 50f * 3f + 1f
                    highShelfParametricEqualizerFilter?.setGain(gain)
                }

                //LOW_SHELF_PARAMETRIC_EQUALIZER
                lowShelfParametricEqualizerFilter = LowShelfParametricEqualizerFilter()
                lowShelfParametricEqualizerFilter?.nativeCreate()
                lowShelfParametricEqualizerFilter?.setCornerFrequency(120f)
                lowShelfParametricEqualizerFilter?.setQ(1f)
                val v2 = effectModel.parameters?.get("BASS")?.toInt() ?: 0
                // BASS uses the same piecewise mapping as TREBLE, applied to the low shelf at 120.
                if (v2 in 0..50) {
                    val gain = v2 / 50f * 0.9f + 0.1f
                    lowShelfParametricEqualizerFilter?.setGain(gain)
                } else if (v2 in 51..100) {
                    val gain2 = (v2 - 50) / 50f * 3f + 1f
                    lowShelfParametricEqualizerFilter?.setGain(gain2)
                }
            }
        }
    }

    /**
     * Measures the vocal length with a separate decoder, so vocalDecoder's position is untouched,
     * then prepares the temporary PCM path and starts the mix.
     */
    private fun mixAudioWithVideo() {
        val aacEncoderHandle = AACEncoder()
        aacEncoderHandle.init(8000, 44100, 2)
        val audioDecoder = AacDecoder()
        audioDecoder.open(File(vocalFile.toString()), 1024)
        numberOfFrame = audioDecoder.length()
        audioDecoder.close()
        // Rounds the length down to whole 1024 blocks: 100000 becomes 99328.
        val numberOfSamples = ((numberOfFrame / 1L) / 1024L) * 1024L
        // The temporary file is named by the current time in milliseconds and created empty in the
        // vocal folder.
        val aacFileName = Date().time.toString() + ".wav"
        File(RecordFileManager.getVocalFolder(), aacFileName).createNewFile()
        val pcmDecoderHandle = aacFileName
        val pcmSavePath = RecordFileManager.getVocalFolder() + pcmDecoderHandle
        pcmPath = pcmSavePath
        // The end index is one below the rounded length.
        startMix(numberOfSamples - 1)
    }

    private fun prepareMix() {
        // The service itself is the ConvertListener for the beat decoder.
        decodeMusicBeat = DecodeMusicBeat(beatFile.toString(), this)
        decodeMusicBeat?.prepareMix(MixType.VIDEO)
        vocalDecoder = AacDecoder()
        vocalDecoder?.open(File(vocalFile.toString()), 1024)
    }

    /**
     * Runs mixing and conversion on an IO coroutine, so onStartCommand returns at once. Two
     * handles are opened on the same temporary file: mixEffect writes through one and closes it,
     * and the other, still at position 0, is passed to the converter to read the mixed PCM.
     */
    private fun startMix(endIndex: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            val pcmFileOrigin = RandomAccessFile(File(pcmPath), "rw")
            val pcmFileSave = RandomAccessFile(File(pcmPath), "rw")
            mixEffect(endIndex, pcmFileSave)
            pcmFileSave.close()
            decodeMusicBeat?.convertPcmAndMixVideo(
                pcmFileOrigin,
                osAudioWithVideo,
                videoFile,
                mixAudioWithVideoFile,
                mixVideoFile
            )
        }
    }

    /**
     * Decodes the beat and the vocal in step, runs the vocal through EQ, delay, reverb and
     * compression, mixes it over the beat and writes 4096-byte blocks to the temporary file. Float
     * buffers are half the byte length, two bytes per sample.
     */
    private suspend fun mixEffect(positionEnd: Long, pcmFileSave: RandomAccessFile) {
        withContext(Dispatchers.IO) {
            val beatBufferLength = 4096
            val vocalBufferLength = 4096

            val bytesBeatBuffer = ByteArray(beatBufferLength)
            var floatsBeatBuffer = FloatArray(beatBufferLength / 2)
            val bytesVocalBuffer = ByteArray(vocalBufferLength)
            val floatsVocalBuffer = FloatArray(vocalBufferLength / 2)
            val floatsEchoVocalBuffer = FloatArray(vocalBufferLength / 2)
            val floatsDelayVocalBuffer = FloatArray(vocalBufferLength / 2)

            // The beat decoder and the output file both restart at 0, so blocks are written in
            // order from the start.
            decodeMusicBeat?.seekToSample(0)
            pcmFileSave.run {
                seek(0)
                var timeMl: Int? = decodeMusicBeat?.getPositionSample()
                KaraokeSdk.findKaraokeSDKMixingListener()?.getMixingProgress(
                    idLocal.toString(),
                    "${getString(StringResources.msg_info_mixfile_effect)} $currentProgress%"
                )
                if (timeMl != null) {
                    var vocalToSecond = true
                    // samples handled so far, used for the progress value
                    var processedSamples = 0L
                    // Loops while the beat position plus one 1024 block is still below the end
                    // index; a negative decode size ends the loop early.
                    while ((timeMl ?: 0) + 1024 < positionEnd) {
                        timeMl = decodeMusicBeat?.getPositionSample()
                        val size = decodeMusicBeat?.decode(bytesBeatBuffer) ?: 0
                        //xu ly hieu ung
                        soundTouch?.process(bytesBeatBuffer, bytesBeatBuffer)
                        if (size > 0) {
                            // The vocal offset is the recording's delay in milliseconds converted
                            // to samples at 44100: 200 ms at position 0 gives 8820.
                            val delay = ((timeMl ?: 0) + ((recording?.newEffects?.delay ?: 0) * 44100)
                                    / 1000)
                            // The vocal decoder is seeked once, on the first block with a positive
                            // target. With no offset, the block at position 0 is not seeked, and
                            // the seek on the next block aligns the vocal with the beat position.
                            if (delay > 0 && vocalToSecond) {
                                vocalToSecond = false
                                vocalDecoder?.seekSample(delay)
                            }
                            vocalDecoder?.decode(bytesVocalBuffer)
                            PcmConverter.convertBytesToFloats(
                                bytesVocalBuffer,
                                floatsVocalBuffer,
                                vocalVolume
                            )
                            PcmConverter.convertBytesToFloats(bytesBeatBuffer, floatsBeatBuffer, beatVolume)
                            highShelfParametricEqualizerFilter?.process(
                                floatsVocalBuffer,
                                floatsVocalBuffer,
                                vocalBufferLength / 2
                            )
                            lowShelfParametricEqualizerFilter?.process(
                                floatsVocalBuffer,
                                floatsVocalBuffer,
                                vocalBufferLength / 2
                            )
                            //effect
                            for (i in 0 until vocalBufferLength / 2) {
                                floatsEchoVocalBuffer[i] = floatsVocalBuffer[i]
                                floatsDelayVocalBuffer[i] = floatsVocalBuffer[i]
                            }
                            variableDelay?.process(
                                floatsDelayVocalBuffer,
                                floatsDelayVocalBuffer,
                                vocalBufferLength / 2
                            )
                            zitaReverb?.process(
                                floatsEchoVocalBuffer,
                                floatsEchoVocalBuffer,
                                vocalBufferLength / 2
                            )

                            for (i in 0 until vocalBufferLength / 2) {
                                // The wet signals are added to the dry vocal and the sum is
                                // doubled before compression. Dry 0.1, reverb 0.05 at level 0.7
                                // and delay 0.02 at level 0.5 give 0.145, then 0.29.
                                floatsVocalBuffer[i] = volumeReverb * floatsEchoVocalBuffer[i] + volumeDelay * floatsDelayVocalBuffer[i] + floatsVocalBuffer[i]
                                floatsVocalBuffer[i] = floatsVocalBuffer[i] * 2
                            }

                            dynamicRangeCompressor?.process(
                                floatsVocalBuffer,
                                floatsVocalBuffer,
                                vocalBufferLength / 2
                            )

                            // The vocal is mixed onto the beat, and the result is written as one
                            // block.
                            floatsBeatBuffer = PcmConverter.mixFloatBuffers(floatsBeatBuffer, floatsVocalBuffer)
                            PcmConverter.convertFloatsToBytes(floatsBeatBuffer, bytesBeatBuffer)
                            write(bytesBeatBuffer)

                        } else if (size < 0)
                            break

                        // Percent of the vocal length covered so far, counting 1024 samples per
                        // pass, including passes where the decode size is 0.
                        currentProgress = 100L * processedSamples / numberOfFrame
                        if (currentProgress != lastProgress) {
                            KaraokeSdk.findKaraokeSDKMixingListener()?.getMixingProgress(
                                idLocal.toString(),
                                "${getString(StringResources.msg_info_mixfile_effect)} $currentProgress%"
                            )
                            lastProgress = currentProgress
                        }
                        processedSamples += 1024L
                    }
                }
                // After the loop, the SoundTouch stage is finished and both decoders are closed
                // before startMix hands the file on.
                soundTouch?.finish()
                decodeMusicBeat?.closeDataWhenMixSuccess()
                vocalDecoder?.close()
            }
        }
    }

    /**
     * Deletes the temporary PCM file once conversion succeeds.
     */
    override fun convertSuccess() {
        RecordFileManager.removeFileFromSdcard(pcmPath)
    }


    /**
     * Records both output paths in the model, clears the gate, sends the serialized model to the
     * listener, then releases the beat decoder and stops.
     */
    override fun onRecordReadyToPublic() {
        nativeEditRecordModel?.localPathInfo?.localVideoMixPath = mixVideoFile
        nativeEditRecordModel?.localPathInfo?.localAudioMixPath = mixAudioWithVideoFile

        spUtils.isProcessRecording = false
        KaraokeSdk.findKaraokeSDKMixingListener()?.apply {
            recordReadyToPublic(GsonUtils.serialize(nativeEditRecordModel))
        }
        decodeMusicBeat?.release()
        stopSelf()
    }
}
