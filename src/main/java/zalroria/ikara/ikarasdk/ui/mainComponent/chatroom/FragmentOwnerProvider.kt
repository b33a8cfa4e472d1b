/*
 * Returns the fragment it was built with each time it is invoked.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> { override fun invoke(): Fragment = fragment }
