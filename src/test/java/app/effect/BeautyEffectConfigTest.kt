package app.effect

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The beauty and filter lists are built in BeautyEffectConfig's form (value, children, canChooseValue,
 * isPremium) and read by the record screens through effectValue, subEffects, isHasOption and isNeedVip.
 */
class BeautyEffectConfigTest {
    @Test
    fun listsAreReadBackUnderTheReadersNames() {
        val eye = BeautyEffectConfig.beauties.first { it.id == BeautyEffectConfig.idEye }
        assertTrue(eye.isHasOption)
        assertEquals(10.0, eye.effectValue?.currentValue)
        assertEquals(10.0, eye.effectValue?.defaultValue)
        assertEquals(30.0, eye.effectValue?.maxValue)

        val slimFace = BeautyEffectConfig.beauties.first { it.id == BeautyEffectConfig.idSlimFace }
        assertEquals(
            listOf(BeautyEffectConfig.idCheek, BeautyEffectConfig.idChin, BeautyEffectConfig.idJaw),
            slimFace.subEffects?.map { it.id }
        )

        assertTrue(BeautyEffectConfig.filters.first { it.id == BeautyEffectConfig.idBlossom1 }.isNeedVip)
    }
}
