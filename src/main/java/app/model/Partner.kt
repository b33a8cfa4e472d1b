/*
 * Holds optional partner profile fields, all nullable and defaulting to null.
 */
package app.model

data class Partner(
        var facebookId: String? = null,
        var dateTime: Long? = null,
        var frameUrl: String? = null,
        var name: String? = null,
        var profileImageLink: String? = null
)
