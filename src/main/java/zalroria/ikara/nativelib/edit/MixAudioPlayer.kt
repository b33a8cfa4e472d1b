/*
 * Plays a beat track mixed with a vocal track through an AudioTrack, shifting the pitch of the
 * beat and passing the vocal through EQ, delay, reverb and compressor stages. prepareMixAudio must
 * run first. It builds the effect objects, opens an MP3Decoder or M4aDecoder for the beat and an
 * AacDecoder for the vocal, and creates a 44100 Hz stereo 16-bit streaming track. play and
 * playTestDelay each launch an IO coroutine that decodes a beat buffer, decodes the vocal at the
 * beat position plus delay, mixes the two into the beat buffer and writes it out. Setters change
 * fields the loop reads on its next pass, while pause, stop and the end helpers coordinate with
 * the loop through status, playbackJob and loopJob.
 */
package zalroria.ikara.nativelib.edit

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.effect.AudioEffects
import java.io.File
import java.io.IOException
import kotlin.math.abs
import kotlin.math.pow
import zalroria.ikara.nativelib.aac.AacDecoder
import zalroria.ikara.nativelib.mp3.MP3Decoder
import zalroria.ikara.nativelib.soundpipe.DynamicRangeCompressor
import zalroria.ikara.nativelib.soundpipe.HighShelfParametricEqualizerFilter
import zalroria.ikara.nativelib.soundpipe.LowShelfParametricEqualizerFilter
import zalroria.ikara.nativelib.soundpipe.VariableDelay
import zalroria.ikara.nativelib.soundpipe.ZitaReverb
import zalroria.ikara.nativelib.soundtouch.SoundTouch

/**
 * Registered as the M4aDecoder's error listener in prepareMixAudio, so beat decoding errors for
 * non-MP3 files reach onError below. Decoders, effects and the track are nullable and created in
 * prepareMixAudio, and every use goes through a safe call, so calls made before preparation do
 * nothing.
 */
class MixAudioPlayer(private val context: Context) : M4aDecoder.DecodeErrorListener {

    private var beatDecoder: MP3Decoder? = null
    private var m4aBeatDecoder: M4aDecoder? = null
    private var vocalDecoder: AacDecoder? = null
    /**
     * playbackJob is the handle that pause and the end helpers cancel and clear. loopJob keeps the
     * same job after that, so the next play and stop can wait for it to finish.
     */
    private var playbackJob: Job? = null
    private var loopJob: Job? = null

    private var audioTrack: AudioTrack? = null

    private var mixAudioListener: PlayerListener? = null

    private var soundTouch: SoundTouch? = null
    private var zitaReverb: ZitaReverb? = null
    private var lowShelfParametricEqualizerFilter: LowShelfParametricEqualizerFilter? = null
    private var highShelfParametricEqualizerFilter: HighShelfParametricEqualizerFilter? = null
    private var variableDelay: VariableDelay? = null
    private var dynamicRangeCompressor: DynamicRangeCompressor? = null


    /**
     * pause, stop and the end helpers set this to STOP, which fails the loop's while condition. No
     * method here sets it back to READY.
     */
    var status: PlayState = PlayState.READY
    /**
     * Records the last requested action, separately from status. isDone checks for ONSTOP, which
     * is also the initial value, so isDone is true before the first play.
     */
    private var statusDo: LastAction = LastAction.ONSTOP
    private var fileType: FileType = FileType.mp3

    /**
     * 4096 bytes hold 2048 16-bit samples, which matches the 2048-sample float buffers. buffer
     * carries the beat and, after mixing, the output written to the track. The track's buffer size
     * is set from buffer.size. buffer2 receives the decoded vocal.
     */
    private var buffer: ByteArray = ByteArray(4096)
    private var buffer2: ByteArray = ByteArray(4096)

    /**
     * floatBuffer holds the scaled beat and is replaced by the mixed result. floatBuffer2 holds
     * the vocal as it passes through the effect chain.
     */
    private var floatBuffer = FloatArray(2048)
    private var floatBuffer2 = FloatArray(2048)

    /**
     * These are linear gains produced by the volume setters' curve. They are applied when PCM is
     * converted to floats.
     */
    private var vocalVolume: Float = 1f
    private var beatVolume: Float = 1f
    /**
     * Send levels for the reverb and delay outputs added to the dry vocal. Both stay 0 until
     * setEcho or setDelayEffect runs.
     */
    private var volumeReverb: Float = 0f
    private var volumeDelay: Float = 0f

