/*
 * Holds recording-type strings, with current short values alongside older, longer spellings.
 */
package zalroria.ikara.ikarasdk.constant

annotation class RecordingTypes {
    companion object {
        var AUDIO_RECORDING = "AUDIO"
        var VIDEO_RECORDING = "VIDEO"

        /**
         * A match on the current values will not match these older spellings.
         */
        var AUDIO_RECORDING_OLD = "AUDIO_RECORDING"
        var VIDEO_RECORDING_OLD = "CAMERA_RECORDING"
    }
}
