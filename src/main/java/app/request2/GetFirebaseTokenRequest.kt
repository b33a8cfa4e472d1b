/*
 * Pairs a Facebook id with a password in a CommonRequest subclass; both values are required and
 * fixed once built.
 */
package app.request2

data class GetFirebaseTokenRequest(
  val facebookId: String,
  val password: String
) : CommonRequest()
