package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.ui.binding.ClockDailyBinding

/**
 * The talk room's daily-task clock: a ring showing how much of the task's time is left.
 */
class ClockDailyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val binding = ClockDailyBinding.inflate(LayoutInflater.from(context), this)

    /** Both times are in milliseconds; a task with no length shows an empty ring. */
    fun updateTime(initialTime: Long, remainingTime: Long) {
        binding.circularCountdownProgressBar.progress =
            if (initialTime > 0) remainingTime.toFloat() / initialTime else 0f
    }

    fun setClockVisible(clock: Boolean) {
        visibility = if (clock) View.VISIBLE else View.GONE
    }
}
