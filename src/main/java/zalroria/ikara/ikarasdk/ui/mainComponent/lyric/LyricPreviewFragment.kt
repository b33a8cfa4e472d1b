/*
 * Previews timed lyrics against audio playback: update() converts the host activity's lyric
 * document into renderer lines and, until the song has played to completion once, builds a fresh
 * MediaPlayer for the activity's song. Long lines are first split near word boundaries, then each
 * line and word gets an end time taken from the following start time. While playing, a runnable
 * reposts itself every 100 ms on the fragment's handler. Each time it feeds the renderer the
 * playback position shifted by the static delay and syncs the seek bar and time label. The play
 * button, the seek bar and the completion listener start, stop and reset that polling loop.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.PreviewFragmentBinding as FragmentPreviewBinding
import app.di.AppContainer
import java.io.FileInputStream
import java.io.IOException
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import app.model.LyricDocument
import app.model.Subtitle as LyricWord
import app.model.LyricLine as RklLine
import app.model.LyricSegment as RklWord
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.base.BaseFragment
import zalroria.ikara.ikarasdk.ui.widget.discreteseekbar.DiscreteSeekBar
import zalroria.ikara.ikarasdk.ui.widget.lyrics.LyricsRenderer
import zalroria.ikara.ikarasdk.utils.CommonUtils

class LyricPreviewFragment : BaseFragment<FragmentPreviewBinding>() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Set only by the completion listener; while it is false, every update() call tears down and
     * recreates the player.
     */
    private var inited = false
    private var karaokeDisplay: LyricsRenderer? = null
    var mp: MediaPlayer? = null
    /**
     * Bound to the looper of the thread that constructs the fragment, so the polling runnable runs
     * on that thread.
     */
    var handler: Handler = Handler()

    override fun getBindingInflater(): (LayoutInflater) -> FragmentPreviewBinding
        = FragmentPreviewBinding::inflate

    override fun initViews() {
        val b = binding
        //load karaoke display.
        karaokeDisplay = LyricsRenderer()
        // The host must be a LyricEditorActivity or this cast throws; setLyrics and playSongById
        // make the same kind of cast.
        karaokeDisplay!!.setup(context as LyricEditorActivity, b.karaokeDisplayElement, 5, null, null, null, null, true, true, true)
        b.seekBar1.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                // Seeks only while playing, using the bar's progress directly as milliseconds,
                // which holds because run() sets the bar's max to the duration and its progress to
                // currentPosition.
                if (mp != null && mp!!.isPlaying) {
                    val progress = seekBar.progress
                    mp!!.seekTo(progress)
                    karaokeDisplay!!.reset()
                }
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {}
        })
        b.leftButton.setOnClickListener {
            // Each step moves the lyric offset by 100 ms, since run() multiplies delay by 100
            // before adding it to the position in milliseconds.
            delay--
            b.delayTextView.text = delay.toString()
        }
        b.rightButton.setOnClickListener {
            delay++
            b.delayTextView.text = delay.toString()
        }
        b.imageButton1.setOnClickListener {
            if (mp != null) {
                // Pausing also stops the polling loop and locks the seek bar; starting reposts the
                // loop and resets the renderer.
                if (mp!!.isPlaying) {
                    mp!!.pause()
                    b.imageButton1.setBackgroundResource(R.drawable.localplayer_play)
                    b.seekBar1.isEnabled = false
                    handler.removeCallbacks(runnable)
                } else {
                    mp!!.start()
                    handler.postDelayed(runnable, 100)
                    b.imageButton1.setBackgroundResource(R.drawable.localplayer_pause)
                    b.seekBar1.isEnabled = true
                    karaokeDisplay!!.reset()
                }
            }
        }
        updateSettings()
    }

    override fun subscribeUI() {}
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppContainer.appComponent.inject(this)
    }

    /**
     * Polls only while playing: it reposts itself before doing its work, so after a pause or stop
     * the next run skips reposting and the loop ends.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            try {
                // If isPlaying throws IllegalStateException, nothing is reposted and polling stops
                // silently.
                if (mp!!.isPlaying) {
                    handler.postDelayed(this, 100)
                    val currentPosition = mp!!.currentPosition
                    // position plus delay offset, converted to seconds
                    val currentPos = (currentPosition.toFloat() + delay * 100) / 1000
                    // With currentPosition 12000 ms and delay 3, the renderer receives (12000 +
                    // 300) / 1000 = 12.3 s.
                    karaokeDisplay!!.render(currentPos)
                    val converter = CommonUtils
                    binding.currentPosition.text = (converter.convertMilisecond2String(currentPosition)
                            + "/" + converter.convertMilisecond2String(mp!!.duration))
                    binding.seekBar1.progress = currentPosition
                    binding.seekBar1.max = mp!!.duration
                }
            } catch (e: IllegalStateException) {
                // ignored
            }
        }
    }

    /**
     * Replaces any existing player, picks a data source from the activity's song and prepares
     * synchronously; playback itself starts only from the play button.
     */
    private fun playSongById() {
        if (mp != null) {
            if (mp!!.isPlaying) {
                mp!!.stop()
            }
            mp!!.release()
        }
        handler.removeCallbacks(runnable)
        mp = MediaPlayer()
        //audio attribute
        val attribute = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        mp?.setAudioAttributes(attribute)
        val song = (requireActivity() as LyricEditorActivity).song
        // A local path wins; otherwise a songUrl containing the package name is opened as a file,
        // and any other songUrl is passed as a path or URL string.
        if (song?.localSongUrl == null) {
            if (song?.songUrl != null && song.songUrl!!.contains("zalroria.ikara", false)) {
                FileInputStream(song.songUrl).use { to_play -> mp?.setDataSource(to_play.fd) }
            } else {
                mp?.setDataSource(song?.songUrl)
            }
        } else {
            FileInputStream(song.localSongUrl).use { to_play -> mp?.setDataSource(to_play.fd) }
        }
        mp?.isLooping = false
        // prepare() blocks until the player is ready; it and the file opens can throw IOException,
        // which update() catches.
        mp?.prepare()
        mp?.setVolume(1.0f, 1.0f)
        mp!!.setOnCompletionListener {
            binding.imageButton1.setBackgroundResource(R.drawable.localplayer_play)
            binding.seekBar1.isEnabled = false
            binding.seekBar1.max = it.duration
            // Marks the song as fully played so later update() calls keep this player instead of
            // rebuilding it.
            inited = true
            handler.removeCallbacks(runnable)
        }
        // The player has not been started yet, so this first run finds isPlaying false and does
        // not repost.
        handler.postDelayed(runnable, 100)
    }

    // Splits lines whose total text is longer than maxLength at word boundaries.
    private fun splitTooLongLine(lyrics: LyricDocument?, maxLength: Int): LyricDocument? {
        // A null document or line list, or any null line, yields null for the whole document, and
        // convertLyricsInObjectToRKL then returns null too.
        if (lyrics?.lines == null) {
            return null
        }
        val result = LyricDocument()
        result.lines = ArrayList()
        for (line in lyrics.lines) {
            if (line == null) {
                return null
            }
            val words = line.words
            var length = 0
            if (words != null) {
                for (word in words) {
                    // The length counts every character of each word's text, spaces included.
                    length += word.text.length
                }
            }
            if (length > maxLength) {
                val count = length.toFloat()
                // Target characters per piece: with length 50 and maxLength 20, (2.5 + 0.5) rounds
                // to 3 pieces and 50 / 3 rounds to 17.
                val maxChars = (count / (count / maxLength + 0.5).roundToInt()).roundToLong()
                var newLine = app.model.LyricPart()
                newLine.words = ArrayList()
                newLine.sex = line.sex
                var lineLength = 0
                for (i in 0 until line.words.size) {
                    val word = line.words[i]
                    lineLength += word.text.length
                    // The last word always closes the current piece, so no trailing words are
                    // dropped even when the piece is short.
                    if (i == line.words.size - 1) {
                        newLine.words.add(word)
                        result.lines.add(newLine)
                    } else if (lineLength >= maxChars && (word.text.endsWith(" ")
                                    || line.words[i + 1].text.startsWith(" "))) {
                        // Breaks only once the piece reaches maxChars and a space lies between
                        // this word and the next, so word texts are never cut and a piece may
                        // exceed maxChars.
                        newLine.words.add(word)
                        result.lines.add(newLine)
                        newLine = app.model.LyricPart()
                        newLine.sex = line.sex
                        newLine.words = ArrayList()
                        lineLength = 0
                    } else {
                        newLine.words.add(word)
                    }
                }
                continue
            }
            // Lines within the limit are kept as the same object.
            result.lines.add(line)
        }
        return result
    }

    private fun convertLyricsInObjectToRKL(lyrics: LyricDocument?): ArrayList<RklLine>? {
        if (lyrics?.lines == null) {
            return null
        }
        val result = ArrayList<RklLine>()
        val size = lyrics.lines.size
        // nextWords carries the following line's words into the next iteration, where they become
        // that line's words.
        var nextWords: ArrayList<LyricWord>? = null
        for (i in 0 until size) {
            try {
                val words: ArrayList<LyricWord>? = if (nextWords == null) lyrics.lines[i].words else nextWords
                if (i < lyrics.lines.size - 1) {
                    nextWords = lyrics.lines[i + 1].words
                }
                // Lines with an empty word list are dropped; a null list still yields a line with
                // a null start and no words.
                if (words == null || words.size != 0) {
                    val rklLine = RklLine()
                    val sex = lyrics.lines[i].sex
                    // Unmatched sex codes leave the line's sex at its default.
                    if ("b" == sex) {
                        rklLine.sex = "both"
                    }
                    if ("f" == sex) {
                        rklLine.sex = "female"
                    }
                    if ("m" == sex) {
                        rklLine.sex = "male"
                    }
                    rklLine.start = words?.get(0)?.startTime
                    val lastStart = words?.get(words.size - 1)?.startTime ?: 0.0f
                    // If the next line has an empty or null word list, the line ends 2 seconds
                    // after its last word.
                    val nextStart = if (i < lyrics.lines.size - 1) nextWords?.firstOrNull()?.let { it.startTime ?: 0.0f } ?: (lastStart + 2) else 0.0f
                    // a line ends at the next line's start, but at most 2 seconds after its last word
                    rklLine.end = if (i < lyrics.lines.size - 1) {
                        // Example: last word at 10.0 s and next line at 11.5 s gives end 11.5;
                        // next line at 14.0 s gives end 12.0.
                        if (nextStart - lastStart < 2.0f) nextStart else lastStart + 2
                    } else {
                        lastStart + 2
                    }
                    val rklWords = ArrayList<RklWord>()
                    if (words != null) {
                        for (j in 0 until words.size) {
                            val rklWord = RklWord()
                            // Each word lasts until the next word's start; the final word ends
                            // with the line.
                            rklWord.end = if (j == words.size - 1) rklLine.end else words[j + 1].startTime
                            rklWord.start = words[j].startTime
                            rklWord.text = words[j].text
                            rklWords.add(rklWord)
                        }
                    }
                    rklLine.line = rklWords
                    result.add(rklLine)
                }
            } catch (e: Exception) {
                // An exception omits only the current line; the remaining lines are still
                // converted.
                e.printStackTrace()
            }
        }
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseAudioPlayer()
        // Removing the runnable keeps a queued tick from running after the fragment is destroyed.
        handler.removeCallbacks(runnable)
    }

    /**
     * Stop is called only while playing; release runs whenever mp is non-null.
     */
    private fun releaseAudioPlayer() {
        if (mp != null) {
            if (mp!!.isPlaying) {
                mp!!.stop()
            }
        }
        if (mp != null) {
            mp!!.release()
        }
    }

    /**
     * Matches the play button's pause branch, but is callable from outside the fragment.
     */
    fun pauseAudioPlayer() {
        if (mp != null) {
            mp!!.pause()
            binding.imageButton1.setBackgroundResource(R.drawable.localplayer_play)
            binding.seekBar1.isEnabled = false
            handler.removeCallbacks(runnable)
        }
    }

    private fun setLyrics() {
        val articleObject = (context as LyricEditorActivity).lyricsInObject
        val percentage = 20
        // Lines are split to about 20 characters before conversion; a null result is passed on to
        // the renderer unchanged.
        val convertLyrics = convertLyricsInObjectToRKL(splitTooLongLine(articleObject, percentage))
        karaokeDisplay?.setLyricPreview(convertLyrics)
    }

    private fun updateSettings() {
        // Applies fixed hex colors and a flag once, from initViews.
        karaokeDisplay!!.updateSettings(
                "#EC645E",
                "#ffffff",
                "#8BDEFB",
                true)
    }

    /**
     * Refreshes the lyrics on every call but builds the player only until inited is set by
     * completion; IOException from loading is printed and leaves playback unavailable.
     */
    fun update() {
        setLyrics()
        if (!inited) {
            try {
                playSongById()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and kept across fragment recreation, in units of 100 ms;
         * positive values render lyrics as if playback were further along.
         */
        var delay = 0
    }
}
