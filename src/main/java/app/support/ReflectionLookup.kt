/*
 * Finds declared methods and fields by walking from a class up its superclass chain, and makes
 * whatever it finds accessible. A method must first match on name and parameter types. Its return
 * type is then checked, and boxed, void-like or Object expectations also accept related return
 * types. If the return type is wrong, the lookup throws through ReturnTypeMismatchThrower rather
 * than searching higher.
 */
package app.support

import app.reflect.asClass
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * These are boxed-type classes resolved by name, and findMethod's when compares the expected
 * return type against them to allow the primitive form.
 */
val VOID_CLASS = "java.lang.Void".asClass
val BOOLEAN_CLASS = "java.lang.Boolean".asClass
val INT_CLASS = "java.lang.Integer".asClass
val LONG_CLASS = "java.lang.Long".asClass
val FLOAT_CLASS = "java.lang.Float".asClass
val DOUBLE_CLASS = "java.lang.Double".asClass

/**
 * Looks up a declared method in [clazz] or its superclasses and makes it accessible.
 * A boxed [returnType] also accepts the matching primitive return type.
 */
fun findMethod(
    clazz: Class<*>,
    returnType: Class<*>,
    methodName: String,
    vararg types: Class<*>
): Method {
    // The search stops at the first class that declares the signature, and it follows only
    // superclass links, never interfaces.
    var currentClass: Class<*>? = clazz
    while (true) {
        val method = try {
            currentClass!!
                .getDeclaredMethod(methodName, *types)
        } catch (e: NoSuchMethodException) {
            val superclass = currentClass!!.superclass
            if (superclass == null) {
                // This is reached once a class has no superclass, and the message names the class
                // the search started from.
                throw NoSuchMethodException("Unable to find method '${returnType.name} ${clazz.name}.$methodName(${types.joinToString(separator = ", ", transform = ClassNameMapper)})'")
            } else {
                currentClass = superclass
            }
            continue
        }
        // For example, expecting INT_CLASS from a method returning int fails this exact check,
        // enters the INT_CLASS branch, and is accepted.
        if (method.returnType != returnType) {
            // The thrower is built here but is invoked only when a branch rejects the return type;
            // it always throws.
            val methodNotFound = ReturnTypeMismatchThrower(method, clazz, methodName, types, returnType)
            when (returnType) {
                VOID_CLASS,
                Unit::class.java -> {
                    if (method.returnType != Void::class.java &&
                        method.returnType != Unit::class.java &&
                        method.returnType != Void::class.javaPrimitiveType) {
                        methodNotFound()
                    }
                }
                BOOLEAN_CLASS -> {
                    if (method.returnType != Boolean::class.javaPrimitiveType) {
                        methodNotFound()
                    }
                }
                INT_CLASS -> {
                    if (method.returnType != Int::class.javaPrimitiveType) {
                        methodNotFound()
                    }
                }
                LONG_CLASS -> {
                    if (method.returnType != Long::class.javaPrimitiveType) {
                        methodNotFound()
                    }
                }
                FLOAT_CLASS -> {
                    if (method.returnType != Float::class.javaPrimitiveType) {
                        methodNotFound()
                    }
                }
                DOUBLE_CLASS -> {
                    if (method.returnType != Double::class.javaPrimitiveType) {
                        methodNotFound()
                    }
                }
                else -> {
                    // With Object as the expected type, any return type is accepted, such as
                    // String or int.
                    if (returnType != Object::class.java) {
                        methodNotFound()
                    }
                }
            }
        }
        method.isAccessible = true
        return method
    }
}

/**
 * Looks up a declared field in [clazz] or its superclasses and makes it accessible.
 */
fun findField(clazz: Class<*>, name: String): Field {
    var currentClass: Class<*>? = clazz
    while (true) {
        try {
            return currentClass!!
                .getDeclaredField(name)
                .also { it.isAccessible = true }
        } catch (e: NoSuchFieldException) {
            // This is the same walk as findMethod, and the next loop pass retries on the
            // superclass.
            val superclass = currentClass!!.superclass
            if (superclass == null) {
                throw NoSuchFieldException("Property '${clazz.name}.${name}' not found")
            } else {
                currentClass = superclass
            }
        }

    }
}
