/*
 * Groups result-code strings; each value matches its field name exactly.
 */
package zalroria.ikara.ikarasdk.constant

annotation class ResultCodes {
    companion object {
        var FAILED = "FAILED"
        var OK = "OK"
        var NOTENOUGH = "NOTENOUGH"
    }
}
