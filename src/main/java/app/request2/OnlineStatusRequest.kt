/*
 * Wraps a single mutable connected flag in a CommonRequest subclass.
 */
package app.request2

data class OnlineStatusRequest(
  var connected: Boolean
) : CommonRequest()
