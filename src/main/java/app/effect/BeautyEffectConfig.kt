/*
 * Holds, in one process-wide object, the string keys, ids and preset lists that describe the app's
 * filters and beauty adjustments. Render-side names (blend shapes, shader-style parameters,
 * amounts), slot names and value type labels sit beside catalog ids and asset path parts. The
 * filters and beauties lists are built from Effect entries, and beauties nests the face, lips,
 * foundation and lipstick lists as children of group entries. The name strings and the filters,
 * beauties and effects lists are var, so any caller can reassign or edit them at runtime and every
 * later reader sees the change.
 */
package app.effect

import app.model.Effect

/**
 * As a Kotlin object it is created once, on first access, and its properties are initialized top
 * to bottom in the order written.
 */
object BeautyEffectConfig {
    /**
     * const values are inlined into callers at compile time, while the var names below are read at
     * runtime and can be reassigned.
     */
    const val version = 13
    const val prefixPath = "flutter://"
    /**
     * Plain var strings, so any caller may overwrite one and every later reader gets the new
     * value.
     */
    var meshRenderer = "MeshRenderer"
    var colorFilter = "color_filter"
    var faceMakeUp = "face_makeup"
    var beautyShapes = "beauty_shapes"
    var lips = "lips"
    var eyelashes = "eyelashes"
    /**
     * Blend-shape keys share the blendShape1. prefix followed by a feature suffix, so renaming
     * that prefix means touching each of them.
     */
    var mouthVertical = "blendShape1.mouth_vertical"
    var mouthHorizontal = "blendShape1.mouth_horizontal"
    /**
     * These three use a u_ or s_ prefix with snake_case, unlike the camelCase amount and
     * foundation names that follow.
     */
    var uColor = "u_color"
    var sTextColor = "s_texColor"
    var sTextLut = "s_texLut"
    var jawLine = "blendShape1.jawline"
    var chin = "blendShape1.chin"
    var thin = "blendShape1.thin"
    var eyeBrowsThickness = "blendShape1.eyebrows_thickness"
    var nose = "blendShape1.nose"
    var eyes = "blendShape1.eyes"
    var smoothingAmount = "smoothingAmount"
    var lutAmount = "lutAmount"
    var foundationColor = "foundationColor"
    var foundationLumaClamp = "foundationLumaClamp"
    /**
     * Slot names; effectBeautyNone sets slotBeauty, while the entries in filters set no slot.
     */
    var slotFilter = "FILTER"
    var slotBeauty = "BEAUTY"
    var slotEffect = "EFFECT"
    var valueTypeString = "String"
    var valueTypeFloat = "Float"
    var valueTypeVector = "Vector"
    /**
     * Folder parts end in a slash so they can be joined directly before a file name, e.g.
     * filterPath + "lake.jpg" gives "filter/lake.jpg".
     */
    const val effectPath = "effect/"
    const val beautyPath = "beauty/"
    const val filterPath = "filter/"
    /**
     * Catalog ids are upper-case strings, and each entry in filters uses one of them as its id.
     * Some values differ from their constant names, e.g. idTraiTimHong is "TIM_HONG" and
     * idTraiTimTrang is "WHITE_HEART", so compare against the constant rather than retyped text.
     */
    const val idNone = "NONE"
    const val idMono = "MONO"
    const val idVintage = "VINTAGE"
    const val idNature = "NATURE"
    const val idWizard = "WIZARD"
    const val idRetro = "RETRO"
    const val idGloomyBlue = "GLOOMY_BLUE"
    const val idBuomBuom = "BUOM_BUOM"
    const val idTamGiac = "TAM_GIAC"
    const val idGauNhapNhay = "GAU_NHAP_NHAY"
    const val idGauHong = "GAU_HONG"
    const val idNewArBosse = "NEW_ARBOSSE"
    const val idCl4Foodie = "CL4_FOODIE"
    const val idLake = "LAKE"
    const val idMacaron = "MACARON"
    const val idBlossom1 = "BLOSSOM1"
    const val idBright = "BRIGHT"
    const val idColorFul = "COLORFUL"
    const val idAurora = "AURORA"
    const val idGauXanh = "GAU_XANH"
    const val idGreenFilm = "GREEN_FLIM"
    const val idPure = "PURE"
    const val idCristal = "CRISTAL"
    const val idBear = "BEAR"
    const val idGirlPurple = "GIRL_PURPLE"
    const val idMini90 = "MINI_90"
    const val idTraiTimHong = "TIM_HONG"
    const val idTraiTimTrang = "WHITE_HEART"
    const val idCaMapXanh = "CA_MAP_XANH"
    const val idTextureBlue = "TEXTURE_BLUE"
    const val idMeoVang = "MEO_VANG"
    const val idSaoVang = "SAO_VANG"
    const val idBwMono = "BWMONO"
    const val idHoaBuom = "HOA_BUOM"
    const val idMilkyApricot = "MILKY_APRICOT"
    const val idNgoiSao = "NGOI_SAO"
    const val idMilkySummer = "MILKY_SUMMER"
    const val idTaiGau = "TAI_GAU"
    const val numberOfFreeEffect = 3
    const val assetEffectsPath = "assets/brarelio/"
    /**
     * Beauty ids; idFoundation and idLipstick each serve both as the id of a group entry in
     * beauties and as the id of every child in that group's list.
     */
    const val idFoundation = "FOUNDATION"
    const val idLipsWidth = "LIPS_WIDTH"
    const val idLipsHeight = "LIPS_HEIGHT"
    const val idLipstick = "LIPSTICK"
    const val idEye = "EYE"
    const val idChin = "CHIN"
    const val idSlimFace = "SLIM_FACE"
    const val idSmoothSkin = "SMOOTH_SKIN"
    const val idNose = "NOSE"
    const val idCheek = "CHEEK"
    const val idEyelash = "EYELASH"
    const val idEyebrow = "EYEBROW"
    const val idLips = "LIPS"
    const val idJaw = "JAW"
    const val baseBeauty = "baseBeauty"
    const val baseFilter = "baseFilter"

