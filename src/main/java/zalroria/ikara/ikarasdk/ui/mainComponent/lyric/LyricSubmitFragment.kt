/*
 * Lets the user send an edited lyric document for the host LyricEditorActivity's current song,
 * then shows the outcome. On submit, the fragment reads the document and song from the activity
 * and shifts each word's start time by the preview delay. It then serializes the document with
 * GsonUtils and hands it to the view model. The observer set up in subscribeUI gets the result,
 * updates the song's lyric list and marks the activity as submitted.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di.AppContainer
import app.model.Lyric
import app.model.LyricDocument
import app.model.Song
import app.model2.LyricResult
import zalroria.ikara.ikarasdk.StringResources
import app.ui.binding.SubmitFragmentBinding as FragmentSubmitBinding
import zalroria.ikara.ikarasdk.ui.base.BaseFragment
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class LyricSubmitFragment : BaseFragment<FragmentSubmitBinding>() {

    private lateinit var currentSong: Song
    var lyricsInObject: LyricDocument? = null

    /**
     * Filled by AppContainer injection in onAttach; the lazy viewModels delegate reads it only on
     * first use, after that.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val editLyricViewModel: AddLyricViewModel by viewModels { factory }

    private var newLyric : Lyric? = null
    
    override fun initViews() {

        binding.submitButton.setOnClickListener {

            // Both values are re-read on every click, so each submit uses the activity's latest
            // document and song.
            lyricsInObject = (requireActivity() as LyricEditorActivity).lyricsInObject
            currentSong = (requireActivity() as LyricEditorActivity).song!!

            binding.successTextView.text = getString(StringResources.msg_error_wait_for_sending_lyrics)


            // apply the editor delay offset to every word's start time
            lyricsInObject?.lines?.forEach { lyricLine ->

                if (lyricLine.sex == null){
                    // Any line with no sex value is given "b" before sending.
                    lyricLine.sex = "b"
                }

                lyricLine.words.forEach { lineWord ->
                    lineWord!!.startTime = (((lineWord.startTime ?: 0).toFloat() - (LyricPreviewFragment.delay.toFloat() *100/1000)))

                }
            }

            // Resetting the delay means a later submit of the same, already shifted document
            // subtracts 0 rather than shifting it twice.
            LyricPreviewFragment.delay = 0

            val lyricInString = GsonUtils.serialize(lyricsInObject)

            editLyricViewModel.addLyric(currentSong, lyricInString)
        }

        binding.closeButton.setOnClickListener {
            (requireActivity() as LyricEditorActivity).closeActivity()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppContainer.appComponent.inject(this)
    }

    override fun subscribeUI() {

        editLyricViewModel.addLyricObserve.observe(viewLifecycleOwner) { result ->
            handleNetworkResult(result, {
                addLyricSuccess(it.data)
            }, fail = {})
        }
    }

    /**
     * Selects the lyric returned by the server on the song. It is appended to song.lyrics only
     * when no existing entry has the same key. The updated song and the submitted flag are then
     * written back to the activity.
     */
    private fun addLyricSuccess(data: LyricResult) {
        lyricsInObject = (requireActivity() as LyricEditorActivity).lyricsInObject
        currentSong = (requireActivity() as LyricEditorActivity).song!!
        newLyric = data.lyric
        binding.closeButton.visibility = View.VISIBLE
        newLyric?.let {
            binding.successTextView.text = String.format(
                getString(StringResources.msg_success_submit_lyric), currentSong.songName, it.privatedId
            )
        }
        
        val isFound = currentSong.lyrics
        
        isFound?.let { listLyrics ->
            
            var wasInList = false
            
            listLyrics.forEach { lyric ->
                if (lyric.key == newLyric?.key){
                    currentSong.selectedLyric = newLyric
                    wasInList = true
                    return@forEach
                }
            }
            if (!wasInList){
                currentSong.lyrics.add(newLyric)
                currentSong.selectedLyric = newLyric
            }
        }


        (context as LyricEditorActivity).submited = true
        (context as LyricEditorActivity).song = currentSong
    }





    override fun getBindingInflater(): (LayoutInflater) -> FragmentSubmitBinding
        = FragmentSubmitBinding::inflate
}
