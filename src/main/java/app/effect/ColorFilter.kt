/*
 * Carries a color filter's id, name and value, and maps it to and from a JSON-like map.
 */
package app.effect

data class ColorFilter(
    var id: String? = null,
    var name: String? = null,
    var value: Double? = null,
) {
    /**
     * Missing or wrong-typed entries become null.
     */
    constructor(json: Map<String, Any?>) : this(
        id = json["_id"] as? String,
        name = json["name"] as? String,
        value = (json["value"] as? Number)?.toDouble(),
    )

    fun toJson(): Map<String, Any?> {
        return mapOf(
            "_id" to id,
            "name" to name,
            "value" to value,
        )
    }
}
