/*
 * Pairs three numeric ids with a PresetEffect, converts the preset to and from a map, and can swap
 * in another preset's values only when any field differs.
 */
package app.model

data class ItemPreset(
    val id: Int,
    val image: Int,
    val namePreset: Int,
    var presetEffect: PresetEffect,
) {
    /**
     * Casts strictly, so a missing key or a value of another type throws; the nested map is handed
     * to PresetEffect.
     */
    constructor(json: Map<String, Any?>) : this(
        id = json["id"] as Int,
        image = json["image"] as Int,
        namePreset = json["namePreset"] as Int,
        presetEffect = PresetEffect(json["presetEffect"] as Map<String, Any?>),
    )

    fun toJson(): Map<String, Any?> = mapOf(
        "id" to id,
        "image" to image,
        "namePreset" to namePreset,
        "presetEffect" to presetEffect.toJson(),
    )

    override fun toString(): String {
        return "ItemPreset(id=$id, image=$image, namePreset=$namePreset, presetEffect=$presetEffect)"
    }

    /**
     * Returns this when nothing differs, so callers keep the same instance; otherwise it returns a
     * copy holding the other preset's values.
     */
    fun updateIfNeeded(other: ItemPreset): ItemPreset {
        return if (isDifferent(other)) copy(
            id = other.id,
            image = other.image,
            namePreset = other.namePreset,
            presetEffect = other.presetEffect,
        ) else this
    }

    /**
     * The presetEffect check relies on PresetEffect's equality.
     */
    fun isDifferent(other: ItemPreset): Boolean {
        return id != other.id ||
                image != other.image ||
                namePreset != other.namePreset ||
                presetEffect != other.presetEffect
    }
}
