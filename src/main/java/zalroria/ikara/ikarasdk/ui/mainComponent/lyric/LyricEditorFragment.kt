/*
 * Shows an editor for raw lyric text inside a LyricEditorActivity, which both fills the editor and
 * receives its results. On setup the keyboard is hidden, the editor is filled from the activity's
 * lyricsInString, and the file button opens a system content picker. getLyricsInString runs the
 * current text through the activity's autoFormat, writes the result back into the editor and
 * returns it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.ViewModelProvider

import app.ui.binding.FragmentLyricsBinding
import app.di.AppContainer

import javax.inject.Inject

import zalroria.ikara.ikarasdk.ui.base.BaseFragment

class LyricEditorFragment : BaseFragment<FragmentLyricsBinding>() {
    @Inject
    public lateinit var factory: ViewModelProvider.Factory

    override fun getBindingInflater(): (LayoutInflater) -> FragmentLyricsBinding = FragmentLyricsBinding::inflate

    fun getLyricsInString(): String {
        // autoFormat
        (requireActivity() as LyricEditorActivity).let {
            // If autoFormat returns null, the !! throws instead.
            return it.autoFormat(binding.lyricsEditText.getText().toString())?.apply {
                binding.lyricsEditText.setText(this)
            }!!
        }
    }



    override fun initViews() {
        binding.apply {
            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.lyricsEditText.getWindowToken(), 0)

            fromFileButton.setOnClickListener {
                val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
                chooseFile.type = "*/*"
                // The picker is started from the activity, so its result reaches the activity's
                // onActivityResult with PICK_FILE_RESULT_CODE as the request code, not this
                // fragment.
                requireActivity().startActivityForResult(chooseFile, PICK_FILE_RESULT_CODE)
            }
            (requireActivity() as LyricEditorActivity)?.run {
                // A null lyricsInString leaves the editor empty.
                lyricsEditText.setText(lyricsInString ?: "")
            }
        }
    }

    override fun subscribeUI() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppContainer.appComponent.inject(this)
    }

    companion object {
        const val PICK_FILE_RESULT_CODE = 0
    }
}
