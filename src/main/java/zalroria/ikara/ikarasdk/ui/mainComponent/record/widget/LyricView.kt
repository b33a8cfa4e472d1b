/*
 * Hosts the lyric area of the recording flow: a karaoke display driven by a KaraokeDisplay, a
 * scrollable plain-text fallback and a record progress bar. The setupLyric methods bind
 * karaokeDisplay to the layout's display element with a colour set and performance type, but only
 * when the context is one of three activity types. The updateLyric methods turn the song's
 * selected lyric into lines for karaokeDisplay. updatePositionLyric then moves the progress bar
 * and renders the karaoke frame for the current position.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.JsonSyntaxException

import app.ui.binding.RecordLyricViewBinding

import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.edit.EditActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity
import zalroria.ikara.ikarasdk.ui.widget.lyrics.KaraokeDisplay
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

import app.model.LyricDocument
import app.model.Song

class LyricView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflated with this view as parent, so the layout's children attach directly to this
     * ConstraintLayout.
     */
    private val binding: RecordLyricViewBinding =
        RecordLyricViewBinding.inflate(LayoutInflater.from(context), this)

    private var listener: LyricListener? = null
    var karaokeDisplay: KaraokeDisplay = KaraokeDisplay()
    /**
     * Holds the last document parsed by isJsonValid, and updateLyricSolo reads it right after that
     * call.
     */
    private var contentLyrics: LyricDocument? = LyricDocument()

    /**
     * Parses as well as checks: a non-null Gson result is stored in contentLyrics and gives true.
     * A JsonSyntaxException, for example from a plain-text lyric, gives false and leaves
     * contentLyrics at its previous value. Other exceptions propagate.
     */
    private fun isJsonValid(jsonInString: String): Boolean {
        try {
            contentLyrics = GsonUtils.deserialize(jsonInString, LyricDocument::class.java)
            if (contentLyrics != null) return true
        } catch (ex: JsonSyntaxException) {
            // Not valid lyric JSON
        }

        return false
    }


    fun clearLyric() {
        karaokeDisplay.clearLyric()
    }

    fun setLayoutAudio() {
        // The cast requires rlLyric's parent to be a RelativeLayout; with any other parent it
        // throws ClassCastException.
        val layoutParams = binding.rlLyric.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = resources.getDimension(DimenRes.dp_25).toInt()
        layoutParams.bottomMargin = resources.getDimension(DimenRes.dp_200).toInt()
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the params back is what requests a new layout; mutating the object alone does
        // not.
        binding.rlLyric.layoutParams = layoutParams
    }

    /**
     * Gives a fixed dp_200 height instead of filling the parent, and leaves bottomMargin
     * untouched, so a margin set earlier by setLayoutAudio stays.
     */
    fun setLayoutVideo() {
        val layoutParams = binding.rlLyric.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = resources.getDimension(DimenRes.dp_25).toInt()
        layoutParams.height = resources.getDimension(DimenRes.dp_200).toInt()
        binding.rlLyric.layoutParams = layoutParams
    }

    fun setListener(listener: LyricListener) {
    }

    fun setViewRecord() {
        binding.progressBarRecord.visibility = View.VISIBLE
    }

    fun setupLyricDuet(
        performanceType: String?,
        ownerProfileImage: String?,
        askDuetProfileImage: String?,
        askDuetLyricGender: String?
    ) {
        // Each host type is tested separately, so a context that is none of the three, including a
        // wrapper around one of them, leaves karaokeDisplay unconfigured.
        if (context is RecordActivity) {
            karaokeDisplay.setup(
                context as RecordActivity,
                binding.karaokeDisplayElement,
                "#EC645E",
                "#ffffff",
                "#8BDEFB",
                "#FBB03B",
                performanceType,
                ownerProfileImage,
                askDuetProfileImage,
                askDuetLyricGender
            )
        }
        if (context is ChatRoomActivity) {
            karaokeDisplay.setup(
                context as ChatRoomActivity,
                binding.karaokeDisplayElement,
                "#EC645E",
                "#ffffff",
                "#8BDEFB",
                "#FBB03B",
                performanceType,
                ownerProfileImage,
                askDuetProfileImage,
                askDuetLyricGender
            )
        }
        if (context is EditActivity) {
            karaokeDisplay.setup(
                context as EditActivity,
                binding.karaokeDisplayElement,
                "#EC645E",
                "#ffffff",
                "#8BDEFB",
                "#FBB03B",
                performanceType,
                ownerProfileImage,
                askDuetProfileImage,
                askDuetLyricGender
            )
        }
    }

    /**
     * Unlike the duet setup, the third colour repeats the second, the type is the fixed "SOLO",
     * and no profile images or gender are passed.
     */
    fun setupLyricSolo() {
        if (context is RecordActivity) {
            karaokeDisplay.setup(
                context as RecordActivity, binding.karaokeDisplayElement,
                "#EC645E", "#ffffff", "#ffffff", "#FBB03B", "SOLO",
                null, null, null
            )
        }
        if (context is ChatRoomActivity) {
            karaokeDisplay.setup(
                context as ChatRoomActivity, binding.karaokeDisplayElement,
                "#EC645E", "#ffffff", "#ffffff", "#FBB03B", "SOLO",
                null, null, null
            )
        }
        if (context is EditActivity) {
            karaokeDisplay.setup(
                context as EditActivity, binding.karaokeDisplayElement,
                "#EC645E", "#ffffff", "#ffffff", "#FBB03B", "SOLO",
                null, null, null
            )
        }

    }

    /**
     * Deserializes without isJsonValid, so malformed JSON throws JsonSyntaxException to the caller
     * and the plain-text view is never used. contentLyrics is not updated here.
     */
    fun updateLyricDuet(song: Song) {
        if (song.selectedLyric != null) {
            binding.scrollLyricPlaintext.visibility = View.GONE
            binding.karaokeDisplayElement.visibility = View.VISIBLE
            val lyricDocument = GsonUtils.deserialize(
                song.selectedLyric?.content,
                LyricDocument::class.java
            )
            // Lines are split with a limit of 25 before being converted into the list form that
            // setLyric takes.
            val listLyric = CommonUtils.convertLyricsInObjectToRKL(CommonUtils.splitTooLongLine(lyricDocument, 25))
            karaokeDisplay.setLyric(listLyric)
        }
    }

    /**
     * A null lyric or null content changes nothing. Parsable JSON goes to the karaoke display, and
     * any other text is shown as-is.
     */
    fun updateLyricSolo(song: Song) {
        song.selectedLyric?.content?.apply {
            if (isJsonValid(this)) {
                binding.scrollLyricPlaintext.visibility = View.GONE
                binding.karaokeDisplayElement.visibility = View.VISIBLE
                // Works on the document that isJsonValid has just stored, replacing it with the
                // split version.
                contentLyrics = CommonUtils.splitTooLongLine(contentLyrics, 25)
                karaokeDisplay.setLyric(CommonUtils.convertLyricsInObjectToRKL(contentLyrics))

            } else {
                binding.karaokeDisplayElement.visibility = View.GONE
                binding.scrollLyricPlaintext.visibility = View.VISIBLE
                // this is the raw content string, the receiver of apply.
                binding.tvLyricPlaintext.text = this

            }

        }
    }


    fun updatePositionLyric(position: Int, duration: Int) {
        binding.progressBarRecord.max = duration
        binding.progressBarRecord.setProgress(position)
        // Multiplying by 1f forces float division, so 12500 becomes 12.5f rather than 12.
        karaokeDisplay.render(1f * position / 1000)
    }

    /**
     * A marker interface with no members.
     */
    interface LyricListener
}
