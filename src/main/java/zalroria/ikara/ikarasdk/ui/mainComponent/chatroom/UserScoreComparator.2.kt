/*
 * Compares chat room users for sorting, treating null users and null scores as zero.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

// Orders users by total score, highest first; equal scores are ordered by dateTime, earliest first.
object UserScoreComparator : (User?, User?) -> Int {
    override fun invoke(o1: User?, o2: User?): Int {
        val score1 = if (o1 != null) {
            // A null totalScore is written back as 0L, so comparing changes the user.
            if (o1.totalScore == null) {
                o1.totalScore = 0L
            }
            o1.totalScore!!.toInt()
        } else 0
        val score2 = if (o2 != null) {
            if (o2.totalScore == null) {
                o2.totalScore = 0L
            }
            o2.totalScore!!.toInt()
        } else 0

        // Example: scores 5 and 9 give 9.compareTo(5) = 1, so o1 sorts after o2. Equal scores
        // without both dateTimes compare as 0.
        return if (score1 == score2 && o1 != null && o2 != null && o1.dateTime != null && o2.dateTime != null) {
            o1.dateTime!!.compareTo(o2.dateTime!!)
        } else score2.compareTo(score1)
    }
}
