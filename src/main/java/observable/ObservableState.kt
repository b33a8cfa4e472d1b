package observable

/**
 * A state value that can be read from any thread; MutableObservableState is the writable kind.
 */
open class ObservableState<T>(initial: T) {
    @Volatile
    protected var state: T = initial

    open val value: T
        get() = state
}
