/*
 * Throws the held exception when invoked; CatchAllBlock passes one to MainThread.runOnMain.
 */
package app.support

class ExceptionRethrowerC(private val exception: Exception) : () -> Nothing {

    override fun invoke(): Nothing {
        throw exception
    }
}
