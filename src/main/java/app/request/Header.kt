/*
 * Holds one request header as a name and value, compared by value.
 */
package app.request

data class Header(
    val name: String,
    val value: String,
)