    /**
     * Working copies of the vocal, so that reverb and delay each process the same input in
     * parallel rather than in series.
     */
    private var floatBufferReverb: FloatArray = FloatArray(2048)
    private var floatBufferDelay: FloatArray = FloatArray(2048)
    /**
     * Offset added to the beat position to find the matching vocal position. It is passed to
     * seekMili, so it shares that method's units. playTestDelay fills it in when it is 0.
     */
    private var delay: Int = 0
    /**
     * Holds the last seek target. The error branch after the loop compares it with the vocal
     * duration and resets it to 0 when playback completes.
     */
    private var seekToValue: Long = 0
    /**
     * Set when a beat decode fails close to the end, so that the error branch treats the failure
     * as completion and not as a seek error.
     */
    private var isLastFrame = false
    private var newEffects: AudioEffects? = null
    /**
     * A non-null value means the loop broke on a failure. The code after the loop reads it and
     * clears it.
     */
    private var error: Int? = null
    /**
     * Holds the total reported by the beat decoder. It falls back to -1 for MP3 and to 0 for M4A
     * when the decoder is missing.
     */
    private var framesTotal: Long = -1

    @SuppressLint("NewApi")
    @Throws(IOException::class)
    fun prepareMixAudio(
        beatPath: String?,
        vocalPath: String?,
        newEffects: AudioEffects?,
        testDelay: Boolean
    ) {
        // Effects are built only from entries named KARAOKE. A null effects object falls back to
        // an empty map, so the loop is skipped and the default volumes below apply.
        this.newEffects = newEffects
        val itEffects = newEffects?.effects ?: mutableMapOf()
        var isKaraokeApplied = false
        for (entry in itEffects) {
            val key = entry.key
            val value = entry.value
            if (value != null) {
                if (value.name == "KARAOKE") {
                    // Missing volumes default to 50, which the volume curve maps to about 0.315.
                    setBeatVolume(newEffects?.beatVolume ?: 50)
                    setVocalVolume(newEffects?.vocalVolume ?: 50)

                    // The pitch shifter for the beat is created only for a non-zero toneShift.
                    // With soundTouch null, the loop passes the beat through unchanged.
                    if (newEffects?.toneShift != 0) {
                        soundTouch = SoundTouch(0, 2, 44100, 2, 1.0f, newEffects?.toneShift ?: 0)
                    }
                    val karaokeParams = newEffects?.effects?.get(key)
                    zitaReverb = ZitaReverb()
                    zitaReverb?.apply {
                        nativeCreate(44100, 2)
                    }
                    // Each setter below runs after its native object exists. Called earlier,
                    // setEcho and setDelayEffect would change only the send levels, and setTreble
                    // and setBass would change nothing.
                    zitaReverb?.setDryWetMix(1f)
                    zitaReverb?.setPreDelay(60f)
                    setEcho(karaokeParams?.parameters?.get("ECHO")?.toInt() ?: 0)

                    variableDelay = VariableDelay()
                    variableDelay?.nativeCreate()
                    variableDelay?.setTime(0.12f)
                    setDelayEffect(karaokeParams?.parameters?.get("DELAY")?.toInt() ?: 0)

                    dynamicRangeCompressor = DynamicRangeCompressor()
                    dynamicRangeCompressor?.apply {
                        nativeCreate()
                    }
                    // The compressor uses fixed settings: threshold -9, ratio 4, attack 0.02 and
                    // release 0.2. No setter changes them later.
                    dynamicRangeCompressor?.setThreshold(-9f)
                    dynamicRangeCompressor?.setRatio(4f)
                    dynamicRangeCompressor?.setAttackDuration(0.02f)
                    dynamicRangeCompressor?.setReleaseDuration(0.2f)

                    highShelfParametricEqualizerFilter = HighShelfParametricEqualizerFilter()
                    highShelfParametricEqualizerFilter?.apply {
                        nativeCreate()
                    }
                    highShelfParametricEqualizerFilter?.setCenterFrequency(6000f)
                    highShelfParametricEqualizerFilter?.setQ(1f)
                    setTreble(karaokeParams?.parameters?.get("TREBLE")?.toInt() ?: 0)

                    lowShelfParametricEqualizerFilter = LowShelfParametricEqualizerFilter()
                    lowShelfParametricEqualizerFilter?.apply {
                        nativeCreate()
                    }
                    lowShelfParametricEqualizerFilter?.setCornerFrequency(120f)
                    lowShelfParametricEqualizerFilter?.setQ(1f)
                    setBass(karaokeParams?.parameters?.get("BASS")?.toInt() ?: 0)

                    isKaraokeApplied = true
                }
            }
        }
        // Without a KARAOKE entry, both tracks play at volume 50 and no vocal effects are created.
        if (!isKaraokeApplied) {
            setBeatVolume(50)
            setVocalVolume(50)
        }

        // With a null beatPath nothing is opened, so play finds no vocal decoder and its loop
        // never runs.
        if (beatPath != null) {
            val file1 = File(beatPath)
            // A missing file is reported through the listener, so the listener must be set before
            // this call. The method then returns without creating any decoder or track.
            if (!file1.exists()) {
                mixAudioListener?.onError("File 1 not found")
                return
            }

            if (vocalPath != null && !File(vocalPath).exists()) {
                mixAudioListener?.onError("File 2 not found")
                return
            }

            // Only the suffix decides the decoder, so any path not ending in mp3 is opened as M4A.
            if (beatPath.endsWith("mp3")) {
                fileType = FileType.mp3
                beatDecoder = MP3Decoder()
                // The decoder is asked for 44100 Hz stereo output, the same format the track is
                // built with, so decoded bytes are written without conversion.
                beatDecoder?.open(
                    file1,
                    44100,
                    2
                )
                framesTotal = beatDecoder?.lengthSample()?.toLong() ?: -1
                audioTrack =
                    AudioTrack.Builder()
                        .setAudioAttributes(
                            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                        )
                        .setAudioFormat(
                            AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(44100)
                                .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                                .build()
                        )
                        .setBufferSizeInBytes(buffer.size)
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .build()
            } else {
                fileType = FileType.m4a
                m4aBeatDecoder = M4aDecoder()
                m4aBeatDecoder?.openFile(beatPath)
                m4aBeatDecoder?.setM4AListener(this)
                framesTotal = m4aBeatDecoder?.getFramesTotal() ?: 0
                audioTrack =
                    AudioTrack.Builder()
                        .setAudioAttributes(
                            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                        )
                        .setAudioFormat(
                            AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(44100)
                                .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                                .build()
                        )
                        .setBufferSizeInBytes(buffer.size)
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .build()
            }
            if (vocalPath != null) {
                vocalDecoder = AacDecoder().apply { open(File(vocalPath), 2048) }
                // The delay is set only when a vocal exists. testDelay forces it to 0, which lets
                // playTestDelay measure a value and store it.
                setDelay(if (testDelay) 0 else newEffects?.delay ?: 0)
            }
        }
    }

