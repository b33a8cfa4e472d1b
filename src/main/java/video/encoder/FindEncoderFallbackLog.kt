/*
 * Supplies a fixed log line for falling back to the first encoder found.
 */
package video.encoder

private object FindEncoderFallbackLog : () -> String {
    override fun invoke() = "Find avc encoder: encoder null -> find first"
}
