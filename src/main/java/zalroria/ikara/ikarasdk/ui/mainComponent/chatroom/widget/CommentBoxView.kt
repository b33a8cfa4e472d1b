/*
 * Runs a comment input box with an @-mention picker for a chat room. Each text change goes through
 * CommentTextWatcher, which swaps the send icon and filters the online users set by
 * setDataUserOnline against the text after the first '@'. Picking a user from that list rewrites
 * the text and calls back CommentListener. Sending, hiding and focus all go through the same
 * EditText and the soft keyboard helpers. isFirstTag is shared by the watcher, the pick callback
 * and showCommentBox.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.User
import app.ui.binding.RoomCommentBoxBinding
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.ChatRoomUserListAdapter
import zalroria.ikara.ikarasdk.utils.KeyboardUtils

class CommentBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = RoomCommentBoxBinding.inflate(LayoutInflater.from(context), this)
    private var listener: CommentListener? = null
    /**
     * Holds the full candidate list for tagging; it stays empty, and the picker finds no one,
     * until setDataUserOnline is called.
     */
    private var arrayUser: List<User> = ArrayList()
    /**
     * While true, typing '@' makes the tag list visible. A pick sets it false, so later edits only
     * refilter the list without showing it again. Emptying the text, removing every '@' or calling
     * showCommentBox sets it back to true.
     */
    private var isFirstTag = true

    private var adapter: ChatRoomUserListAdapter? = null

    init {
        if (adapter == null) {
            // The pick callback runs only after the user chooses from the tag list. It hides the
            // list and blocks it from reopening before the text is rewritten. setText starts the
            // watcher again, which then filters by the picked name.
            adapter =  ChatRoomUserListAdapter(context) { user ->
                isFirstTag = false
                binding.rvTag.visibility = View.GONE
                val text = binding.edtComment.text.toString()
                val indexAt = text.indexOf("@")
                val firstPart = text.substring(startIndex = 0, endIndex = indexAt)
                // Whatever follows the first '@' is the query the list was filtered by, so the
                // picked name and a trailing space take its place.
                val newText = buildString {
                    append(firstPart)
                    append("@")
                    append(user.name)
                    append(" ")
                }

                binding.edtComment.setText(newText)
                binding.edtComment.setSelection(newText.length)
                listener?.onTagUser(user)
            }
            // Setting every item animation duration to zero makes a refiltered list show up at
            // once while the user types.
            binding.rvTag.itemAnimator?.changeDuration = 0
            binding.rvTag.itemAnimator?.moveDuration = 0
            binding.rvTag.itemAnimator?.addDuration = 0
            binding.rvTag.layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            binding.rvTag.adapter = adapter

        }

        // The button sends whatever text is present, even if it is empty, then clears the field
        // and hides the keyboard. The IME "done" action below sends only non-empty text.
        binding.rlSubmitButton.setOnClickListener {
            listener?.onSendComment(content = binding.edtComment.text.toString())
            binding.edtComment.text.clear()
            binding.edtComment.setText("")
            hideCommentBox()
        }

        binding.contentView.setOnClickListener {
            hideCommentBox()
        }
        binding.edtComment.addTextChangedListener(CommentTextWatcher(binding = binding, view = this))

        binding.edtComment.setOnEditorActionListener { _, actionId, _ ->
            when(actionId){
                EditorInfo.IME_ACTION_DONE -> {
                    if(binding.edtComment.text.isNotEmpty()) {
                        listener?.onSendComment(content =binding.edtComment.text.toString())
                        binding.edtComment.text.clear()
                    }
                    onHideKeyBoard()
                    true
                }
                else -> false
            }
        }
    }

    private fun onHideKeyBoard() {
        binding.edtComment.clearFocus()
        KeyboardUtils.hideSoftInput(binding.edtComment)
    }

    fun hideCommentBox() {
        // The tag reset and the hint restore happen only when nothing is typed. A box left with a
        // draft keeps its draft and its tag, and only the keyboard goes away.
        if (binding.edtComment.text.isEmpty()) {
            binding.edtComment.hint = resources.getString(StringResources.room_hint_start_converstion)
            listener?.removeTagUser()
        }
        KeyboardUtils.hideSoftInput(binding.edtComment)
    }

    fun openCommentBox() {
        binding.edtComment.hint = resources.getString(StringResources.room_hint_start_converstion)
        binding.edtComment.requestFocus()
        KeyboardUtils.showSoftInput(binding.edtComment)
    }

    fun setDataUserOnline(arrayUser :List<User>){
        this.arrayUser = arrayUser
    }

    fun setListener(listener: CommentListener) {
        this.listener = listener
    }

    /**
     * Resetting isFirstTag here lets the mention list appear again the next time '@' is typed
     * after the box is reopened.
     */
    fun showCommentBox() {
        isFirstTag = true
        binding.edtComment.requestFocus()
        KeyboardUtils.showSoftInput(binding.edtComment)
    }

    @SuppressLint("SetTextI18n")
    fun tagComment(name: String) {
        // Fills the box with "@name " and puts the cursor at the end. Because the watcher then
        // sees an '@', the list is filtered by "name " with its trailing space. While isFirstTag
        // is true the list is also shown.
        binding.edtComment.hint = String.format(resources.getString(StringResources.player_comment_reply), name)
        binding.edtComment.setText("@$name ")
        binding.edtComment.requestFocus()
        binding.edtComment.setSelection(binding.edtComment.text.length)
        KeyboardUtils.showSoftInput(binding.edtComment)
    }

    interface CommentListener {
        fun removeTagUser()
        fun onSendComment(content: String)
        fun onTagUser(user: User)
        fun onClickComment(user: User)
    }

    /**
     * Nested in CommentBoxView, so it reads and writes the view's private listener, adapter,
     * arrayUser and isFirstTag directly.
     */
    class CommentTextWatcher(private val binding: RoomCommentBoxBinding, private val view: CommentBoxView) : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // An empty field puts every state back: the tag is removed, the default hint returns,
            // the list is hidden and the send icon turns off.
            if (sequence.isNullOrEmpty()) {
                view.listener?.removeTagUser()
                view.binding.edtComment.hint = view.resources.getString(
                    StringResources.room_hint_start_converstion)
                view.isFirstTag = true
                binding.rvTag.visibility = View.GONE
                binding.submitButton.setImageResource(DrawableIds.send_mess_off)
            } else {
                binding.submitButton.setImageResource(DrawableIds.send_mess_on)
                if (binding.edtComment.text.contains('@')) {
                    val listFilter = ArrayList<User>()
                    if (view.isFirstTag) {
                        binding.rvTag.visibility = View.VISIBLE
                    }
                    val text = binding.edtComment.text
                    val indexAt = text.indexOf("@")
                    // When '@' is the last character there is no query yet, so the list shows
                    // every online user unfiltered.
                    if (indexAt == -1 || indexAt >= text.length - 1) {
                        view.adapter?.setData(view.arrayUser)
                        return
                    }
                    // The match ignores case and looks for the query anywhere in the name. For
                    // example, with the text "hi @An", indexAt is 3 and the query is "an", so both
                    // "Anna" and "Dan" match. Users with a null name are skipped.
                    val nameTagUser = text.subSequence(startIndex = indexAt + 1, endIndex = text.length).toString().lowercase()
                    for (user in view.arrayUser) {
                        val name = user.name
                        if (name != null && name.lowercase().contains(nameTagUser)) {
                            listFilter.add(user)
                        }
                    }
                    view.adapter?.setData(listFilter)
                } else {
                    // With no '@' left, the list goes back to everyone and is hidden, and the next
                    // '@' will show it again.
                    view.adapter?.setData(view.arrayUser)
                    view.isFirstTag = true
                    binding.rvTag.visibility = View.GONE
                }
            }
        }

        override fun afterTextChanged(editable: Editable?) {}
    }
}
