/*
 * Holds four integer audio effect settings that convert to and from a map keyed by field name. The
 * map constructor throws if any key is missing or its value is not an Int. updateIfNeeded returns
 * a copy carrying the other preset's values when any field differs, and otherwise returns this
 * same instance.
 */
package app.model

data class PresetEffect(
    var echo: Int,
    var delay: Int,
    var bass: Int,
    var treble: Int
) {
    constructor(json: Map<String, Any?>) : this(
        json["echo"] as Int, json["delay"] as Int,
        json["bass"] as Int, json["treble"] as Int)

    fun isDifferent(other: PresetEffect): Boolean {
        return !(echo == other.echo && delay == other.delay && bass == other.bass && treble == other.treble)
    }

    fun toJson(): Map<String, Any> {
        return linkedMapOf<String, Any>()
            .also {
                it["echo"] = echo
                it["delay"] = delay
                it["bass"] = bass
                it["treble"] = treble
            }
    }

    fun updateIfNeeded(other: PresetEffect) : PresetEffect {
        return if (isDifferent(other)) copy(echo = other.echo, delay = other.delay, bass = other.bass, treble = other.treble) else this
    }
}
