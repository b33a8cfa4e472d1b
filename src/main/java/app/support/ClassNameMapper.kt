/*
 * Maps a class to Class.name for findMethod's not-found message.
 */
package app.support

object ClassNameMapper : (Class<*>) -> String {

    override fun invoke(clazz: Class<*>): String {
        return clazz.name
    }
}
