package app.request

/**
 * Turns HttpURLConnection.headerFields into [Header]s, one per value; the status line, stored
 * under a null name, is left out.
 */
object HeaderMapper {
    fun toHeaders(fields: Map<String?, List<String>>): List<Header> =
        fields.flatMap { (name, values) -> if (name == null) emptyList() else values.map { Header(name, it) } }
}
