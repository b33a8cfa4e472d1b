package zalroria.ikara.ikarasdk.utils

import android.app.Activity
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalroria.ikara.ikarasdk.R

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {
    /** A list row's name: bound again it animates the new name only, and it stops once out of the window. */
    @Test
    fun aNamesGradientRunsOncePerViewWhileItIsShown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = FrameLayout(activity).also { activity.setContentView(it) }
        val name = TextView(activity).also { list.addView(it) }
        val written = ArrayList<String>()
        name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { written += s.toString() }
        })

        CommonUtils.showNameGradient(activity, "Minh Tuan", name, R.array.name_comment)
        CommonUtils.showNameGradient(activity, "Thu Ha", name, R.array.red_2_yellow)
        written.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(setOf("Thu Ha"), written.toSet())

        list.removeView(name)
        written.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(emptyList<String>(), written)
    }
}
