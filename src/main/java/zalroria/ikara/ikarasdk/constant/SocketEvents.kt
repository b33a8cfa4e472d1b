/*
 * Groups socket event names as companion fields; the values use mixed case and underscores, so
 * they differ from their field names.
 */
package zalroria.ikara.ikarasdk.constant

annotation class SocketEvents {
    companion object {
        var TALK_CHAIR_1_10 = "Talk_Chair_1_10"
        var TALK_CHAIR_1_20 = "Talk_Chair_1_20"
        var JOIN_KARA_1 = "Join_Kara_1"
        var JOIN_KARA_2 = "Join_Kara_2"
        var SINGING_1 = "Singing_1"
        var ADDUSERONLINE = "AddUserOnline"
        var UPDATESONG = "UpdateSong"
        var ADDCONVERSATIONROOMCHAIR = "AddConversationRoomChair"
    }
}
