/*
 * Holds string constants in the companion object of an annotation class, read as RoomRole.USER and
 * so on: five role names followed by action keywords. Each is a var, so any code can reassign it
 * for the whole process.
 */
package zalroria.ikara.ikarasdk.constant

annotation class RoomRole {
    companion object{
        var USER = "USER"
        var ADMIN = "ADMIN"
        var VIP = "VIP"
        var OWNER = "OWNER"
        var EVERYONE = "EVERYONE"

        var BLOCK = "BLOCK"
        var CHANGETYPEROOM = "CHANGETYPEROOM"
        var SERVERREMOVEUSER = "SERVERREMOVEUSER"
        var INVITEFAMILY = "INVITEFAMILY"
        var SWITCHUSER = "SWITCHUSER"
        var BLOCKCOMMENT = "BLOCKCOMMENT"
        var REMOVESONG = "REMOVESONG"
        var NOTADDCOMMENT = "NOTADDCOMMENT"
        var CANDIDATES = "CANDIDATES" // Ứng cử viên
        var NOTCANDIDATES = "NOTCANDIDATES"
        var SHOWPKCONTESTRESULT = "SHOWPKCONTESTRESULT" // Show kết quả thi đấu
        var REMOVE15SNOTSTART = "REMOVE15SNOTSTART"
        /**
         * The value carries an underscore that the property name drops, so compare against the
         * value, not the name; BECOMEADMIN and CANCELADMIN do the same.
         */
        var SKIPTURN = "SKIP_TURN"
        var BECOMEADMIN = "BECOME_ADMIN"
        var CANCELADMIN = "CANCEL_ADMIN"

    }

}
