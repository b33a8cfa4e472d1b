/*
 * Holds an optional element hash and an optional list position, read from a view tag.
 */
package app.detect

internal data class TargetElementHolder(
    val elementHash: String?,
    val positionInList: Int?
)
