package observable

/**
 * The writable ObservableState: value can be set as well as read.
 */
class MutableObservableState<T>(initial: T) : ObservableState<T>(initial) {
    override var value: T
        get() = state
        set(newValue) {
            state = newValue
        }
}
