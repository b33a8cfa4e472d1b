/*
 * Tags a payload as a child that was added, changed or removed, and out T lets an event of a
 * subtype stand where its supertype is expected.
 */
package zalroria.ikara.ikarasdk.core.data

sealed class ChildEvent<out T> {

    data class ChildAdded<T>(val data: T) : ChildEvent<T>() {
        override fun toString(): String = "onChildAdd(data=$data)"
    }

    data class ChildChanged<T>(val data: T) : ChildEvent<T>() {
        override fun toString(): String = "onChildChange(data=$data)"
    }

    data class ChildRemoved<T>(val data: T) : ChildEvent<T>() {
        override fun toString(): String = "onChildRemove(data=$data)"
    }

}