    /**
     * A none entry for the beauty slot. It shares idNone with the first entry in filters, which
     * sets no slot, so the slot, not the id, tells the two apart.
     */
    val effectBeautyNone = Effect(
        id = idNone,
        name = "prepare_record_none",
        slot = slotBeauty
    )

    /**
     * Eleven filter presets in list order, with the none entry first; only the blossom1 entry sets
     * isPremium. Each entry names a thumbnail file, and the none entry reuses nature.jpg.
     */
    var filters: MutableList<Effect> = arrayListOf(
        Effect(
            id = idNone,
            name = "prepare_record_none",
            thumbnail = "nature.jpg"
        ),
        Effect(
            id = idCl4Foodie,
            name = "prepare_record_filter_cl4foodie",
            thumbnail = "cl4foodie.jpg"
        ),
        Effect(
            id = idBlossom1,
            name = "prepare_record_filter_blossom1",
            isPremium = true,
            thumbnail = "blossom1.jpg"
        ),
        Effect(
            id = idBright,
            name = "prepare_record_filter_bright",
            thumbnail = "bright.jpg"
        ),
        Effect(
            id = idCristal,
            name = "prepare_record_filter_cristal",
            thumbnail = "cristal.jpg"
        ),
        Effect(
            id = idGreenFilm,
            name = "prepare_record_filter_greenFilm",
            thumbnail = "greenfilm.jpg"
        ),
        Effect(
            id = idLake,
            name = "prepare_record_filter_lake",
            thumbnail = "lake.jpg"
        ),
        Effect(
            id = idNewArBosse,
            name = "prepare_record_filter_newarbosse",
            thumbnail = "newarbosse.jpg"
        ),
        Effect(
            id = idPure,
            name = "prepare_record_filter_pure",
            thumbnail = "pure.jpg"
        ),
        Effect(
            id = idAurora,
            name = "prepare_record_filter_aurora",
            thumbnail = "aurora.jpg"
        ),
        Effect(
            id = idBwMono,
            name = "prepare_record_filter_bwmono",
            thumbnail = "bwmono.jpg"
        ),
    )

