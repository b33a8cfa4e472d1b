/*
 * Holds one query parameter as a name and value, compared by value.
 */
package app.request

data class Query(
    val name: String,
    val value: String,
)
