/*
 * Adapts NetworkModule's database method to Dagger's Factory interface, so each get() call goes
 * back to the module.
 */
package app.di

import com.google.firebase.database.FirebaseDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions

class FirebaseDatabaseProvider(private val module: NetworkModule): Factory<FirebaseDatabase>{
    override fun get(): FirebaseDatabase {
        return provideFirebaseDatabase(module)
    }

    companion object {
        @JvmStatic
        fun create(module: NetworkModule): FirebaseDatabaseProvider {
            return FirebaseDatabaseProvider(module)
        }

        @JvmStatic
        internal fun provideFirebaseDatabase(module: NetworkModule): FirebaseDatabase {
            // Fails with an exception if the module method yields null, so a Factory consumer
            // never receives null.
            return Preconditions.checkNotNullFromProvides(module.provideFirebaseDatabase())
        }
    }
}