    /**
     * Children of the slim-face group. In each, from equals default and lies inside its range:
     * cheek starts at 20 in 10..40, chin at 5 in 0..20, jaw at 15 in 10..40. It is declared var
     * but private, so only this object can reassign it.
     */
    private var beautyFaces: List<Effect> = arrayListOf(
        Effect(
            id = idCheek,
            name = "prepare_record_beauty_cheek",
            canChooseValue = true,
            value = EffectValue(
                from = 20.0,
                default = 20.0,
                minValue = 10.0,
                maxValue = 40.0,
                maxSize = 100,
                maxCount = 0
            )
        ), Effect(
            id = idChin,
            name = "prepare_record_beauty_chin",
            canChooseValue = true,
            value = EffectValue(
                from = 5.0,
                default = 5.0,
                minValue = 0.0,
                maxValue = 20.0,
                maxSize = 100,
                maxCount = 0
            )
        ), Effect(
            id = idJaw,
            name = "prepare_record_beauty_jaw",
            canChooseValue = true,
            value = EffectValue(
                from = 15.0,
                default = 15.0,
                minValue = 10.0,
                maxValue = 40.0,
                maxSize = 100,
                maxCount = 0
            )
        )
    )

    /**
     * Lip shape children; width starts at 0 in -5..5 so it can move either way, while height
     * starts at 2 in 0..10.
     */
    private val beautyLips: List<Effect> = arrayListOf(
        Effect(
            id = idLipsWidth,
            name = "prepare_record_beauty_lipswidth",
            canChooseValue = true,
            value = EffectValue(
                from = 0.0,
                default = 0.0,
                minValue = -5.0,
                maxValue = 5.0,
                maxSize = 100,
                maxCount = 0
            )
        ), Effect(
            id = idLipsHeight,
            name = "prepare_record_beauty_lipsheight",
            canChooseValue = true,
            value = EffectValue(
                from = 2.0,
                default = 2.0,
                minValue = 0.0,
                maxValue = 10.0,
                maxSize = 100,
                maxCount = 0
            )
        )
    )

    /**
     * Eight lipstick shades that all share idLipstick and identical values; each name holds a
     * #RRGGBB color string, so entries differ only by name and an id lookup alone cannot tell them
     * apart. Amounts run 0.0..0.20 and start at 0.10, the midpoint. Unlike the other child lists,
     * this one is public.
     */
    val beautyLipsStick: List<Effect> =
        arrayListOf(
            Effect(
                id = idLipstick,
                name = "#EB5933",
                canChooseValue = true,
                value = EffectValue(
                    from = 0.10,
                    default = 0.10,
                    minValue = 0.0,
                    maxValue = 0.20,
                    maxSize = 100,
                    maxCount = 2
                )
            ),
            Effect(
                id = idLipstick,
                name = "#D2354C",
                canChooseValue = true,
                value = EffectValue(
                    from = 0.10,
                    default = 0.10,
                    minValue = 0.0,
                    maxValue = 0.20,
                    maxSize = 100,
                    maxCount = 2
                )
            ),
            Effect(
                id = idLipstick,
                name = "#D94D94",
                canChooseValue = true,
                value = EffectValue(
                    from = 0.10,
                    default = 0.10,
                    minValue = 0.0,
                    maxValue = 0.20,
                    maxSize = 100,
                    maxCount = 2
                )
            ),
            Effect(
                id = idLipstick,
                name = "#AE3938",
                canChooseValue = true,
                value = EffectValue(
                    from = 0.10,
                    default = 0.10,
                    minValue = 0.0,
                    maxValue = 0.20,
                    maxSize = 100,
                    maxCount = 2
                )
            ),
            Effect(
                id = idLipstick,
                name = "#E47870",
                canChooseValue = true,
                value = EffectValue(
                    from = 0.10,
                    default = 0.10,
                    minValue = 0.0,
                    maxValue = 0.20,
                    maxSize = 100,
                    maxCount = 2
                )
            ),
            Effect(
                id = idLipstick,
                name = "#DF3124",
                canChooseValue = true,
                value = EffectValue(
                    from = 0.10,
                    default = 0.10,
                    minValue = 0.0,
                    maxValue = 0.20,
                    maxSize = 100,
                    maxCount = 2
                )
            ),
            Effect(
                id = idLipstick,
                name = "#EB5A3D",
                canChooseValue = true,
                value = EffectValue(
                    from = 0.10,
                    default = 0.10,
                    minValue = 0.0,
                    maxValue = 0.20,
                    maxSize = 100,
                    maxCount = 2
                )
            ),
            Effect(
                id = idLipstick,
                name = "#D44D4E",
                canChooseValue = true,
                value = EffectValue(
                    from = 0.10,
                    default = 0.10,
                    minValue = 0.0,
                    maxValue = 0.20,
                    maxSize = 100,
                    maxCount = 2
                )
            )
        )

