/*
 * Builds the effect list from an effects response and stores it in BeautyEffectConfig.effects.
 * Index 0 is always a NONE entry, followed by one entry per response model in response order. An
 * entry is selected when a stored sticker with the same id is selected, and locked when the user's
 * VIP level is too low.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import app.effect.BeautyEffectConfig
import app.model.Effect
import app.model2.EffectsResponse
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.core.data.ApiResult

class EffectListBuilder(private val recordFragment: RecordFragment2) : Function1<ApiResult.Success<EffectsResponse>, Unit> {
  override fun invoke(model: ApiResult.Success<EffectsResponse>) {
    val effects = mutableListOf<Effect>()
    //Add slot NONE
    effects.add(Effect("NONE", recordFragment.context?.getString(StringResources.prepare_record_none), BeautyEffectConfig.slotEffect, isNeedVip = false))
    // Stays true only if no model matches a selected stored sticker, so NONE becomes the selection
    // when nothing else is selected.
    var isSelectedNoneSticker = true
    model.data.brareLioEffectModels.forEach { brareLioEffectModel ->
      val sticker = recordFragment.stickerStorages.firstOrNull { stickerS -> stickerS.id.equals(brareLioEffectModel._id) }
      if (sticker != null && sticker.isSelected) isSelectedNoneSticker = false
      // A missing user or VIP info counts as level 0, so any effect with a minVipLevel above 0 is
      // locked.
      val vipLevel = recordFragment.user?.vipInfo?.vipLevel ?: 0
      // Locked while the user's VIP level is below the effect's minimum
      effects.add(
        Effect(
          brareLioEffectModel._id,
          brareLioEffectModel.name,
          BeautyEffectConfig.slotEffect,
          isSelected = sticker != null && sticker.isSelected,
          isNeedVip = vipLevel < brareLioEffectModel.minVipLevel.toInt(),
          sticker = brareLioEffectModel,
          assetsLocalPath = sticker?.assetsLocalPath
        )
      )
    }
    // For example, if one model matches a selected sticker, the NONE entry at index 0 ends up
    // unselected.
    effects[0].isSelected = isSelectedNoneSticker
    //Save to BeautyEffectConfig
    BeautyEffectConfig.effects = effects
  }

}
