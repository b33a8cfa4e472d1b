/*
 * Represents each state of an API call as one sealed type, so callers can branch exhaustively on
 * success, empty success, loading, failure and finish.
 */
package zalroria.ikara.ikarasdk.core.data

import org.json.JSONArray
import org.json.JSONException

sealed class ApiResult<T> {

    data class Success<T>(val data: T) : ApiResult<T>() {
        override fun toString(): String = "Success(data=$data)"
    }

    /**
     * Unlike Success, this is not a data class, so two instances compare by identity rather than
     * by data.
     */
    class SuccessBody<T>(val data: T) : ApiResult<T>()

    /**
     * Dùng để trả ra Success mà không cần T
     */
    class SuccessEmpty<T> : ApiResult<T>()

    class Loading<T> : ApiResult<T>()

    data class Failure<T>(
        val errorId: String,
        val message: String,
        val code: String? = null,
        val errors: JSONArray? = null,
        val title: String = "",
        val subErrorCode: String? = null
    ) : ApiResult<T>() {

        /**
         * Not a constructor property, so it is left out of equals, hashCode and toString, and
         * every call to getParsedErrors writes into this same map.
         */
        @Transient
        private val parsedErrors: HashMap<String, String> = HashMap()

        /**
         * Reads field and message from each element of errors, so a repeated field keeps its last
         * message. For example, [{field:email,message:invalid}] gives {email=invalid}, and null
         * errors returns the map as it stands.
         */
        @Throws(JSONException::class)
        fun getParsedErrors(): HashMap<String, String> {
            if (errors == null) return parsedErrors
            for (index in 0 until errors.length()) {
                val errorObject = errors.getJSONObject(index)
                val field = errorObject.getString("field")
                val msg = errorObject.getString("message")
                parsedErrors[field] = msg
            }
            return parsedErrors
        }
    }

    class Finish<T> : ApiResult<T>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is SuccessBody -> "Success[data=$data]"
            is SuccessEmpty -> "SuccessEmptyBody"
            is Failure -> "Error[exception=${this.message}]"
            is Loading -> "Loading"
            is Finish -> "Finish"
        }
    }
}
