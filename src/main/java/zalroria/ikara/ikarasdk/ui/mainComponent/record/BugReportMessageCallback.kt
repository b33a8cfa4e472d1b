/*
 * Forwards the received string to the chat-room listener's onMessageLogcat if one is found, then
 * clears isShowNotiShakeDialog so the report dialog can open again.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import zalroria.ikara.ikarasdk.KaraokeSdk

class BugReportMessageCallback(private val fragment: RecordFragment2) : Function1<String, Unit> {
    override fun invoke(it: String) {
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onMessageLogcat(it)
        fragment.isShowNotiShakeDialog = false
    }
}
