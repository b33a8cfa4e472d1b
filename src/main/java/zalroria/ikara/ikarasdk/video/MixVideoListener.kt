package zalroria.ikara.ikarasdk.video

/**
 * Events of a MixVideoPlayer: errors, start of playback, position ticks (ms), the end, and the
 * level of the sound played.
 */
interface MixVideoListener {
    fun onError()

    fun onPlay()

    fun updatePosition(position: Int, duration: Int)

    fun onComplete()

    fun updateRealVolume(value: Float)
}
