package com.selvoza.v3

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * The start runner plays a calls file on the app started from the servers' data: the room's name
 * comes from the seeded database, the user steps act on the room's views, and a number written
 * with a point reaches the handler as a Double.
 */
@RunWith(RobolectricTestRunner::class)
class StartRunTest {

    @Test
    fun callsFileOpensTheSeededRoomAndActsAsTheUser() {
        val user = """{\"facebookId\":\"100001\",\"name\":\"Mai Anh\",\"level\":5,\"shopEquips\":[],\"firebaseToken\":\"h.eyJ1aWQiOiIxMDAwMDEifQ.s\"}"""
        val calls = File.createTempFile("calls", ".json").apply {
            writeText("""[
              {"channel": "com.selvoza.v3/sdk", "method": "openLiveRoom", "wait": 8000, "arguments":
                "{\"user\":$user,\"liveRoom\":{\"id\":42,\"kind\":\"KARA\",\"owner\":{\"facebookId\":\"100001\"}},\"deviceInfo\":{\"userId\":\"d1\"},\"version\":\"1\",\"isHaveGame\":false,\"currentLiveRoomPlayId\":\"\"}"},
              {"type": ["edtComment", "typed by the runner"]},
              {"click": "noSuchView"},
              {"game": "MuteBgm", "arguments": ["true"]},
              {"channel": "com.selvoza.v3/music_player", "method": "seek", "arguments": 3000.0}
            ]""")
        }
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setProperty("calls", calls.path)
        System.setProperty("shots", calls.parent + "/start-run-test")
        System.setOut(PrintStream(out, true))
        try {
            StartRun().run()
        } finally {
            System.setOut(console)
            System.clearProperty("calls")
            System.clearProperty("shots")
        }
        val log = out.toString()
        val screens = log.lines().filter { it.startsWith("  texts: ") }
        assertTrue(log, screens[1].contains("Evening songs"))
        assertTrue(log, screens[2].contains("typed by the runner"))
        assertTrue(log, log.contains("#3 no shown view noSuchView"))
        assertTrue(log, log.contains("#4 game -> native NativeBridge.MuteBgm [true]") && !log.contains("NativeBridge has no"))
        assertTrue(log, log.contains("#5 dart -> native [com.selvoza.v3/music_player] seek 3000.0") && !log.contains("cannot be cast"))
    }
}
