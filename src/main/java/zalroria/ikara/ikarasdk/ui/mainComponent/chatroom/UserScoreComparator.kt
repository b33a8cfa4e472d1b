/*
 * Compares two users for sorting by score, treating a null user or a null score as zero.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

// Higher total score first; equal scores are ordered by dateTime ascending.
object UserScoreComparator : Function2<User?, User?, Int> {
    override fun invoke(user0: User?, user1: User?): Int {
        var totalScore0 = 0
        var totalScore1 = 0
        if (user0 != null) {
            // A null score is written back to the user as 0, so comparing changes the user object.
            if (user0.totalScore == null) user0.totalScore = 0
            totalScore0 = user0.totalScore!!.toInt()
        }
        if (user1 != null) {
            if (user1.totalScore == null) user1.totalScore = 0
            totalScore1 = user1.totalScore!!.toInt()
        }

        if (totalScore0 == totalScore1) {
            val dateTime0 = user0?.dateTime
            // dateTime1 is read only when dateTime0 is set; if either is missing, equal scores
            // compare as 0.
            val dateTime1 = if (dateTime0 != null) user1?.dateTime else null
            if (dateTime0 != null && dateTime1 != null) {
                return dateTime0.compareTo(dateTime1)
            } else {
                return totalScore1.compareTo(totalScore0)
            }
        } else {
            // For example, scores 3 and 7 return 1, which places the second user first.
            return totalScore1.compareTo(totalScore0)
        }
    }
}
