/*
 * Hands Dagger the injector held in a lateinit field, which must be assigned before
 * androidInjector is called.
 */
package zalroria.ikara.ikarasdk.ui.base

import dagger.android.DispatchingAndroidInjector

abstract class InjectableActivity : InjectorActivity() {
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return fragmentInjector
    }
}
