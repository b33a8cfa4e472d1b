/*
 * Delivers each set or posted value at most once: writes raise a pending flag, and a wrapped
 * observer forwards a change only after clearing it.
 */
package zalroria.ikara.ikarasdk.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Shared by every observer registered here, so with several observers only the first to run
     * receives each value.
     */
    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()

        // Forward only the first change after each set or post
        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    fun call() {
        // Goes through setValue, so observers get one null delivery.
        value = null
    }

    override fun postValue(value: T) {
        mPending.set(true)
        super.postValue(value)
    }
    
    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
