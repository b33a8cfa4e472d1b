package app.effect

import java.io.Serializable

/**
 * One audio effect (for example name "KARAOKE", type "VOCAL", preset "DEFAULT") with its
 * parameters as text, such as BASS, TREBLE, ECHO and DELAY.
 */
class EffectConfig : Serializable {
    var name: String = ""
    var type: String? = null
    var preset: String? = null
    var parameters: MutableMap<String, String> = HashMap()
}
