package zalroria.ikara.ikarasdk.ui.mainComponent.record

/**
 * Zero-argument callback whose body is empty, so invoking it does nothing.
 */
object NoOpActionD : Function0<Unit> {
    override fun invoke() {

    }

}
