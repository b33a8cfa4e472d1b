package model

/**
 * One lyric line for the karaoke view: its words, start and end in seconds and who sings it
 * ("male", "female" or "both").
 */
class RklLine {
    var sex: String? = null
    var start: Float? = null
    var end: Float? = null
    var line: ArrayList<RklWord>? = null
}
