/*
 * Holds a mutable room id and an optional song key that stays null unless set.
 */
package app.request2

data class JoinDuetSongRequest(
  var roomId: Long,
  var firebaseSongKey: String? = null
): CommonRequest()
