/*
 * Adapts a Kotlin lambda into a Runnable by calling it from run.
 */
package app.support

class BlockRunnable(val block: () -> Unit) : Runnable {
    override fun run() = block()
}
