/*
 * Runs a five-page lyric editing flow in a ViewPager2: text entry, line view, word timing, preview
 * and submit. onCreate reads a Song from the "song" extra and fills lyricsInString from either a
 * stored LyricDocument (type 1) or autoFormat of plain text. The page-change callback gates each
 * move. Text from page 0 is parsed by convertStringToObject and merged with the old timings
 * through transferData, page 2 needs lyricsInString, and page 3 needs checkLyrics to pass;
 * otherwise the pager snaps back to currentPage. lyricsInString, lyricsInObject, lyricsInXml and
 * currentPage are the state these steps share.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.LyricEditorBinding
import app.di.AppContainer
import app.model.LyricDocument
import app.model.LyricPart
import app.model.Song
import app.model.Subtitle
import zalroria.ikara.ikarasdk.AnimRes
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.base.InjectableActivity
import zalroria.ikara.ikarasdk.ui.widget.lyrics.SyncState
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class LyricEditorActivity : InjectableActivity() {
    private lateinit var binding: LyricEditorBinding
    lateinit var viewPagerAdapter: LyricsPagerAdapter
    var song: Song? = null
    /**
     * Editable text form of the lyrics, in the backslash and space notation that
     * convertStringToObject parses.
     */
    var lyricsInString: String? = null
    /**
     * Parsed document whose words carry start times; it is rebuilt on each move from page 0 to
     * page 1.
     */
    var lyricsInObject: LyricDocument? = null
    /**
     * Holds the Gson-serialized lyricsInObject, set when page 3 is accepted or loaded as-is for
     * type 1 lyrics.
     */
    var lyricsInXml: String? = null
    /**
     * Last page the callback accepted; it is left unchanged when a move is rejected.
     */
    private var currentPage = 0
    var submited = false

    // Words of a line are joined directly when they end with a space, otherwise with a backslash;
    // lines are separated by a newline.
    private fun convertObjectToString(lyricsInObject:LyricDocument?):String? {
        // Returns null when the document or its lines are null.
        var a = lyricsInObject?.lines?.toTypedArray()?:return null
        var stringBuilder  = StringBuilder()
        a.let { lines ->
            for (i1 in a.indices) {
                for (i in a[i1].words.indices) {
                    val text = a[i1].words[i].text
                    // Worked example: words "Hel", "lo " and "world" give "Hel\lo world", which
                    // convertStringToObject turns back into the same three words.
                    if(i==a[i1].words.size-1){
                        if(i1==a.size-1){
                            // The last word of a line is trimmed of spaces and control characters,
                            // so the line carries no trailing blank.
                            stringBuilder.append(text.trim { it <= ' ' })
                        } else {
                            stringBuilder.append(text.trim { it <= ' ' })
                            stringBuilder.append("\n")
                        }
                    } else {
                        if(text.endsWith(" ",false)){
                            stringBuilder.append(text)
                        } else  {
                            stringBuilder.append(text)
                            stringBuilder.append("\\")
                        }

                    }
                }
            }
        }
        return stringBuilder.toString()
    }
    companion object{
        /**
         * Key of the result extra, which carries the submited flag rather than a song.
         */
        const val CURRENT_SONG_STR = "CURRENTSONG"
    }
    var callback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Re-selecting the current page does nothing, which also makes each snap-back below a
            // no-op when it fires this callback again.
            if (currentPage != position) {
                // Forward jumps of more than one page are undone, so pages 2 and 3 can only be
                // reached through the checks below; any backward jump is allowed.
                if (position > currentPage + 1) {
                    binding.viewPager.currentItem = currentPage
                    return
                }
                if (position == 1) {
                    if (currentPage == 0) {
                        (viewPagerAdapter.createFragment(0) as? LyricEditorFragment)?.let {
                            lyricsInString = it.getLyricsInString()
                        }
                        // Only an empty string blocks the move here; the text is then parsed and
                        // handed to the line view.
                        if (lyricsInString == "") {
                            ToastUtils.
                                displayMessage(
                                    this@LyricEditorActivity,
                                    getString(StringResources.msg_error_not_enter_lyrics_yet)
                                )
                            binding.viewPager.currentItem = currentPage
                            return
                        }
                        // Timings and sex from the previous document are carried onto the
                        // re-parsed words, so editing the text keeps existing sync where words
                        // still match.
                        lyricsInObject = transferData(
                            lyricsInObject,
                            convertStringToObject(lyricsInString!!)
                        )
                        (viewPagerAdapter.createFragment(1) as? LyricLinesFragment)?.let {
                            it.update()
                        }
                        (viewPagerAdapter.createFragment(0) as? LyricEditorFragment)?.let {
                            // Hides the keyboard that belongs to the editor's text field once the
                            // user leaves the text page.
                            val imm =
                                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(it.binding.lyricsEditText.windowToken, 0)
                        }

                    } else {
                        (viewPagerAdapter.createFragment(2) as? LyricSyncFragment)?.let {
                            it.pauseAudioPlayer()
                        }
                    }
                }
                if (position == 2) {
                    // Page 2 can come from page 1 only when lyricsInString is set; arriving from
                    // page 3 or 4 just pauses preview playback.
                    if (currentPage == 1) {
                        (viewPagerAdapter.createFragment(2) as? LyricSyncFragment)?.let {
                            if (lyricsInString == null) {
                                binding.viewPager.currentItem = currentPage
                                return
                            } else {
                                it.update()
                            }
                        }
                    } else {
                        (viewPagerAdapter.createFragment(3) as? LyricPreviewFragment)?.let {
                            it.pauseAudioPlayer()
                        }
                    }
                }
                if (position == 3) {
                    if (currentPage == 2) {
                        (viewPagerAdapter.createFragment(2) as? LyricSyncFragment)?.let {
                            it.pauseAudioPlayer()
                        }
                        // A non-null result means a timing problem. The user is shown the word,
                        // the sync page jumps to it, and the pager returns to page 2.
                        checkLyrics()?.let {
                            when (it.type) {
                                SyncState.WORD_ISNT_SYNCHRONIZED -> {
                                    val message = String.format(
                                        getString(StringResources.msg_error_word_is_not_synchronized),
                                        lyricsInObject!!.lines[it.line].words[it.word].text.trim()
                                    )
                                    ToastUtils.
                                        displayMessage(this@LyricEditorActivity, message)
                                }
                                SyncState.WRONGLY_SYNCHRONIZE -> {
                                    val message = String.format(
                                        getString(StringResources.msg_error_wrongly_synchronize),
                                        lyricsInObject!!.lines[it.line].words[it.word].text.trim(),
                                        lyricsInObject!!.lines[it.previousLine].words[it.previousWord].text.trim()
                                    )
                                    ToastUtils.
                                        displayMessage(this@LyricEditorActivity, message)
                                }
                            }
                            (viewPagerAdapter.createFragment(2) as? LyricSyncFragment)?.let {
                                    fragment ->
                                fragment.goToWord(it.line,it.word)
                            }
                            binding.viewPager.currentItem = currentPage
                            return
                        }
                        (viewPagerAdapter.createFragment(3) as? LyricPreviewFragment)?.let {
                            it.update()
                        }
                        // Serialized only after checkLyrics passes, so this holds a document whose
                        // start times checkLyrics accepted.
                        lyricsInXml = GsonUtils.serialize(lyricsInObject)

                    }
                }
                if (position == 4) {
                    (viewPagerAdapter.createFragment(3) as? LyricPreviewFragment)?.let {
                        it.pauseAudioPlayer()
                    }
                }
                // Only reached when no check returned early, so a rejected move leaves currentPage
                // on the old page.
                currentPage = position
            }
        }
    }
    fun autoFormat(lyrics:String?):String{
        // Runs of newlines collapse to one, a space is inserted between any of . , ? ! or | and a
        // following letter, and a space between a letter and such a mark is removed. Example: "Hi
        // ,there\n\n\nyou" becomes "Hi, there\nyou".
        val lines = lyrics?.replace("\\n+".toRegex(),"\n")
            ?.replace("([.|,|?|!])(\\p{L})".toRegex(),"$1 $2")
            ?.replace("(\\p{L}) ([.|,|?|!])".toRegex(),"$1$2")
            ?.split("\n".toRegex())?.dropLastWhile {
                it.isEmpty()
            }?.toTypedArray()
        val stringBuilder = StringBuilder()
        for (i in lines!!.indices) {
            // Each line is trimmed and inner whitespace runs become one space; lines that end up
            // empty are skipped.
            val line = lines[i].trim { it <= ' ' }.replace("\\s+".toRegex()," ")
            if (line != "") {
                stringBuilder.append(line)
                if (i != lines.size - 1) {
                    stringBuilder.append("\n")
                }
            }
        }
        return stringBuilder.toString()
    }
    fun convertStringToObject(lyrics:String):LyricDocument {
        val lyricsInObject =  LyricDocument()
        lyricsInObject.lines =
            ArrayList()
        // Trailing empty lines are dropped. An empty line in the middle yields a LyricPart with no
        // words, because its single empty token is dropped too.
        return lyrics.split("\n".toRegex()).dropLastWhile {
            it.isEmpty()
        }.toTypedArray().let {
            for (j in it.indices) {
                val lyrics = LyricPart()
                lyrics.words = ArrayList()
                it[j].split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let {
                    for (k in it.indices) {
                        // a backslash splits a word into separately timed parts
                        it[k].split("\\\\".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { words ->
                            if (words.size == 1) {
                                val subtitle = Subtitle().apply {
                                    // A word keeps a trailing space unless it is the last token of
                                    // the line, matching how convertObjectToString joins words.
                                    this.text = if (k == it.size - 1) {
                                        "${words[0]}"
                                    } else {
                                        "${words[0]} "
                                    }
                                }
                                lyrics.words.add(subtitle)
                            } else {
                                for (l in words.indices) {
                                    val subtitle = Subtitle().apply {
                                        // Backslash parts other than the last get no space, so
                                        // they join directly into one word on screen; only the
                                        // final part gets the word's separating space.
                                        this.text = if (l == words.size - 1) {
                                            if (k == it.size - 1) {
                                                words[l]
                                            } else {
                                                "${words[l]} "
                                            }
                                        } else {
                                            "${words[l]}"
                                        }
                                    }
                                    lyrics.words.add(subtitle)
                                }
                            }
                        }
                    }

                }

                lyricsInObject.lines.add(lyrics)
            }
            // The let block returns the filled document, and that becomes the function's result.
            return@let lyricsInObject
        }
    }
    /**
     * Scans all words in reading order and reports the first problem. A null start time gives
     * WORD_ISNT_SYNCHRONIZED; a start earlier than the last accepted word's gives
     * WRONGLY_SYNCHRONIZE. Returns null when every word passes.
     */
    fun checkLyrics():SyncState? {
        var state:SyncState? = null
        try {
            var startTimeTemp:Float?
            var startTime = 0f
            var oldI1:Int? = null
            var oldI2:Int? = null
            for (i1 in lyricsInObject!!.lines.indices) {
                for (i2 in lyricsInObject!!.lines[i1].words.indices) {
                    startTimeTemp = lyricsInObject!!.lines[i1].words[i2].startTime
                    if (startTimeTemp == null) {
                        state = SyncState().apply {
                            this.type = SyncState.WORD_ISNT_SYNCHRONIZED
                            this.line = i1
                            this.word = i2
                            this.previousLine = oldI1?:0
                            this.previousWord = oldI2?:0
                        }
                        return state
                    } else if (startTimeTemp < startTime) {
                        state = SyncState().apply {
                            this.type = SyncState.WRONGLY_SYNCHRONIZE
                            this.line = i1
                            this.word = i2
                            this.previousLine = oldI1?:0
                            this.previousWord = oldI2?:0
                        }
                        return state
                    } else {
                        oldI1 = i1
                        oldI2 = i2
                        startTime = startTimeTemp
                    }
                }
            }
        } catch (e: Exception) {
           e.printStackTrace()
        }
        return state
    }

    fun closeActivity(){
        val data = Intent()
        // submited tells the caller whether the lyrics were submitted; the result code is
        // RESULT_OK either way.
        data.putExtra(CURRENT_SONG_STR, submited)
        setResult(Activity.RESULT_OK,data)
        finish()
    }
    override fun finish() {
        super.finish()
        // Applied on every finish, including the one in closeActivity.
        overridePendingTransition(AnimRes.nothing, AnimRes.right_to_left)
    }

    override fun onBackPressed() {
        // Leaving before submission needs confirmation; the negative button only dismisses the
        // dialog.
        if(!submited){
            val builder = AlertDialog.Builder(this)
            builder.setMessage(StringResources.msg_info_confirm_close_edit_lyric)
            builder.setPositiveButton(StringResources.common_yes) { dialog: DialogInterface?, which: Int -> closeActivity() }
            builder.setNegativeButton(StringResources.common_no) { dialog: DialogInterface?, which: Int -> }
            builder.show()
        } else  {
            closeActivity()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        song = GsonUtils.deserialize(intent.extras!!.getString("song"), Song::class.java)
        song?.let {song ->
            song.selectedLyric?.content?.let {
                // Type 1 content is a serialized LyricDocument with timings, so it is parsed and
                // turned into editable text. Any other type is treated as plain text and
                // normalized by autoFormat.
                lyricsInString = if (song.selectedLyric?.type?.let{ it == 1L } == true) {
                    lyricsInXml = song.selectedLyric?.content
                    lyricsInObject = GsonUtils.deserialize(
                        song.selectedLyric?.content,
                        LyricDocument::class.java
                    )
                    convertObjectToString(lyricsInObject)
                } else {
                    autoFormat(song.selectedLyric?.content)
                }
            }
        }
        AppContainer.appComponent.inject(this)
        binding = LyricEditorBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        viewPagerAdapter = LyricsPagerAdapter(this)
        // The order of addition fixes the page indices 0 to 4 that the callback's createFragment
        // calls and casts depend on.
        viewPagerAdapter.addFragment(LyricEditorFragment())
        viewPagerAdapter.addFragment(LyricLinesFragment())
        viewPagerAdapter.addFragment(LyricSyncFragment())
        viewPagerAdapter.addFragment(LyricPreviewFragment())
        viewPagerAdapter.addFragment(LyricSubmitFragment())
        binding.viewPager.adapter = viewPagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager
        ) { tab, position ->
            when(position){
                0 -> {
                   tab.text = getString(StringResources.edit_lyric_lyrics)
                }
                1 -> {
                    tab.text = getString(StringResources.edit_lyric_mfd)
                }
                2 -> {
                    tab.text = getString(StringResources.edit_lyric_sync)
                }
                3 -> {
                    tab.text = getString(StringResources.edit_lyric_preview)
                }
                4 -> {
                    tab.text = getString(StringResources.edit_lyric_submit)
                }
            }
        }.attach()
        // Keeps all five pages alive at once, so fragment state such as timings and player
        // position survives moving between tabs.
        binding.viewPager.offscreenPageLimit = 5
        // Registered after the adapter is set; the first onPageSelected for page 0 equals
        // currentPage and is ignored.
        binding.viewPager.registerOnPageChangeCallback(callback)
        binding.imgIconBack.setOnClickListener {
            onBackPressed()
        }
    }
    // Copies sex and start times from the old lyrics onto the new ones by matching words in order.
    fun transferData(oldData:LyricDocument?,newData:LyricDocument):LyricDocument?{
        try {
            oldData?.let {
                if(!oldData.lines.isNullOrEmpty()){
                    var oldI1 = -1
                    var oldI2 = 0
                    for (i1 in newData.lines.indices){
                        for(i2 in newData.lines[i1].words.indices){
                            val word = newData.lines[i1].words[i2].text.trim()
                            // Each new word steps the cursor one word forward and then searches on
                            // to the first old word with the same trimmed text. When the old
                            // document runs out, i11 becomes -1 and the cursor stays at the last
                            // match.
                            var i11 = oldI2
                            var i22 = oldI1
                            if (i22 < oldData.lines[i11].words.size - 1) {
                                i22++;
                            } else {
                                if (i11 < oldData.lines.size - 1) {
                                    i11++;
                                    i22 = 0;
                                } else {
                                    i11 = -1;
                                }
                            }
                            // Also skips old lines with no words, because i22 is 0 and not below
                            // their size.
                            while (i11 != -1 && (i22 >= oldData.lines[i11].words.size || oldData.lines[i11].words[i22].text.trim() != word)) {
                                if (i22 < oldData.lines[i11].words.size - 1) {
                                    i22++;
                                } else {
                                    if (i11 < oldData.lines.size - 1) {
                                        i11++;
                                        i22 = 0;
                                    } else {
                                        i11 = -1;
                                    }
                                }
                            }
                            // Example: old "a b c" and new "a x c". Here "a" matches 0,0, "x"
                            // finds nothing and keeps the cursor at 0,0, and "c" is found at 0,2.
                            // So inserted words get no time and the others keep theirs.
                            if(i11!=-1){
                                oldI2 = i11
                                oldI1 = i22

                                // Existing values on the new data win. A line takes sex from the
                                // old line of its first matched word that carries one.
                                if(newData.lines[i1].sex==null){
                                    oldData.lines[oldI2].sex?.let {
                                        newData.lines[i1].sex = oldData.lines[oldI2].sex
                                    }
                                }
                                if(newData.lines[i1].words[i2].startTime==null){
                                    oldData.lines[oldI2].words[oldI1].startTime?.let {
                                        newData.lines[i1].words[i2].startTime =  oldData.lines[oldI2].words[oldI1].startTime
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (e:Exception){

        }
        return newData
    }
}
