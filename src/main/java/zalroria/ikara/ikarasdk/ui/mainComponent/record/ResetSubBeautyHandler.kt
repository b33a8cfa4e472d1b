package zalroria.ikara.ikarasdk.ui.mainComponent.record

import app.model.Effect

/**
 * Forwards a reset request, with the parent sub-beauty effect and the current effect id, unchanged
 * to the fragment's onResetSubBeauty.
 */
class ResetSubBeautyHandler(private val recordFragment: RecordFragment2) : Function2<Effect, String, Unit> {
    override fun invoke(parentSubBeauty: Effect, idCurrentEffect: String) {
      recordFragment.onResetSubBeauty(parentSubBeauty, idCurrentEffect)
    }

}
