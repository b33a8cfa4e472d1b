/*
 * Passes an updated effect to the fragment's beauty dialog, and does nothing while that dialog is
 * null.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import app.model.Effect

class BeautyDialogUpdater(private val recordFragment: RecordFragment2) : Function1<Effect, Unit> {
  override fun invoke(it: Effect) {
    recordFragment.filterBeautyDialog?.onUpdateBeautyWhenDialogSubEffectShow(it)
  }

}
