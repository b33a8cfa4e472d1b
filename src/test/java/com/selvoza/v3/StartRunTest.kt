package com.selvoza.v3

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start runner plays a calls file on the app started from the servers' data: the room's name
 * comes from the seeded database, the user steps act on the room's views, and a number written
 * with a point reaches the handler as a Double; a game room started for result hands its result
 * to the activity that started it.
 */
@RunWith(RobolectricTestRunner::class)
class StartRunTest {

    @Test
    fun callsFileOpensTheSeededRoomAndActsAsTheUser() {
        val user = """{\"facebookId\":\"100001\",\"name\":\"Mai Anh\",\"level\":5,\"shopEquips\":[],\"firebaseToken\":\"h.eyJ1aWQiOiIxMDAwMDEifQ.s\"}"""
        // The room's comment box shows once the room is joined (the joining cover closes), which
        // takes a few seconds here, so the user types once a second until it does.
        val typing = List(12) { """{"type": ["edtComment", "typed by the runner"], "wait": 1000}""" }
        val log = StartRun.log("""[
              {"channel": "com.selvoza.v3/sdk", "method": "openLiveRoom", "arguments":
                "{\"user\":$user,\"liveRoom\":{\"id\":42,\"kind\":\"KARA\",\"owner\":{\"facebookId\":\"100001\"}},\"deviceInfo\":{\"userId\":\"d1\"},\"version\":\"1\",\"isHaveGame\":false,\"currentLiveRoomPlayId\":\"\"}"},
              ${typing.joinToString(",\n")},
              {"click": "noSuchView"},
              {"game": "MuteBgm", "arguments": ["true"]},
              {"channel": "com.selvoza.v3/music_player", "method": "seek", "arguments": 3000.0},
              {"channel": "com.selvoza.v3/sdk", "method": "openLiveRoom", "arguments":
                "{\"user\":$user,\"liveRoom\":{\"id\":9,\"kind\":\"KARAOKE\",\"owner\":{\"facebookId\":\"100001\"},\"uid\":100000},\"deviceInfo\":{\"userId\":\"d1\"},\"version\":\"1\",\"isHaveGame\":true,\"currentLiveRoomPlayId\":\"\"}", "wait": 2000},
              {"game": "OpenWallet", "wait": 1000}
            ]""")
        val screens = log.lines().filter { it.startsWith("  texts: ") }
        assertTrue(log, screens.any { "Evening songs" in it })
        assertTrue(log, screens.any { "typed by the runner" in it })
        assertTrue(log, log.contains("#14 no shown view noSuchView"))
        assertTrue(log, log.contains("#15 game -> native NativeBridge.MuteBgm [true]") && !log.contains("NativeBridge has no"))
        assertTrue(log, log.contains("#16 dart -> native [com.selvoza.v3/music_player] seek 3000.0") && !log.contains("cannot be cast"))
        // The game room's OpenWallet closes it with its result, which MainActivity hands to Dart.
        assertTrue(log, log.substringAfter("#18 game -> native NativeBridge.OpenWallet").contains("native -> dart [com.selvoza.v3/sdk] openWallet"))
    }
}
