/*
 * Builds a media_type equality clause with the given integer inserted as is.
 */
package app.media

object MediaTypeSelection : (Int) -> String {
    override fun invoke(type: Int): String = "media_type = $type"
}
