/*
 * Throws a NoSuchMethodException when the name and parameters matched but the return type did not;
 * the found type prints via Class.toString, such as 'int'.
 */
package app.support

import java.lang.reflect.Method

class ReturnTypeMismatchThrower(
    private val method: Method,
    private val clazz: Class<*>,
    private val methodName: String,
    private val parameterTypes: Array<out Class<*>>,
    private val returnType: Class<*>
) : () -> Nothing {

    override fun invoke(): Nothing {
        throw NoSuchMethodException("Method '${method.returnType} ${clazz.name}.$methodName(${parameterTypes.joinToString(separator = ", ", transform = ClassNameMapperAlt)})' found with different return type. Expected '${returnType.name}'.")
    }
}
