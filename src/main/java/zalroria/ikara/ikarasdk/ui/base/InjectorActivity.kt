package zalroria.ikara.ikarasdk.ui.base

import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Base of the SDK's activities: an AppCompatActivity that hands out the injector its subclass
 * supplies.
 */
abstract class InjectorActivity : AppCompatActivity(), HasAndroidInjector {
    abstract override fun androidInjector(): AndroidInjector<Any>
}
