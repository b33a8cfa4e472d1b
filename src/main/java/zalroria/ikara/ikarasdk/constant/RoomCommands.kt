/*
 * Groups room command strings; each value equals its field name, held as mutable companion fields.
 */
package zalroria.ikara.ikarasdk.constant

annotation class RoomCommands {
    companion object {
        var ENTER_ROOM = "ENTER_ROOM"
        var ACCEPT_JOIN_FAMILY = "ACCEPT_JOIN_FAMILY"

        var MC_REMOVE_CONVERSATION_ROOM_CHAIR = "MC_REMOVE_CONVERSATION_ROOM_CHAIR"
        var CANCEL_MC = "CANCEL_MC"
    }
}
