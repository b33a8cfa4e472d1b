/*
 * Reports either progress, as a percent plus optional data, or an error that holds only a message.
 */
package zalroria.ikara.ikarasdk.core.data

sealed class Resource<out T> {

    data class ResourceProgress<T>(val percent: Int, val data: T? = null) : Resource<T>() {
        override fun toString(): String = "Progress(percent=$percent, data=$data)"
    }

    data class ResourceError<T>(val message: String) : Resource<T>() {
        override fun toString(): String = "Error(message=$message)"
    }
}
