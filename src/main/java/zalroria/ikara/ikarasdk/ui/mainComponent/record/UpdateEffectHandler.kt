package zalroria.ikara.ikarasdk.ui.mainComponent.record

import app.model.Effect

/**
 * Forwards an effect and the optional flag b unchanged to the fragment's onUpdateEffect.
 */
class UpdateEffectHandler(private val recordFragment: RecordFragment2) : Function2<Effect, Boolean?, Unit> {
  override fun invoke(currentSubBeauty: Effect, b: Boolean?) {
    recordFragment.onUpdateEffect(currentSubBeauty, b)
  }

}
