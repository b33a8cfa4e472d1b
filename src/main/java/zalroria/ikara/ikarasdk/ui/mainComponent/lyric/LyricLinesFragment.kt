/*
 * Lists the parsed lyric lines in a RecyclerView and lets the user give each line a singer code.
 * update() refills the fragment's own lines list from the host activity's lyricsInObject. Because
 * addAll copies references, the LyricPart objects are shared with that parsed lyric, so choices
 * made here change it directly.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric

import android.content.Context
import android.view.LayoutInflater

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.FragmentMfdBinding
import app.di.AppContainer
import app.model.LyricPart

import javax.inject.Inject

import zalroria.ikara.ikarasdk.ui.base.BaseFragment
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.adapter.LyricAdapter

class LyricLinesFragment : BaseFragment<FragmentMfdBinding>() {

    @Inject
    public lateinit var factory: ViewModelProvider.Factory
    var lines: MutableList<LyricPart> = mutableListOf()
    var adapter: LyricAdapter? = null

    override fun getBindingInflater(): (LayoutInflater) -> FragmentMfdBinding = FragmentMfdBinding::inflate


    override fun initViews() {
        binding.apply {
            adapter = LyricAdapter(requireContext()) { position, which ->
                var sex = lines.get(position).sex
                // Map the chosen option to the line's singer code
                var sexValue: String?
                when (which) {
                    0 -> sexValue = null
                    1 -> sexValue = "b"
                    2 -> sexValue = "m"
                    else -> sexValue = "f"
                }

                // Option 0 clears the code, 1 gives "b", 2 gives "m" and any other value gives
                // "f". For example, choosing 2 on a line already at "m" changes nothing and skips
                // the row rebind.
                if (sex != sexValue) {
                    lines.get(position).sex = sexValue
                    adapter?.notifyItemChanged(position)
                }
            }
            listView1.setLayoutManager(LinearLayoutManager(requireContext()))
            listView1.setAdapter(adapter)

            resetButton.setOnClickListener {
                for (item in lines) {
                    item.sex = null
                }
                // No per-row notify is sent here, so update() hands the whole list back to the
                // adapter.
                update()
            }
        }
    }

    override fun subscribeUI() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppContainer.appComponent.inject(this)
    }

    /**
     * Replaces lines with the activity's parsed lines, if any, and hands the list to the adapter.
     */
    fun update() {
        (requireActivity() as LyricEditorActivity)?.run {
            // If the activity has no parsed lyric or its lines are null, lines keeps its previous
            // contents.
            lyricsInObject?.run {
                lines?.let { this@LyricLinesFragment.lines.clear(); this@LyricLinesFragment.lines.addAll(it) }
            }
        }

        // adapter stays null until initViews runs, so an earlier update() only refreshes lines.
        lines?.run {
            adapter?.update(this)
        }
    }
}
