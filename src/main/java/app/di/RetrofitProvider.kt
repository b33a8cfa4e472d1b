/*
 * Wraps NetworkModule.provideRetrofit as a Dagger Factory; each get() asks the Application
 * provider afresh and calls the module again, holding no cached Retrofit itself.
 */
package app.di

import android.app.Application
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class RetrofitProvider(private val module: NetworkModule, private val appProvider: Provider<Application>) : Factory<Retrofit> {
    override fun get(): Retrofit {
        return provideRetrofit(module, appProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(module: NetworkModule, appProvider: Provider<Application>): RetrofitProvider {
            return RetrofitProvider(module, appProvider)
        }

        @JvmStatic
        fun provideRetrofit(module: NetworkModule, app: Application): Retrofit {
            // Throws if the module returns null, so callers never receive a null Retrofit.
            return Preconditions.checkNotNullFromProvides(module.provideRetrofit(app))
        }
    }

}
