/*
 * Holds one effect parameter as nullable fields and converts it to and from a string-keyed map, so
 * the map that toJson builds can be read back by the map constructor.
 */
package app.model

data class EffectToNativeParameter(
    var id: String? = null,
    var gameObject: String? = null,
    var component: String? = null,
    var parameter: String? = null,
    var valueType: String? = null,
    var stringValue: String? = null,
    var floatValue: Double? = null,
    var vectorValue: List<Double>? = null
) {
    /**
     * Reads each key leniently: a missing key or a value of another type gives null instead of
     * throwing, and any Number is widened, so an Int 3 under floatValue becomes 3.0.
     */
    constructor(json: Map<String, Any?>) : this(
        json["id"] as? String,
        json["gameObject"] as? String,
        json["component"] as? String,
        json["parameter"] as? String,
        json["valueType"] as? String,
        json["stringValue"] as? String,
        (json["floatValue"] as? Number)?.toDouble(),
        // A present value that is not a list becomes an empty list; an absent one stays null
        json["vectorValue"]?.let { it as? List<Double> ?: emptyList() }
    )


    /**
     * Writes all eight keys, null values included, under the names the map constructor reads.
     */
    fun toJson(): Map<String, Any?> =
        mapOf(
            "id" to id,
            "gameObject" to gameObject,
            "component" to component,
            "parameter" to parameter,
            "valueType" to valueType,
            "stringValue" to stringValue,
            "floatValue" to floatValue,
            "vectorValue" to vectorValue
        )

    override fun toString(): String {
        return "EffectToNativeParameter(id=$id, gameObject=$gameObject, component=$component, parameter=$parameter, valueType=$valueType, stringValue=$stringValue, floatValue=$floatValue, vectorValue=$vectorValue)"
    }
}
