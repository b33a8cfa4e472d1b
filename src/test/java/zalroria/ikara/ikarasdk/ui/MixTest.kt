package zalroria.ikara.ikarasdk.ui

import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zalroria.ikara.ikarasdk.ui.service.DecodeMusicBeat
import zalroria.ikara.ikarasdk.ui.service.MixType
import zalroria.ikara.nativelib.mp3.MP3DecoderTest

/**
 * The mix over an mp3 beat: the beat is decoded to PCM, the PCM is encoded into the mixed mp3,
 * and once the mix is done the beat decoder is the one closed.
 */
@RunWith(RobolectricTestRunner::class)
class MixTest {
    @Test
    fun mixOverAnMp3BeatWritesTheMp3AndClosesTheBeatDecoder() = runBlocking {
        var converted = false
        val mixer = DecodeMusicBeat(MP3DecoderTest.beatMp3().path, object : DecodeMusicBeat.ConvertListener {
            override fun convertSuccess() {
                converted = true
            }

            override fun onUpdateProgressMixVideo(progress: Long) {}

            override fun onRecordReadyToPublic() {}

            override fun onError(msg: String) {}

            override fun onUpdateProgress(progress: Long) {}
        })
        mixer.prepareMix(MixType.AUDIO)

        // The PCM the mix step writes comes in whole 4096-byte chunks.
        val pcm = File.createTempFile("mix", ".wav")
        val buffer = ByteArray(DecodeMusicBeat.MIX_AUDIO_BUFFER_SIZE)
        FileOutputStream(pcm).use { out ->
            while (mixer.decode(buffer) == buffer.size) {
                out.write(buffer)
            }
        }
        assertTrue(pcm.length() > 0)

        val mp3 = File.createTempFile("mix", ".mp3")
        mixer.convertPcmToFile(RandomAccessFile(pcm, "r"), pcm.path, FileOutputStream(mp3))
        assertTrue(converted)
        assertTrue(mp3.length() > 0)

        mixer.seekToSample(0)
        mixer.closeDataWhenMixSuccess()
        assertEquals(-1, mixer.decode(buffer))
    }
}
