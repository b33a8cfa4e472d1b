/*
 * Calls store.f() and then returns store.c(checkFirst), unless store.g.a() already returns a g0,
 * which is returned as is; a Throwable from f becomes k0(-1, e).
 */
package app.datastore.state

import androidx.datastore.core.DataStoreImpl

import app.datastore.state.g0
import app.datastore.state.k0
import app.datastore.state.r0

class DataStoreReadState<T>(
    val store: DataStoreImpl<T>,
    val checkFirst: Boolean,
) {

    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): r0<T> {
        if (store.g.a() !is g0<*>) {
            try {
                store.f()
            } catch (e: Throwable) {
                return k0(-1, e)
            }
            return store.c(checkFirst)
        }
        return store.g.a()
    }
}
