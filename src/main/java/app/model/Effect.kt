/*
 * Holds one selectable effect entry, which can carry nested sub-effects, a sticker, a value and
 * native parameters, and converts it to and from a string-keyed map. The map constructor reads
 * each key with a safe cast and sets missing booleans to false. It builds nested Effect,
 * ThemeItem, EffectValue and EffectToNativeParameter objects recursively, and toJson writes the
 * same keys back through each nested type's own toJson.
 */
package app.model

import app.effect.EffectValue

data class Effect(
    var id: String? = null,
    var name: String? = null,
    var slot: String?= null,
    var isSelected: Boolean = false,
    var isHasOption: Boolean = false,
    var isNeedVip: Boolean = false,
    var sticker: ThemeItem? = null,
    var subEffects: List<Effect>? = null,
    var effectValue: EffectValue? = null,

    var assets: String? = null,
    var params: List<EffectToNativeParameter>? = null,
    var assetsLocalPath: String? = null,
    var process: Int? = null,
    var isDownload: Boolean = false
){
    /**
     * Returns an empty string when name is null, so callers always get non-null text.
     */
    val nameEffect: String
        get() {
            return name ?: ""
        }

    /** The form BeautyEffectConfig builds its lists in: thumbnail is the asset, canChooseValue shows the slider. */
    constructor(id: String?, name: String?, slot: String? = null, thumbnail: String? = null, isPremium: Boolean = false, canChooseValue: Boolean = false, value: EffectValue? = null, children: List<Effect>? = null) :
        this(id, name, slot, isHasOption = canChooseValue, isNeedVip = isPremium, subEffects = children, effectValue = value, assets = thumbnail)

    constructor(json: Map<String, Any?>) : this() {
        id = json["id"] as? String
        name = json["name"] as? String
        slot = json["slot"] as? String
        // A missing or non-Boolean value falls back to false instead of failing.
        isSelected = json["isSelected"] as? Boolean ?: false
        isHasOption = json["isHasOption"] as? Boolean ?: false
        isNeedVip = json["isNeedVip"] as? Boolean ?: false
        // Nested entries use a hard cast, so a present value that is not a map throws
        // ClassCastException.
        sticker = json["sticker"]?.let { ThemeItem(it as Map<String, Any?>) }
        subEffects = (json["subEffects"] as? List<*>)?.map { Effect(it as Map<String, Any?>) }
        effectValue = json["effectValue"]?.let { EffectValue(it as Map<String, Any?>) }

        assets = json["assets"] as? String
        params = (json["params"] as? List<*>)?.map { EffectToNativeParameter(it as Map<String, Any?>) }
        assetsLocalPath = json["assetsLocalPath"] as? String
        // Only an Int is accepted, so a number stored as Long or Double becomes null.
        process = json["process"] as? Int
        isDownload = json["isDownload"] as? Boolean ?: false
    }

    fun toJson(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["id"] = id
        map["name"] = name
        map["slot"] = slot
        map["isSelected"] = isSelected
        map["isHasOption"] = isHasOption
        map["isNeedVip"] = isNeedVip
        map["assets"] = assets
        map["assetsLocalPath"] = assetsLocalPath
        map["process"] = process
        map["isDownload"] = isDownload
        
        // Add complex objects
        effectValue?.let { map["effectValue"] = it.toJson() }
        // A null nested object is left out of the map entirely, while a null scalar field above is
        // written as an explicit null entry.
        sticker?.let { map["sticker"] = it.toJson() }
        // Lists are converted one element at a time, so the map constructor can rebuild the same
        // nesting.
        subEffects?.let { map["subEffects"] = it.map { sub -> sub.toJson() } }
        params?.let { map["params"] = it.map { param -> param.toJson() } }
        
        return map
    }
}