    /**
     * Three foundation shades, again sharing one id and told apart only by their #RRGGBB name; the
     * amount starts at 0.15, half of the 0.30 maximum.
     */
    private val beautyFoundation: List<Effect> =
        arrayListOf(
            Effect(
                id = idFoundation,
                name = "#F5DDD1",
                canChooseValue = true,
                value = EffectValue(
                    from = 0.15,
                    default = 0.15,
                    minValue = 0.0,
                    maxValue = 0.30,
                    maxSize = 100,
                    maxCount = 1
                )
            ),
            Effect(
                id = idFoundation,
                name = "#F5E6D5",
                canChooseValue = true,
                value = EffectValue(
                    from = 0.15,
                    default = 0.15,
                    minValue = 0.0,
                    maxValue = 0.30,
                    maxSize = 100,
                    maxCount = 1
                )
            ),
            Effect(
                id = idFoundation,
                name = "#DFC1CE",
                canChooseValue = true,
                value = EffectValue(
                    from = 0.15,
                    default = 0.15,
                    minValue = 0.0,
                    maxValue = 0.30,
                    maxSize = 100,
                    maxCount = 1
                )
            )
        )

    /**
     * Because object properties initialize in declaration order, the four child lists above must
     * already be set when this list is built, so it has to stay below them. Group entries (slim
     * face, foundation, lips, lipstick) carry children and no value, while the rest are adjustable
     * with their own range. Eyebrow starts at 0 within -5..10, so it can go below its start.
     * Smooth skin starts at its 1.0 maximum, and eyelash is the only adjustable entry with a
     * thumbnail.
     */
    var beauties: MutableList<Effect> = arrayListOf(

        Effect(
            id = idEye,
            name = "prepare_record_beauty_eye",
            canChooseValue = true,
            value = EffectValue(
                from = 10.0,
                default = 10.0,
                minValue = 0.0,
                maxValue = 30.0,
                maxSize = 100,
                maxCount = 0
            )
        ), Effect(
            id = idSlimFace,
            name = "prepare_record_beauty_slimface",
            children = beautyFaces
        ), Effect(
            id = idSmoothSkin,
            name = "prepare_record_beauty_smoothskin",
            canChooseValue = true,
            value = EffectValue(
                from = 1.0,
                default = 1.0,
                minValue = 0.0,
                maxValue = 1.0,
                maxSize = 100,
                maxCount = 1
            )
        ), Effect(
            id = idFoundation,
            name = "prepare_record_beauty_foundation",
            children = beautyFoundation
        ), Effect(
            id = idNose,
            name = "prepare_record_beauty_nose",
            canChooseValue = true,
            value = EffectValue(
                from = 5.0,
                default = 5.0,
                minValue = 0.0,
                maxValue = 10.0,
                maxSize = 100,
                maxCount = 0
            )
        ), Effect(
            id = idLips,
            name = "prepare_record_beauty_lips",
            children = beautyLips
        ), Effect(
            id = idEyebrow,
            name = "prepare_record_beauty_eyebrow",
            canChooseValue = true,
            value = EffectValue(
                from = 0.0,
                default = 0.0,
                minValue = -5.0,
                maxValue = 10.0,
                maxSize = 100,
                maxCount = 0
            )
        ), Effect(
            id = idEyelash,
            name = "prepare_record_beauty_eyelash",
            canChooseValue = true,
            thumbnail = "eyelashes.png",
            value = EffectValue(
                from = 0.1,
                default = 0.1,
                minValue = 0.0,
                maxValue = 0.5,
                maxSize = 100,
                maxCount = 1
            )
        ), Effect(
            id = idLipstick,
            name = "prepare_record_beauty_lipstick",
            children = beautyLipsStick
        )
    )

    /**
     * Starts empty and nothing in this object adds to it, so its content comes only from code
     * outside this object.
     */
    var effects: MutableList<Effect> = ArrayList()

}
