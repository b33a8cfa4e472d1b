/*
 * Groups string key constants as mutable companion fields; each value is spelled exactly like its
 * field name.
 */
package zalroria.ikara.ikarasdk.constant

annotation class JsonKeys {
    companion object {
        var RECORD_JSON = "RECORD_JSON"
        var PERFORMANCE_TYPE = "PERFORMANCE_TYPE"
        var RECORDING_JSON = "RECORDING_JSON"
        var USER_JSON= "USER_JSON"
        var RECORDING_MIGRATE = "RECORDING_MIGRATE"
        var CHATROOM_JSON= "CHATROOM_JSON"
        var EDIT_RECORD_JSON = "EDIT_RECORD_JSON"
    }
}
