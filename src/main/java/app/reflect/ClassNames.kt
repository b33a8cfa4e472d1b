package app.reflect

/**
 * The class this fully qualified name names, loaded as ReflectionLookup's boxed-type constants
 * need it.
 */
val String.asClass: Class<*>
    get() = Class.forName(this)
