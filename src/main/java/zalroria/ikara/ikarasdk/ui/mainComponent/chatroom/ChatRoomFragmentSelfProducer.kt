package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.fragment.app.Fragment

/**
 * Returns the same fragment instance on every call, holding a strong reference.
 */
class ChatRoomFragmentSelfProducer(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
