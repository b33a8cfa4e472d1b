/*
 * Plays the host LyricEditorActivity's song and lets the user stamp word timings on its lyrics
 * while listening. update() is the entry point: it pushes the lyrics into lyricsShowView and, on
 * the first call only, builds the MediaPlayer and resets the line and word cursor. Play/pause,
 * seek bar release and pauseAudioPlayer switch playback and turn the four sync buttons on or off
 * with it. While the player is playing, a runnable reposted on the handler every 100 ms refreshes
 * the position text and seek bar. The sync and line buttons pass the position in seconds
 * (milliseconds / 1000) to lyricsShowView and seek the player to the seconds it returns.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.view.LayoutInflater

import androidx.lifecycle.ViewModelProvider

import app.ui.binding.FragmentSyncBinding

import app.di.AppContainer

import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.base.BaseFragment
import zalroria.ikara.ikarasdk.ui.widget.discreteseekbar.DiscreteSeekBar
import zalroria.ikara.ikarasdk.utils.CommonUtils

import java.io.FileInputStream
import java.io.IOException

import javax.inject.Inject

import kotlin.math.roundToInt

class LyricSyncFragment : BaseFragment<FragmentSyncBinding>() {
    /**
     * Formatted once in playSongById; the runnable shows it after the current position.
     */
    var durationInString: String? = null
    /**
     * Set by update() after its first setup and by the completion listener; while true, update()
     * builds no new player and leaves the cursor where it is.
     */
    private var inited = false
    var mp: MediaPlayer? = null
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    var handler = Handler()
    /**
     * Polls the player: while it plays, the runnable reposts itself 100 ms later and copies the
     * position into the label and seek bar. Once playback stops it no longer reposts, so whatever
     * restarts playback must post it again.
     */
    var runnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            try {
                if (mp?.isPlaying!!) {
                    handler.postDelayed(this, 100)
                    val x = mp!!.currentPosition

                    //to get the current position
                    val currentPostion = CommonUtils.convertMilisecond2String(x)

                    //displaying the current progress in TextView
                    binding.currentPosition.text = "$currentPostion/$durationInString"

                    //to move the seek bar
                    binding.seekBar1.progress = x
                    // The seek bar's max is reset to the duration on every tick, so progress and
                    // max stay in the same millisecond range.
                    binding.seekBar1.max = mp!!.duration
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops and releases any earlier player and its polling, then builds a new one from the
     * activity's song and prepares it synchronously, so an IOException reaches the caller.
     */
    private fun playSongById() {
        if (mp != null) {
            if (mp!!.isPlaying) {
                mp!!.stop()
            }
            mp!!.release()
        }
        // Keeps the runnable from polling the released player.
        handler.removeCallbacks(runnable)
        mp = MediaPlayer()
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        mp!!.setAudioAttributes(audioAttributes)
        val song = (requireActivity() as LyricEditorActivity).song
        val songUrl = song?.songUrl
        // A local file takes priority. A songUrl starting with "zalroria.ikara" is opened as a file
        // path; anything else goes to setDataSource as a URL.
        if (song?.localSongUrl != null) {
            // use() closes the stream once setDataSource returns; MediaPlayer permits closing the
            // descriptor at that point.
            FileInputStream(song.localSongUrl).use { audioFileInputStream ->
                mp!!.setDataSource(audioFileInputStream.fd)
            }
        } else {
            if (songUrl != null && songUrl.startsWith("zalroria.ikara")) {
                FileInputStream(songUrl).use { audioFileInputStream ->
                    mp!!.setDataSource(audioFileInputStream.fd)
                }
            } else {
                mp!!.setDataSource(songUrl)
            }
        }

        mp!!.isLooping = false
        // Blocking prepare; the duration read below is only valid after it.
        mp!!.prepare()
        mp!!.setVolume(1.0f, 1.0f)
        // For example, a duration of 180000 ms is formatted here and shown as the right half of
        // the label.
        val duration = mp?.duration ?: 0
        durationInString = CommonUtils.convertMilisecond2String(duration)

        // Reset the controls when playback finishes
        mp!!.setOnCompletionListener { mediaPlayer ->
            binding.imageButton1.setBackgroundResource(DrawableIds.localplayer_play)
            binding.syncButton.isEnabled = false
            binding.nextWordButton.isEnabled = false
            binding.nextLineButton.isEnabled = false
            binding.previousLineButton.isEnabled = false
            binding.seekBar1.max = mediaPlayer?.duration ?: 0
            inited = true
            handler.removeCallbacks(runnable)
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> FragmentSyncBinding {
        return SyncBindingInflater
    }

    override fun initViews() {
        binding.seekBar1.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar?, value: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {
            }

            // Releasing the thumb always starts playback, even from pause, then seeks to the
            // chosen millisecond and moves the lyrics there in seconds, e.g. progress 42500 seeks
            // to 42500 ms.
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                try {
                    if (mp == null) {
                        return
                    }
                    val progress = seekBar.progress
                    mp!!.start()
                    mp!!.seekTo(progress)
                    // Uses the player's reported position rather than the raw progress, divided by
                    // 1000 because the view works in seconds.
                    binding.lyricsShowView.seekTo(mp?.currentPosition?.toFloat()?.div(1000)!!)
                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 100)
                    binding.imageButton1.setBackgroundResource(DrawableIds.localplayer_pause)
                    binding.syncButton.isEnabled = true
                    binding.nextWordButton.isEnabled = true
                    binding.nextLineButton.isEnabled = true
                    binding.previousLineButton.isEnabled = true
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        })
        binding.imageButton1.setOnClickListener {
            try {
                if (mp != null) {
                    if (mp!!.isPlaying) {
                        // Pause the music
                        mp!!.pause()
                        binding.imageButton1.setBackgroundResource(DrawableIds.localplayer_play)
                        binding.syncButton.isEnabled = false
                        binding.nextWordButton.isEnabled = false
                        binding.nextLineButton.isEnabled = false
                        binding.previousLineButton.isEnabled = false
                        handler.removeCallbacks(runnable)
                    } else {
                        // Resume the music
                        mp!!.start()
                        // Removing the callback before posting keeps a single polling chain, even
                        // after repeated taps.
                        handler.removeCallbacks(runnable)
                        handler.postDelayed(runnable, 100)
                        binding.imageButton1.setBackgroundResource(DrawableIds.localplayer_pause)
                        binding.syncButton.isEnabled = true
                        binding.nextWordButton.isEnabled = true
                        binding.nextLineButton.isEnabled = true
                        binding.previousLineButton.isEnabled = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Stamps the current word with the playback time, e.g. a position of 12345 ms is passed as
        // 12.345 s.
        binding.syncButton.setOnClickListener {
            // to handle highlight word
            binding.lyricsShowView.syncCurrentWord(mp!!.currentPosition.toFloat() / 1000)
        }
        binding.nextWordButton.setOnClickListener {
            binding.lyricsShowView.skipCurrentWord()
        }
        binding.previousLineButton.setOnClickListener {
            // to handle highlight word
            val startSecond = binding.lyricsShowView.previousLine(mp!!.currentPosition.toFloat() / 1000)
            mp!!.seekTo((startSecond * 1000).roundToInt())
        }
        binding.nextLineButton.setOnClickListener {
            // to handle highlight word
            var startSecond = binding.lyricsShowView.nextLine()
            if (startSecond != null) {
                mp!!.seekTo((startSecond * 1000).roundToInt())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills factory through the injector once the fragment is attached.
        AppContainer
            .appComponent
            .inject(this)
    }

    override fun subscribeUI() {
    }

    /**
     * Releases the player without clearing mp, then stops polling.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseAudioPlayer()
        handler.removeCallbacks(runnable)
    }

    private fun releaseAudioPlayer() {
        if (mp != null) {
            if (mp!!.isPlaying) {
                mp!!.stop()
            }
            mp!!.release()
        }
    }

    /**
     * Same as the pause branch of the play button; does nothing when there is no player or it is
     * not playing.
     */
    fun pauseAudioPlayer() {
        try {
            if (mp != null) {
                if (mp!!.isPlaying) {
                    // Pause the music
                    mp!!.pause()
                    binding.imageButton1.setBackgroundResource(DrawableIds.localplayer_play)
                    binding.syncButton.isEnabled = false
                    binding.nextWordButton.isEnabled = false
                    binding.nextLineButton.isEnabled = false
                    binding.previousLineButton.isEnabled = false
                    handler.removeCallbacks(runnable)
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Lyrics are pushed from the host activity on every call. The player and the line/word cursor
     * are set up on the first call only, so a later one keeps the playback and the cursor.
     */
    fun update() {
        binding.lyricsShowView.setLyrics(
            (context as LyricEditorActivity).lyricsInString,
            (context as LyricEditorActivity).lyricsInObject
        )
        // The first check sets up the player. The second resets the cursor and sets inited even
        // when setup failed with an IOException, so a later call does not retry the setup.
        if (!inited) {
            try {
                playSongById()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (!inited) {
            binding.lyricsShowView.setCurrentLine(0)
            binding.lyricsShowView.setCurrentWord(0)
            inited = true
        }
    }

    /**
     * Asks lyricsShowView where the word starts in seconds and moves playback there; nothing
     * happens when there is no player or the view returns null.
     */
    fun goToWord(line: Int, word: Int) {
        val mediaPlayer = mp ?: return
        val startSecond = binding.lyricsShowView.goToWord(line, word) ?: return
        if (mediaPlayer.isPlaying) {
            mediaPlayer.seekTo((startSecond * 1000).roundToInt())
        } else {
            // A paused player is started so the seek takes effect. The seek-complete listener
            // pauses it again and removes itself, so it fires only for this seek.
            mediaPlayer.start()
            mediaPlayer.setOnSeekCompleteListener { mp ->
                mp.pause()
                mp.setOnSeekCompleteListener(null)
            }
            mediaPlayer.seekTo((startSecond * 1000).roundToInt())
            // Polling is not running while paused, so the seek bar is set here directly, e.g. 3.2
            // s becomes 3200.
            binding.seekBar1.progress = (startSecond * 1000).roundToInt()
        }
    }
}
