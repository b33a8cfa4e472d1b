/*
 * Throws the held exception when invoked and so never returns normally.
 */
package app.support

class ExceptionRethrowerD(private val exception: Exception) : () -> Nothing {
    override fun invoke(): Nothing = throw exception
}
