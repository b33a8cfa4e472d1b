/*
 * Holds four optional song fields, all null by default, with no map conversion.
 */
package app.model

data class SongInfo(
    var name: String? = null,
    var firebaseKey: String? = null,
    var thumbnailUrl: String? = null,
    var isEndJoin: Boolean? = null
) {

    override fun toString(): String {
        return "SongInfo(name=$name, firebaseKey=$firebaseKey, thumbnailUrl=$thumbnailUrl, isEndJoin=$isEndJoin)"
    }
}