    /**
     * Position and duration come from the vocal decoder, not from the beat. Both read 0 before a
     * vocal is opened.
     */
    val currentPosition: Int
        get() {
            return vocalDecoder?.position ?: 0
        }

    /**
     * The beat decoder always seeks. The vocal is moved here only when not playing, because during
     * playback the loop re-seeks it to the beat position plus delay once the two differ by more
     * than 10.
     */
    fun seekTo(value: Long) {
        seekToValue = value
        if (fileType == FileType.mp3) {
            beatDecoder?.seek(seekToValue.toInt())
            if (status != PlayState.PLAY) {
                // Example: a seek to 30000 with delay 250 moves the vocal to 30250.
                vocalDecoder?.seekMili((seekToValue + delay).toInt())
            }
        } else {
            m4aBeatDecoder?.seekTo(seekToValue)
            if (status != PlayState.PLAY) {
                vocalDecoder?.seekMili((seekToValue + delay).toInt())
            }
        }
    }

    //The duration in milliseconds
    val duration: Int
        get() {
            return vocalDecoder?.duration ?: 0
        }

    /**
     * Maps 0..100 onto a power curve. 50 gives 0.5^1.666, about 0.315; 100 gives 1.0, and 0 gives
     * silence.
     */
    fun setBeatVolume(volume: Int) {
        beatVolume = (volume / 100.0).pow(1.666).toFloat()
    }

    /**
     * Uses the same curve as setBeatVolume and scales the vocal before its effects run.
     */
    fun setVocalVolume(volume: Int) {
        vocalVolume = (volume / 100.0).pow(1.666).toFloat()
    }

    /**
     * A value of 0 gives a reverb send of 0.5 and release times of 2. A value of 100 gives a send
     * of 1.0 and release times of 4. The send never drops below 0.5 within 0..100.
     */
    fun setEcho(value: Int) {
        volumeReverb = (0.5f + 0.5f * (value / 100.0)).toFloat()
        zitaReverb?.setLowReleaseTime(2f + (value / 100.0f) * 2f)
        zitaReverb?.setMidReleaseTime(2f + (value / 100.0f) * 2f)
    }

