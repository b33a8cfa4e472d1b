/*
 * Builds the Dagger application component once and keeps the Application; init must run before
 * either property is read, or lateinit throws.
 */
package app.di

import android.app.Application

object AppContainer {

    lateinit var appComponent: AppComponent
        private set

    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
        if (!::appComponent.isInitialized) {
            appComponent = DaggerAppComponent.builder()
                .application(application)
                .build()
        }
    }
}
