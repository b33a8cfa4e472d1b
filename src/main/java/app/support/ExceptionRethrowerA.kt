/*
 * Throws the held exception when invoked; submitSafely passes one to MainThread.runOnMain.
 */
package app.support

class ExceptionRethrowerA(private val exception: Exception) : () -> Nothing {

    override fun invoke(): Nothing {
        throw exception
    }
}