    /**
     * Example: 50 gives a delay send of 0.5 and a feedback of 0.4 + 0.15 = 0.55. The feedback runs
     * from 0.4 at 0 to 0.7 at 100.
     */
    fun setDelayEffect(value: Int) {
        volumeDelay = value / 100f
        variableDelay?.setFeedback(0.4f + 0.3f * volumeDelay)
    }

    /**
     * Only stores the offset. A running loop uses the new value on its next buffer.
     */
    fun setDelay(value: Int) {
        this.delay = value
    }

    /**
     * Maps 0..100 to a shelf gain in two linear pieces that meet at 1.0 at value 50. For example,
     * 25 gives 0.1 + 0.5 * 0.9 = 0.55, 75 gives 1.0 + 0.5 * 3 = 2.5, and 100 gives 4.0. Values
     * outside 0..100 return without touching the filter.
     */
    fun setBass(value: Int) {
        val realGain = if (0 <= value && value < 51)
            0.1f + value / 50.0f * (1.0f - 0.1f)
        else if (51 <= value && value < 101) {
            1.0f + (value - 50) / 50.0f * (4.0f - 1.0f)
        } else {
            return
        }
        lowShelfParametricEqualizerFilter?.setGain(realGain)
    }

    /**
     * Uses the same mapping as setBass, applied to the high shelf filter.
     */
    fun setTreble(value: Int) {
        val realGain = if (0 <= value && value < 51)
            0.1f + value / 50.0f * (1.0f - 0.1f)
        else if (51 <= value && value < 101) {
            1.0f + (value - 50) / 50.0f * (4.0f - 1.0f)
        } else {
            return
        }
        highShelfParametricEqualizerFilter?.setGain(realGain)
    }

