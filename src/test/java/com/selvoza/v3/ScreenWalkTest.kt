/*
 * Runs a scripted walk through StartRun.log, which plays a calls file through the whole app and
 * returns all it printed. The test fails with that log if any line reports a view the walk could
 * not see or tap. Native graphics and a fixed 360 by 740 dp xhdpi screen give real layout sizes,
 * so the off-screen and covered checks mean something.
 */
package com.selvoza.v3

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A user's walk from the start on a phone of 360 by 740 dp: each native screen the host opens, and
 * the dialogs and sheets its controls open, by taps through the window. Every shown control of each
 * screen has a size, lies on the screen and takes a tap at its middle, and each tap reaches its view.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {

    @Test
    fun everyControlOnTheWayIsShownAndReachedByATouch() {
        // The quotes are escaped because the user is embedded inside arguments that are themselves
        // a JSON string.
        val user = """{\"facebookId\":\"100001\",\"name\":\"Mai Anh\",\"level\":3,\"totalIcoin\":500,\"shopEquips\":[],\"firebaseToken\":\"h.eyJ1aWQiOiIxMDAwMDEifQ.s\"}"""
        // Builds an openLiveRoom call on the SDK channel for a room of the given id and kind; with
        // game set it adds the uid and sets isHaveGame. The 6000 ms wait lets the room settle
        // before the next step.
        fun room(id: Int, kind: String, game: Boolean = false) = """{"channel": "com.selvoza.v3/sdk", "method": "openLiveRoom", "arguments":
            "{\"user\":$user,\"liveRoom\":{\"id\":$id,\"liveRoomId\":\"$id\",\"kind\":\"$kind\",\"domain\":\"127.0.0.1\",\"port\":0,${if (game) "\\\"uid\\\":100000," else ""}\"owner\":{\"facebookId\":\"100001\"}},\"deviceInfo\":{\"userId\":\"d1\"},\"version\":\"1\",\"appLanguage\":\"en\",\"isHaveGame\":$game,\"currentLiveRoomPlayId\":\"\"}", "wait": 6000}"""
        // An openRecord call for a SOLO video recording whose beat path is relative to the working
        // folder. LANGUAGE is replaced at each use, so the two record visits differ only in the
        // device language.
        val record = """{"channel": "com.selvoza.v3/native", "method": "openRecord", "arguments":
            "{\"version\":\"1\",\"appLanguage\":\"en\",\"recordingIDLocal\":9,\"performanceType\":\"SOLO\",\"isRecordVideo\":true,\"deviceInfo\":{\"language\":\"LANGUAGE\",\"userId\":\"100001\",\"platform\":\"android\",\"packageName\":\"com.selvoza.v3\"},\"user\":{\"name\":\"Mai Anh\",\"facebookId\":\"100001\"},\"nativeEditRecordModel\":{\"songModel\":{\"_id\":1,\"songName\":\"Song\"},\"localPathInfo\":{\"localBeatPath\":\"../src/test/resources/zalroria/ikara/nativelib/beat45s.mp3\"}}}", "wait": 3000}"""
        val log = StartRun.log("""[
            ${room(42, "KARA")},
            {"touch": "tvComment"},
            {"type": ["edtComment", "Hello"]},
            {"touch": "rlSubmitButton", "wait": 1000},
            {"touch": "btnGift", "wait": 2000},
            {"touchText": "Rose"},
            {"touch": "rlSendGift", "wait": 1000},
            {"touch": "btnSeatMC"},
            {"touch": "yesButton1", "wait": 1000},
            {"touch": "lnBackRoom"},
            {"touch": "imgExit", "wait": 1000},
            ${room(43, "TALK")},
            {"touch": "lnChairChat", "wait": 1000},
            {"touch": "touch_outside"},
            {"touch": "lnBackRoom"},
            {"touch": "imgExit", "wait": 1000},
            ${record.replace("LANGUAGE", "en")},
            {"touch": "btnEditLyric"},
            {"touch": "tv_edit_lyric", "wait": 1500},
            {"touchText": "Edit lyric submit", "wait": 1000},
            {"touch": "closeButton", "wait": 1000},
            {"channel": "com.selvoza.v3/native", "method": "stopRecord", "wait": 1000},
            ${record.replace("LANGUAGE", "en.selvoza")},
            {"touch": "yesButton"},
            {"touch": "imvIconSticker", "wait": 1500},
            {"touch": "touch_outside"},
            {"touch": "imvIconBeauty", "wait": 1000},
            {"touch": "lnTabBeauty"},
            {"touch": "touch_outside"},
            {"channel": "com.selvoza.v3/native", "method": "stopRecord", "wait": 1000},
            ${room(9, "KARAOKE", game = true)},
            {"game": "OnLoadingSceneDone", "wait": 1000}
        ]""")
        // These are the three line kinds StartRun prints on a failed check: a view fault on a
        // screen, a tap that can't reach its view, and an id not shown in the topmost window.
        val faults = log.lines().filter { it.startsWith("  fault: ") || " touch not reached: " in it || " no shown view " in it }
        assertTrue(faults.joinToString("\n") + "\n\n" + log, faults.isEmpty())
    }
}
