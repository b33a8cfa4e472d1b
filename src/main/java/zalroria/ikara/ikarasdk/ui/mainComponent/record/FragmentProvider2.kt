package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Supplies the fragment itself as the owner for its view models.
class FragmentProvider2(private val fragment: Fragment): Lambda<Fragment>(0), Function0<Fragment> {
    /**
     * Returns the same fragment on every call, so view models follow its lifecycle.
     */
    override fun invoke(): Fragment = fragment
}
