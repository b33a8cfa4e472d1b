/*
 * Groups user role strings; two of the values use hyphens where their field names use underscores.
 */
package zalroria.ikara.ikarasdk.constant

annotation class UserRoles {
    companion object {
        var USER = "USER"
        var TESTER = "TESTER"
        var CUSTOMER_SUPPORTER = "CUSTOMER-SUPPORTER"
        var ICOIN_MANAGER = "ICOIN-MANAGER"
        var MANAGER = "MANAGER"
        var IDOL = "IDOL"
        var COLLABORATOR = "COLLABORATOR"
        var SINGER = "SINGER"
    }
}
