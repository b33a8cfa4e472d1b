/*
 * Checks that startTime comes from stringTime: "01:02.50" is 60 + 2.5 = 62.5 seconds, and non-time
 * text gives null.
 */
package app.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SubtitleTest {
    @Test
    fun startTimeIsParsedFromTheLyricTimeText() {
        assertEquals(62.5f, Subtitle().apply { stringTime = "01:02.50" }.startTime)
        assertNull(Subtitle().apply { stringTime = "x" }.startTime)
    }
}
