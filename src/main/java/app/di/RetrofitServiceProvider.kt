/*
 * Wraps NetworkModule.provideService as a Dagger Factory: each get() obtains a Retrofit from its
 * provider and has the module create the RetrofitService from it, keeping no result itself.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit
import zalroria.ikara.ikarasdk.core.api.RetrofitService

class RetrofitServiceProvider(private val module: NetworkModule, private val retrofitProvider: Provider<Retrofit>) : Factory<RetrofitService> {
    override fun get(): RetrofitService {
        return provideService(module, retrofitProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(module: NetworkModule, retrofitProvider: Provider<Retrofit>): RetrofitServiceProvider {
            return RetrofitServiceProvider(module, retrofitProvider)
        }

        @JvmStatic
        internal fun provideService(module: NetworkModule, retrofit: Retrofit): RetrofitService {
            // Null from the module raises an exception here rather than being passed on.
            return Preconditions.checkNotNullFromProvides(module.provideService(retrofit))
        }
    }

}
