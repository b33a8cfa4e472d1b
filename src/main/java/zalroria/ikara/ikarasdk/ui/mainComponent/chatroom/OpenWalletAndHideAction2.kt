/*
 * Asks the SDK chat room listener to open the wallet and hide the current live room. With no
 * listener found, both calls do nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk

internal class OpenWalletAndHideAction2(private val fragment: ChatRoomFragment2) : () -> Unit {
            override fun invoke() {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWallet(true)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(fragment.liveRoom, false)
            }
        }
