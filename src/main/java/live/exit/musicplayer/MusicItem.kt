package live.exit.musicplayer

import app.effect.AudioEffects

/**
 * What the Flutter side asks the player to play: type LOCAL (beatPath and vocalPath on disk) or
 * REMOTE (beatUrl and vocalUrl mixed by the mix server at domain), with the effects to apply.
 */
class MusicItem {
    var type: String? = null
    var beatUrl: String? = null
    var vocalUrl: String? = null
    var beatPath: String? = null
    var vocalPath: String? = null
    var beatId: String? = null
    var performanceType: String? = null
    var effects: AudioEffects? = null
    var language: String? = null
    var fromServer: String? = null
    var languagePersonal: String? = null
    var domain: String? = null
}
