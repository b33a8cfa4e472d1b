/*
 * Covers CommonUtils name gradients and the talk stage view under Robolectric. Each test builds a
 * bare activity, sets a view as its content and calls the helper. It then advances the main looper
 * by 200 ms so any posted animation steps run, and reads back the view's text or visibility.
 */
package zalroria.ikara.ikarasdk.utils

import android.app.Activity
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.model.Comment
import app.model.LiveSongInfo
import app.model.User
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvoZaTalkView

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {
    /** A list row's name: bound again it animates the new name only, and it stops once out of the window. */
    @Test
    fun aNamesGradientRunsOncePerViewWhileItIsShown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = FrameLayout(activity).also { activity.setContentView(it) }
        val name = TextView(activity).also { list.addView(it) }
        // Every text the animation writes into the view goes through afterTextChanged and is
        // collected here.
        val written = ArrayList<String>()
        name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { written += s.toString() }
        })

        CommonUtils.showNameGradient(activity, "Minh Tuan", name, R.array.name_comment)
        CommonUtils.showNameGradient(activity, "Thu Ha", name, R.array.red_2_yellow)
        // Cleared after both calls, so only writes during the 200 ms idle count. The set then
        // shows that only the second name is still being animated.
        written.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(setOf("Thu Ha"), written.toSet())

        // Removing the view detaches it from the window. The empty list that follows shows that no
        // animation step writes after that.
        list.removeView(name)
        written.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(emptyList<String>(), written)
    }

    /** Names as users typed them: a comment row from "Lan " (built from the trimmed name), a name with "İ". */
    @Test
    fun namesWithASpaceAtTheEndOrAnIWithADotGetTheirGradient() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = TextView(activity).also { activity.setContentView(it) }
        // The user name ends in a space, while the message carries the trimmed name before the
        // colon.
        val message = " Lan: hi"
        CommonUtils.renderNameComment(activity, message, Comment().apply { userName = "Lan " },
            SpannableStringBuilder(message), row, R.array.name_comment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The text comes back exactly as given, leading space included, so the gradient only
        // styles the text.
        assertEquals(message, row.text.toString())

        // Lowercasing U+0130 yields two chars, so lengths can differ from the original. The check
        // is again that the text comes back unchanged.
        CommonUtils.showNameGradient(activity, "İpek", row, R.array.name_comment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("İpek", row.text.toString())
    }

    /** Another user's song on the talk room's stage: the singer's name with the role icon beside it. */
    @Test
    fun talkStageShowsTheSingersNameAndRole() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val stage = LiveStageSelvoZaTalkView(activity).also { activity.setContentView(it) }
        // The owner carries a role, which is what makes icRole visible below.
        stage.setUIStartLiveOtherUser(LiveSongInfo().apply { owner = User().apply { name = "Minh Tuan"; role = "SINGER" } })
        assertEquals("Minh Tuan", stage.findViewById<TextView>(R.id.nameSinger).text.toString())
        assertEquals(View.VISIBLE, stage.findViewById<View>(R.id.icRole).visibility)
    }
}
