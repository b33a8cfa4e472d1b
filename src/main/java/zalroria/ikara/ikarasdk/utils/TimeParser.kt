package zalroria.ikara.ikarasdk.utils

/**
 * Reads a lyric time written as seconds ("12.5") or with minutes and hours before it
 * ("01:12.50", "1:02:03.4") and returns it in seconds; text that is not such a time gives null.
 */
object TimeParser {
    fun convertTimeFromTextToNumber(text: String): Float? {
        var seconds = 0f
        for (part in text.trim().split(":")) {
            val value = part.trim().toFloatOrNull() ?: return null
            seconds = seconds * 60 + value
        }
        return seconds
    }
}
