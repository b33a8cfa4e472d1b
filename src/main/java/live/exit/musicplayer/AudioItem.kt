package live.exit.musicplayer

/**
 * A recorded PCM vocal to compress to m4a, with the gain to apply to it.
 */
class AudioItem {
    var vocalPath: String = ""
    var soundRatio: Float = 1f
}
