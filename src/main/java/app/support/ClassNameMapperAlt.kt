/*
 * Maps a class to Class.name for ReturnTypeMismatchThrower's parameter list.
 */
package app.support

object ClassNameMapperAlt : (Class<*>) -> String {

    override fun invoke(clazz: Class<*>): String {
        return clazz.name
    }
}
