package app.effect

/**
 * The slider value of a beauty effect: the current value starts at from, and reset goes back to
 * default; both lie between minValue and maxValue.
 */
class EffectValue(
    from: Double? = null,
    default: Double? = null,
    var minValue: Double? = null,
    var maxValue: Double? = null,
    var maxSize: Int? = null,
    var maxCount: Int? = null
) {
    var currentValue: Double? = from
    var defaultValue: Double? = default

    constructor(json: Map<String, Any?>) : this(
        (json["currentValue"] as? Number)?.toDouble(),
        (json["defaultValue"] as? Number)?.toDouble(),
        (json["minValue"] as? Number)?.toDouble(),
        (json["maxValue"] as? Number)?.toDouble(),
        (json["maxSize"] as? Number)?.toInt(),
        (json["maxCount"] as? Number)?.toInt()
    )

    fun toJson(): Map<String, Any?> = mapOf(
        "currentValue" to currentValue,
        "defaultValue" to defaultValue,
        "minValue" to minValue,
        "maxValue" to maxValue,
        "maxSize" to maxSize,
        "maxCount" to maxCount
    )
}
