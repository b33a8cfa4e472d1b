/*
 * Wraps NetworkModule.provideSpUtil as a Dagger Factory; each get() takes the Application from its
 * provider and builds SdkPreferences through the module, caching nothing itself.
 */
package app.di

import android.app.Application
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import zalroria.ikara.ikarasdk.utils.SdkPreferences

class SpUtilProvider(private val module: NetworkModule, private val appProvider: Provider<Application>) : Factory<SdkPreferences> {
    override fun get(): SdkPreferences {
        return provideSpUtil(module, appProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(module: NetworkModule, appProvider: Provider<Application>): SpUtilProvider {
            return SpUtilProvider(module, appProvider)
        }

        @JvmStatic
        internal fun provideSpUtil(module: NetworkModule, app: Application): SdkPreferences {
            // Throws if the module yields null instead of returning it to the caller.
            return Preconditions.checkNotNullFromProvides(module.provideSpUtil(app))
        }
    }

}