    @SuppressLint("NewApi")
    fun play() {
        // Status, statusDo and onPlay are updated before the guard. A call made while a loop is
        // already running therefore only re-notifies the listener.
        isLastFrame = false
        status = PlayState.PLAY
        statusDo = LastAction.ONPLAY
        mixAudioListener?.onPlay()

        if (playbackJob != null && playbackJob!!.isActive) {
            return
        }

        // The new job first waits for the previous loop. The wait runs under NonCancellable so it
        // completes even if this job is cancelled meanwhile, and ensureActive then exits if a
        // pause came in during the wait. Together these keep two loops from sharing the decoders,
        // buffers and track.
        val previousJob = loopJob
        playbackJob = CoroutineScope(Dispatchers.IO).launch {
            withContext(NonCancellable) { previousJob?.join() }
            ensureActive()
            try {
                // The track starts muted, so the first buffers after a start or a seek are silent.
                // The loop unmutes it later.
                audioTrack?.play()
                audioTrack?.setStereoVolume(0f, 0f)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val vocalPosition = vocalDecoder?.position ?: 0
            val vocalDuration = vocalDecoder?.duration ?: 0
            // Computed once, before the loop. It is true when the vocal is already at or past its
            // end. In that case the loop does not run, and the code after it ends or restarts
            // playback.
            val infoStream = vocalDecoder != null && vocalPosition >= (vocalDecoder?.duration ?: 0)
            // maxFrame keeps the largest beat position seen and is passed to onCheckLastFrame.
            // beatFrame sums the decode results until it passes 44100.
            var maxFrame = 0
            var beatFrame = 0
            var estimateFrame: Int = 0

            // vocalPosition and vocalDuration are read once before the loop and never change
            // inside it, so this condition only picks up cancellation and changes to vocalDecoder
            // and status.
            // Otherwise the loop ends through a break.
            while (isActive && vocalDecoder != null && vocalDuration > 0 && vocalPosition < vocalDuration && status != PlayState.STOP) {
                // The position is read before decoding, so it marks where this buffer starts.
                var position = 0
                if (fileType == FileType.mp3) {
                    position = beatDecoder?.position() ?: 0
                    estimateFrame = beatDecoder?.decode(buffer) ?: 0
                } else if (fileType == FileType.m4a) {
                    position = m4aBeatDecoder?.getPositionM4A() ?: 0
                    estimateFrame = m4aBeatDecoder?.decodeM4A(buffer) ?: 0
                }
                maxFrame = maxOf(maxFrame, position)
                // A positive result means new beat data, and zero skips to the next pass. A
                // negative result ends the stream through the error path.
                if (estimateFrame > 0) {
                    soundTouch?.process(buffer, buffer)
                    beatFrame += estimateFrame
                    if (vocalDecoder != null) {
                        var decoded = 0

                        // The vocal is decoded only while the beat position plus delay falls
                        // inside the vocal. For example, a delay of 500 with the beat at 100 gives
                        // 600. Outside that range, or when the vocal decode returns nothing, the
                        // beat buffer is written alone.
                        if (position + delay > 0 && position + delay < (vocalDecoder?.duration ?: 0)) {
                            try {
                                // Resync the vocal with the beat when they drift apart
                                if (abs((vocalDecoder?.position ?: 0) - (position + delay)) > 10) {
                                    vocalDecoder?.seekMili(position + delay)
                                }
                                decoded = vocalDecoder?.decode(buffer2) ?: 0
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The vocal effects and the mix write their result back into buffer,
                            // which is written to the track below.
                            if (decoded > 0) {
                                processAudioEffects(buffer2, buffer)
                            }
                        }
                        try {
                            // Once the beat position plus delay passes the end of the vocal,
                            // pauseWhenEndBeat sets status to STOP so the loop condition fails.
                            // The current buffer is still written below.
                            if (
                                        (position + delay) > 0 && position + delay > (vocalDecoder?.duration ?: 0)
                            ) {
                                pauseWhenEndBeat()
                            }
                        } catch (e: Exception) {
                            // An exception from the end handling is treated like a decode failure
                            // and goes to the error branch after the loop.
                            e.message
                            error = 1
                            break
                        }
                    }
                    try {
                        // Unmute once enough beat data has been written
                        if (beatFrame > 44100)
                            audioTrack?.setStereoVolume(1f, 1f)
                        // The full buffer.size is written on every pass, whatever the decode
                        // count.
                        audioTrack?.write(buffer, 0, buffer.size)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else if (estimateFrame < 0) {
                    // The first argument is maxFrame, the largest beat position seen, and the
                    // second is the current beat position.
                    isLastFrame = onCheckLastFrame(maxFrame, position)
                    error = 1
                    break
                }
            }
            // After a failure, if the last seek lies inside the vocal and the failure was not near
            // the end, playback pauses and the listener gets onPause. Otherwise the seek target
            // resets to 0 and playback completes.
            if (error != null) {
                error = null
                val checkLastFrame = seekToValue.toInt() < (vocalDecoder?.duration ?: 0) && !isLastFrame
                if (checkLastFrame) {
                    pauseWhenSeekError()
                } else {
                    seekToValue = 0
                    pauseWhenEndBeat()
                }
            } else if (infoStream) {
                if (status == PlayState.PLAY) {
                    playWhenSeekEndBeat()
                } else {
                    pauseWhenEndBeat()
                }
            }
        }.also { loopJob = it }
    }

    /**
     * Runs the same loop as play but without the vocal effect chain. The vocal and beat are only
     * scaled, mixed and written, while peak values are recorded to estimate the delay between the
     * tracks.
     */
    @SuppressLint("NewApi")
    fun playTestDelay() {
        isLastFrame = false
        status = PlayState.PLAY
        statusDo = LastAction.ONPLAY
        mixAudioListener?.onPlay()

        if (playbackJob != null && playbackJob!!.isActive) {
            return
        }

        val previousJob = loopJob
        playbackJob = CoroutineScope(Dispatchers.IO).launch {
            withContext(NonCancellable) { previousJob?.join() }
            ensureActive()
            try {
                audioTrack?.play()
                audioTrack?.setStereoVolume(0f, 0f)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val vocalPosition = vocalDecoder?.position ?: 0
            val vocalDuration = vocalDecoder?.duration ?: 0
            val infoStream = vocalDecoder != null && vocalPosition >= (vocalDecoder?.duration ?: 0)
            var totalBeatDecoded = 0
            var estimateBeatDecoded = 0
            var beatPosition = 0

            // beatPositionMaxSample tracks where the loudest beat buffer occurs over the whole
            // run. vocalPositionMaxSample only considers beat positions from 1200 up to, but not
            // including, 1500.
            var beatMaxSampleValue = 0f
            var vocalMaxSampleValue = 0f
            var vocalPositionMaxSample = 0
            var beatPositionMaxSample = 0

            while (isActive && vocalDecoder != null && vocalDuration > 0 && vocalPosition < vocalDuration && status != PlayState.STOP) {
                beatPosition = if (fileType == FileType.mp3) {
                    beatDecoder?.position() ?: 0
                } else {
                    m4aBeatDecoder?.getPositionM4A() ?: 0
                }
                estimateBeatDecoded = if (fileType == FileType.mp3) {
                    beatDecoder?.decode(buffer) ?: 0
                } else {
                    m4aBeatDecoder?.decodeM4A(buffer) ?: 0
                }
                if (estimateBeatDecoded > 0) {
                    soundTouch?.process(buffer, buffer)
                    totalBeatDecoded += estimateBeatDecoded
                    if (vocalDecoder != null) {
                        var decoded = 0

                        if (beatPosition + delay > 0 && beatPosition + delay < (vocalDecoder?.duration ?: 0)) {
                            try {
                                if (abs((vocalDecoder?.position ?: 0) - (beatPosition + delay)) > 10) {
                                    vocalDecoder?.seekMili(beatPosition + delay)
                                }
                                decoded = vocalDecoder?.decode(buffer2) ?: 0
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (decoded > 0) {
                                PcmConverter.convertBytesToFloats(buffer2, floatBuffer2, vocalVolume)
                                PcmConverter.convertBytesToFloats(buffer, floatBuffer, beatVolume)
                                // maxOrNull takes the largest signed sample, not the largest
                                // magnitude.
                                val beatMaxValue = floatBuffer.maxOrNull() ?: 0f
                                val vocalMaxValue = floatBuffer2.maxOrNull() ?: 0f
                                if (beatMaxValue > beatMaxSampleValue) {
                                    beatMaxSampleValue = beatMaxValue
                                    beatPositionMaxSample = beatPosition
                                }
                                if (1200 <= beatPosition && beatPosition < 1500) {
                                    if (vocalMaxValue > vocalMaxSampleValue) {
                                        vocalPositionMaxSample = beatPosition
                                        vocalMaxSampleValue = vocalMaxValue
                                    }
                                }
                                // The mixing and peak reporting repeat processAudioEffects, minus
                                // the vocal effects.
                                floatBuffer = PcmConverter.mixFloatBuffers(floatBuffer, floatBuffer2)
                                var realVolumeTest = 0f
                                PcmConverter.convertFloatsToBytes(floatBuffer, buffer)
                                for (value in floatBuffer) {
                                    val absValue = abs(value)
                                    if (realVolumeTest < absValue) {
                                        realVolumeTest = absValue
                                    }
                                }
                                if (mixAudioListener != null && status != PlayState.STOP) {
                                    mixAudioListener?.updateRealVolume(realVolumeTest)
                                }
                            }
                        }
                        try {
                            if (
                                        (beatPosition + delay) > 0 && beatPosition + delay > (vocalDecoder?.duration ?: 0)
                            ) {
                                pauseWhenEndBeat()
                            }
                        } catch (e: Exception) {
                            e.message
                            error = 1
                            break
                        }
                    }
                    try {
                        if (totalBeatDecoded > 44100)
                            audioTrack?.setStereoVolume(1f, 1f)
                        audioTrack?.write(buffer, 0, buffer.size)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else if (estimateBeatDecoded < 0) {
                    // The near-end test is computed directly here: true when less than 1000 of the
                    // vocal remains after its position plus delay. Example: duration 60000,
                    // position 59200 and delay 0 leave 800, so the failure counts as the last
                    // frame.
                    isLastFrame = (vocalDecoder?.duration ?: 0) - ((vocalDecoder?.position
                        ?: 0) + delay) < 1000
                    error = 1
                    break
                }
            }
            // Estimate the vocal delay from the positions of the vocal and beat peaks
            if (delay == 0 && vocalPositionMaxSample - beatPositionMaxSample > 0) {
                // Example: a beat peak at 900 and a vocal peak at 1400 give a delay of 500,
                // reported through onValueDelayTest. A zero or negative difference, or a delay
                // that is already set, leaves it unchanged.
                delay = vocalPositionMaxSample - beatPositionMaxSample
                mixAudioListener?.onValueDelayTest(delay)
            }
            if (error != null) {
                error = null
                val checkLastFrame = seekToValue.toInt() < (vocalDecoder?.duration ?: 0) && !isLastFrame
                if (checkLastFrame) {
                    pauseWhenSeekError()
                } else {
                    seekToValue = 0
                    pauseWhenEndBeat()
                }
            } else if (infoStream) {
                if (status == PlayState.PLAY) {
                    playWhenSeekEndBeat()
                } else {
                    pauseWhenEndBeat()
                }
            }
        }.also { loopJob = it }
    }

    /**
     * Decides whether a failing beat decode happened at the end of the content. The limit is the
     * shorter duration: beat when the vocal is longer, otherwise vocal. The estimate is the vocal
     * decoder's position plus delay when beatPosition is at least vocalPosition, otherwise
     * vocalPosition plus delay. Example: vocal 5000, beat 4800, vocal position 4750, delay 100
     * gives 4800 - 4850 < 0, so true.
     */
    private fun onCheckLastFrame(vocalPosition: Int, beatPosition: Int): Boolean {
        val vocalDuration = vocalDecoder?.duration ?: 0
        val beatDuration = if (fileType == FileType.m4a) {
            (m4aBeatDecoder?.getDurationM4A()?.div(1000))?.toInt() ?: 0
        } else {
            beatDecoder?.length() ?: 0
        }
        val isLastvocal = vocalDuration > beatDuration
        val estimateDecoded = ((if (beatPosition >= vocalPosition) vocalDecoder?.position else vocalPosition)
            ?: 0) + delay
        return (if (isLastvocal) beatDuration else vocalDuration) - estimateDecoded < 0
    }

    @SuppressLint("NewApi")
    private fun pauseWhenEndBeat() {
        // Notifies onComplete and seeks back to 0; status is already STOP, so the vocal is seeked
        // too. It then pauses and flushes an initialized track and cancels the job. Called from
        // the loop, it cancels its own coroutine, which only takes effect at the next isActive
        // check.
        status = PlayState.STOP
        statusDo = LastAction.ONPAUSE
        mixAudioListener?.onComplete()
        seekTo(0)
        // AudioTrack.pause throws IllegalStateException on an uninitialized track, so the pause
        // and flush are skipped in that case.
        if (audioTrack != null && audioTrack?.state == AudioTrack.STATE_INITIALIZED) {
            audioTrack?.pause()
            audioTrack?.flush()
        }
        playbackJob?.cancel()
        playbackJob = null

        if (fileType == FileType.m4a) {
            m4aBeatDecoder?.pauseM4A()
        }
    }

    /**
     * Used when a decode fails away from the end. The player stops at its current position and
     * reports onPause.
     */
    private fun pauseWhenSeekError() {
        pause()
        mixAudioListener?.onPause()
    }

    /**
     * Completes playback, then starts over. After onComplete and the seek to 0, clearing
     * playbackJob lets play get past its guard. The new job joins loopJob, which is this calling
     * job, so the next loop begins only after this one returns.
     */
    private fun playWhenSeekEndBeat() {
        status = PlayState.STOP
        statusDo = LastAction.ONPAUSE
        mixAudioListener?.onComplete()
        seekTo(0)
        audioTrack?.pause()
        audioTrack?.flush()
        playbackJob?.cancel()
        playbackJob = null

        mixAudioListener?.onPlay()
        if (fileType == FileType.m4a) {
            m4aBeatDecoder?.pauseM4A()
        }
        play()
    }

    /**
     * Stops the loop without releasing anything. Decoder positions stay where they are, so play
     * continues from there, and flushing drops audio still queued in the track.
     */
    fun pause() {
        status = PlayState.STOP
        statusDo = LastAction.ONPAUSE
        audioTrack?.pause()
        audioTrack?.flush()
        playbackJob?.cancel()
        playbackJob = null
    }

    /**
     * Only true before the first play, because nothing here sets status back to READY.
     */
    val isReady: Boolean
        get() = status == PlayState.READY

    val isPlaying: Boolean
        get() = status == PlayState.PLAY

    val isDone: Boolean
        get() = statusDo == LastAction.ONSTOP

    /**
     * Cancels the job, then blocks until the loop exits, so the track and the native objects are
     * not released while the loop still uses them. It must not be called from the loop's own
     * coroutine, which would then wait on itself. prepareMixAudio is needed again before the next
     * play.
     */
    fun stop() {
        status = PlayState.STOP
        statusDo = LastAction.ONSTOP
        mixAudioListener?.onComplete()
        playbackJob?.cancel()
        playbackJob = null
        runBlocking { loopJob?.join() }
        audioTrack?.release()
        // The M4A beat decoder is released in resetBuffersAndDecoders below.
        beatDecoder?.close()
        vocalDecoder?.close()
        soundTouch?.finish()
        variableDelay?.nativeDestroy()
        dynamicRangeCompressor?.nativeDestroy()
        lowShelfParametricEqualizerFilter?.nativeDestroy()
        highShelfParametricEqualizerFilter?.nativeDestroy()
        zitaReverb?.nativeDestroy()

        soundTouch = null
        zitaReverb = null
        variableDelay = null
        lowShelfParametricEqualizerFilter = null
        highShelfParametricEqualizerFilter = null
        dynamicRangeCompressor = null

        resetBuffersAndDecoders()
    }

    enum class FileType {
        mp3,
        m4a,
    }

    enum class PlayState {
        READY, PLAY, PAUSE, STOP
    }

    enum class LastAction {
        ONSTOP, ONPLAY, ONPAUSE
    }

    /**
     * The chain runs in this order. Both tracks are scaled to floats, and the vocal goes through
     * the high shelf, then the low shelf. Reverb and delay run in parallel on copies, and their
     * sends are added to the dry vocal. The result is doubled, compressed, mixed with the beat and
     * written back into buf as 16-bit bytes. Effect objects that are null are skipped.
     */
    private fun processAudioEffects(byteArrayBuffer: ByteArray, buf: ByteArray) {
        PcmConverter.convertBytesToFloats(byteArrayBuffer, floatBuffer2, vocalVolume)
        PcmConverter.convertBytesToFloats(buf, floatBuffer, beatVolume)
        highShelfParametricEqualizerFilter?.process(
            floatBuffer2,
            floatBuffer2,
            floatBuffer2.size
        )
        lowShelfParametricEqualizerFilter?.process(
            floatBuffer2,
            floatBuffer2,
            floatBuffer2.size
        )
        // The copies are taken after EQ, so reverb and delay both receive the equalized vocal.
        for (i in floatBuffer2.indices) {
            floatBufferReverb[i] = floatBuffer2[i]
            floatBufferDelay[i] = floatBuffer2[i]
        }
        variableDelay?.process(
            floatBufferDelay,
            floatBufferDelay,
            floatBufferDelay.size
        )
        zitaReverb?.process(
            floatBufferReverb,
            floatBufferReverb,
            floatBufferReverb.size
        )
        // Example: dry 0.1, reverb 0.2 at send 0.5 and delay 0.1 at send 0.5 give 0.1 + 0.1 + 0.05
        // = 0.25. That is doubled to 0.5 before compression.
        for (i in floatBuffer2.indices) {
            floatBuffer2[i] =
                floatBufferReverb[i] * volumeReverb + floatBufferDelay[i] * volumeDelay + floatBuffer2[i]
        }
        for (i in floatBuffer2.indices) {
            floatBuffer2[i] = floatBuffer2[i] * 2f
        }
        dynamicRangeCompressor?.process(
            floatBuffer2,
            floatBuffer2,
            floatBuffer2.size
        )

        // mixFloatBuffers returns an array that replaces floatBuffer. The largest absolute value
        // of the mix is reported to the listener for every processed buffer.
        floatBuffer = PcmConverter.mixFloatBuffers(floatBuffer, floatBuffer2)
        var realVolume = 0f
        PcmConverter.convertFloatsToBytes(floatBuffer, buf)
        for (value in floatBuffer) {
            val absValue = abs(value)
            if (realVolume < absValue) {
                realVolume = absValue
            }
        }
        mixAudioListener?.updateRealVolume(realVolume)
    }

    /**
     * The listener also receives the file errors from prepareMixAudio, so it should be set before
     * that call.
     */
    fun setMixAudioListener(mixAudioListener: PlayerListener?) {
        this.mixAudioListener = mixAudioListener
    }

    /**
     * Fresh buffers of the same sizes keep the pairing of 4096 bytes with 2048 samples.
     */
    private fun resetBuffersAndDecoders() {
        buffer = ByteArray(4096)
        buffer2 = ByteArray(4096)
        floatBuffer = FloatArray(2048)
        floatBuffer2 = FloatArray(2048)
        m4aBeatDecoder?.releaseDecoder()
        m4aBeatDecoder = null
    }

    /**
     * Forwards M4aDecoder errors to the listener with a fixed message.
     */
    override fun onError() {
        mixAudioListener?.onError("Có lỗi xảy ra!!!")
    }

    /**
     * Volumes and delay always change, while KARAOKE parameters apply only when present. No effect
     * objects are created here, so if prepareMixAudio built none, echo and delay change only the
     * send levels and bass and treble do nothing.
     */
    fun updateNewEffects(newEffects: AudioEffects) {
        this.newEffects = newEffects
        setBeatVolume(newEffects.beatVolume)
        setVocalVolume(newEffects.vocalVolume)

        setDelay(newEffects.delay)

        val itEffects = newEffects.effects

        for (entry in itEffects) {
            val key = entry.key
            val value = entry.value
            if (value != null) {
                if (value.name == "KARAOKE") {
                    value.parameters["ECHO"]?.let { setEcho(it.toInt()) }
                    value.parameters["BASS"]?.let { setBass(it.toInt()) }
                    value.parameters["TREBLE"]?.let { setTreble(it.toInt()) }
                    value.parameters["DELAY"]?.let { setDelayEffect(it.toInt()) }
                }
            }
        }
    }
}
