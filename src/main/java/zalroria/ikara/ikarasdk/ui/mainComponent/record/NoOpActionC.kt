package zalroria.ikara.ikarasdk.ui.mainComponent.record

/**
 * Zero-argument callback; invoking it has no effect.
 */
object NoOpActionC : Function0<Unit> {
    override fun invoke() {

    }

}
