/*
 * Supplies the same Fragment, given at construction, every time it is invoked as a no-argument
 * producer.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : kotlin.jvm.functions.Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
