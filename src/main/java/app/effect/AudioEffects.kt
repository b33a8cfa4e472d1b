package app.effect

import java.io.Serializable

/**
 * The audio settings of one playback or recording: volumes, tone shift in semitones, delay in
 * ms and the effects keyed by name. hashCode holds the hash of this object's JSON once a stream
 * player has computed it.
 */
class AudioEffects : Serializable {
    var effects: MutableMap<String, EffectConfig?> = HashMap()
    var beatVolume: Int = 50
    var vocalVolume: Int = 50
    var toneShift: Int = 0
    var delay: Int = 0
    var hashCode: Long = 0
}
