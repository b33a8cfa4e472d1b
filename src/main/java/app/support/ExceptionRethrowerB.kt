/*
 * Throws the held exception when invoked; SafeBlock passes one to MainThread.runOnMain.
 */
package app.support

class ExceptionRethrowerB(private val exception: Exception) : () -> Nothing {

    override fun invoke(): Nothing {
        throw exception
    }
}
