/*
 * Zero-argument callback that does nothing when invoked.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

object NoOpActionA : Function0<Unit> {
  override fun invoke() {
    // No-op.
  }
}
