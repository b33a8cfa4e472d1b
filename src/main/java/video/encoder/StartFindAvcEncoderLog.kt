/*
 * Supplies a fixed log line marking the start of the encoder search.
 */
package video.encoder

private object StartFindAvcEncoderLog : () -> String {
    override fun invoke() = "Starting findAvcEncoder()"
}
