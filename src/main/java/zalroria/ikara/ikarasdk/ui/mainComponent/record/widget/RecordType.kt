package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget

/**
 * Whether the prepared recording takes sound only or sound and camera video.
 */
enum class RecordType {
    AUDIO,
    VIDEO
}
