/*
 * Holds request error codes in three groups (other, transient and login-recoverable), each a map
 * from code to an optional set of subcodes. The nested factory either builds the built-in default
 * or parses one such map from JSON. getInstance creates the default on its first call and keeps it
 * in the companion's shared instance field.
 */
package app.util

import collections.MapUtils
import common.FormatResult
import org.json.JSONObject

class RequestErrorClassification(
    otherErrors: HashMap<Int, Set<Int>?>?,
    transientErrors: HashMap<Int, Set<Int>?>?,
    loginRecoverableErrors: HashMap<Int, Set<Int>?>?,
    otherMessage: String?,
    transientMessage: String?,
    loginRecoverableMessage: String?
) {
    val otherErrors: Map<Int, Set<Int>?>? = otherErrors
    val transientErrors: Map<Int, Set<Int>?>? = transientErrors
    val loginRecoverableErrors: Map<Int, Set<Int>?>? = loginRecoverableErrors

    class ClassificationFactory {
        /** Builds the built-in classification of transient and login-recoverable error codes. */
        fun createDefault(): RequestErrorClassification {
            return RequestErrorClassification(
                otherErrors = null,
                transientErrors = MapUtils.hashMapOf(
                    FormatResult(2, null),
                    FormatResult(4, null),
                    FormatResult(9, null),
                    FormatResult(17, null),
                    FormatResult(341, null)
                ),
                loginRecoverableErrors = MapUtils.hashMapOf(
                    FormatResult(102, null),
                    FormatResult(190, null),
                    FormatResult(412, null)
                ),
                otherMessage = null,
                transientMessage = null,
                loginRecoverableMessage = null
            )
        }

        /**
         * Returns null when "items" is missing or empty; otherwise returns a map that may still be
         * empty if every item is skipped. For example, items
         * [{code:190,subcodes:[0,460]},{code:2}] give {190=[460], 2=null}.
         */
        fun parseCodeSubcodes(json: JSONObject): HashMap<Int, Set<Int>?>? {
            val items = json.optJSONArray("items")
            if (items == null || items.length() == 0) return null

            val result = HashMap<Int, Set<Int>?>()
            for (i in 0 until items.length()) {
                val item = items.optJSONObject(i) ?: continue
                val code = item.optInt("code")
                // optInt yields 0 for a missing or non-numeric code, so such items are dropped.
                if (code == 0) continue

                val subcodes = item.optJSONArray("subcodes")
                // A subcodes array holding only zeros gives an empty set, not null.
                val subcodeSet = if (subcodes != null && subcodes.length() > 0) {
                    HashSet<Int>().also { set ->
                        for (j in 0 until subcodes.length()) {
                            val subcode = subcodes.optInt(j)
                            if (subcode != 0) set.add(subcode)
                        }
                    }
                } else {
                    null
                }
                // If a code repeats, the last item's subcodes replace the earlier ones.
                result[code] = subcodeSet
            }
            return result
        }

        /**
         * The lock is this factory object. Because instance is a public var, a value assigned
         * elsewhere is returned as it is, and the default is then never built.
         */
        @Synchronized
        fun getInstance(): RequestErrorClassification {
            if (RequestErrorClassification.instance == null) {
                RequestErrorClassification.instance = createDefault()
            }
            return RequestErrorClassification.instance!!
        }
    }

    companion object {
        @JvmField
        var instance: RequestErrorClassification? = null

        @JvmField
        val factory = ClassificationFactory()
    }
}
