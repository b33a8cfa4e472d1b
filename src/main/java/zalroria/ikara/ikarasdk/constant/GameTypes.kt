/*
 * Groups game-type string identifiers as mutable companion fields on an annotation class.
 */
package zalroria.ikara.ikarasdk.constant

annotation class GameTypes {
    companion object {
        var GAME = "GAME"
        var ZODIACGAME = "ZODIAC_GAME"
        var FISHHUNTER = "FISH_HUNTER"
    }
}
