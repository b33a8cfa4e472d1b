/*
 * Wraps the return-from-settings callback as a no-argument function object that just calls it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

internal class SettingsBackAction(private val onBackWhenOpenSetting:()->Unit):
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        onBackWhenOpenSetting()
    }

}
