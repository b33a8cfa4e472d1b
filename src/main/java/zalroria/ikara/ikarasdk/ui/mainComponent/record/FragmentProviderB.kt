package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.fragment.app.Fragment

/**
 * Returns the given [fragment]; used as the owner producer of a `viewModels` delegate.
 */
class FragmentProviderB(private val fragment: Fragment) : Function0<Fragment> {
  /**
   * Returns the same fragment instance on every call.
   */
  override fun invoke(): Fragment = fragment
}
