/*
 * Supplies a fixed log line saying an encoder supports the required profile.
 */
package video.encoder

private object ProfileSupportedLog : () -> String {
    override fun invoke() =
        "Encoder  supports required profile"
}
