/*
 * Resets the fragment's isShowNotiShakeDialog flag so another report request can open.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

class BugReportDismissCallback(private val fragment: RecordFragment2) : Function0<Unit> {
    override fun invoke() {
        fragment.isShowNotiShakeDialog = false
    }

}
