/*
 * Holds an index constant of zero; loading the class also builds a local array of four ThreadLocal
 * instances.
 */
package app.pool;

public final class ThreadLocalPool {
    public static final int index;

    static {
        index = 0;
        ThreadLocal[] locals;
        final int count = 4;
        locals = new ThreadLocal[count];
        for (int i = 0; i < count; i++) {
            locals[i] = new ThreadLocal();
        }
    }
}
