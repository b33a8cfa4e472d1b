package zalroria.ikara.ikarasdk.ui.service

/**
 * What DecodeMusicBeat.prepareMix prepares for: an audio-only mix, or a mix whose sound goes into
 * a video (which also needs the AAC encoder).
 */
enum class MixType {
    AUDIO,
    VIDEO
}
