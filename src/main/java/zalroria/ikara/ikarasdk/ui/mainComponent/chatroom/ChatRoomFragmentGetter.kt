/*
 * Wraps a fragment in a function that returns that same fragment on every call.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.fragment.app.Fragment

class ChatRoomFragmentGetter(
    private val fragment: Fragment
) : Function0<Fragment> by ({ fragment })
