/*
 * Opens the zodiac game, then dismisses the lobby game dialog if one exists.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal class OpenGameZodiacAction(private val fragment: ChatRoomFragment2) : () -> Unit {
        override fun invoke() {
            fragment.openGameZodiac()
            fragment.lobbyGameDialog?.onDissmissDialog()
        }
    }
