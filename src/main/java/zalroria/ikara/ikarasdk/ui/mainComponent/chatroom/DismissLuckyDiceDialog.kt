/*
 * Opens the lucky dice game, then dismisses the lobby game dialog if one exists.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom


class DismissLuckyDiceDialog(private val fragment: ChatRoomFragment2) : Function0<Unit> {
    override fun invoke() {
        fragment.openGameLuckyDice()
        fragment.lobbyGameDialog?.onDissmissDialog()
    }
}
