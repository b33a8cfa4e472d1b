package model

/**
 * One word of an RklLine with its start and end in seconds.
 */
class RklWord {
    var text: String? = null
    var start: Float? = null
    var end: Float? = null
}
