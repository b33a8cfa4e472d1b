package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.progressTask

import android.os.CountDownTimer

/**
 * Counts a daily task down from its required time (milliseconds), reporting the time left each
 * second and calling finish when it reaches zero. A new start cancels the running countdown.
 */
class ProgressTaskTimer {

    private var timer: CountDownTimer? = null

    fun startCountdownTimer(time: Float, tick: (Long) -> Unit, finish: () -> Unit) {
        cancelCountdown()
        timer = object : CountDownTimer(time.toLong(), TICK_MS) {
            override fun onTick(millisUntilFinished: Long) {
                tick(millisUntilFinished)
            }

            override fun onFinish() {
                timer = null
                finish()
            }
        }.start()
    }

    fun cancelCountdown() {
        timer?.cancel()
        timer = null
    }

    companion object {
        const val TICK_MS = 1000L
    }
}
