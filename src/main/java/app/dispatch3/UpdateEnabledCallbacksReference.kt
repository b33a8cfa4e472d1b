/*
 * Wraps a CallbackHolder as a no-argument function reference; invoking it calls that holder's
 * updateEnabledCallbacks().
 */
package app.dispatch3

import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateEnabledCallbacksReference(receiver: CallbackHolder) :
    FunctionReferenceImpl(0, receiver, CallbackHolder::class.java, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0),
    () -> Unit {

    override fun invoke() {
        (receiver as CallbackHolder).updateEnabledCallbacks()
    }
}
