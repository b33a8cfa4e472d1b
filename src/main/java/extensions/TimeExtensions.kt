package extensions

/**
 * A duration in milliseconds as whole seconds (the remainder is dropped).
 */
fun Long.convertToSecond(): Long = this / 1000
