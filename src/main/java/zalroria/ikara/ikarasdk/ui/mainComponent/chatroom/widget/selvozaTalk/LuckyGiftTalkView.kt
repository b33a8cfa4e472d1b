/*
 * Shows or hides a lucky-gift button and forwards its taps to a Listener. Taps made before
 * setListener is called are ignored, because the callback is invoked with ?.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LuckyGiftViewBinding2

class LuckyGiftTalkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(
    context,
    attrs
) {

    private val binding: LuckyGiftViewBinding2 = LuckyGiftViewBinding2.inflate(
        LayoutInflater.from(
            context
        ), this
    )
    private var listener: Listener? = null

    init {
        binding.btnLuckyGift.setOnClickListener {
            listener?.onClickLuckyGift()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button takes up no layout space.
     */
    fun setLuckyGiftVisible(isLuckyGift: Boolean) {
        if (isLuckyGift)
            binding.btnLuckyGift.visibility = View.VISIBLE
        else
            binding.btnLuckyGift.visibility = View.GONE
    }

    interface Listener {
        fun onClickLuckyGift()
    }

}
