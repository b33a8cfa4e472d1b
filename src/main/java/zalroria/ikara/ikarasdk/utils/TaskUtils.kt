/*
 * Classifies task ids by the SocketEvents constants and gives the required time of a daily task in
 * milliseconds.
 */
package zalroria.ikara.ikarasdk.utils

import app.model.ProgressTask
import zalroria.ikara.ikarasdk.constant.SocketEvents

object TaskUtils {
    /**
     * If requireTime is null the default depends on the id: JOIN_KARA_1 or TALK_CHAIR_1_10 gives
     * 600000 (10 minutes), JOIN_KARA_2 or TALK_CHAIR_1_20 gives 1200000, and any other id gives 0.
     */
    fun checkRequireTimeTaskDaily(progressTask: ProgressTask): Float {
        return if (progressTask.requireTime == null) {
            (if (progressTask.taskId == SocketEvents.JOIN_KARA_1 || progressTask.taskId == SocketEvents.TALK_CHAIR_1_10) 10 * 60 * 1000 else if (progressTask.taskId == SocketEvents.JOIN_KARA_2 || progressTask.taskId == SocketEvents.TALK_CHAIR_1_20) 20 * 60 * 1000 else 0).toFloat()
        } else {
            progressTask.requireTime ?: 0f
        }
    }

    /**
     * Room tasks are exactly the union of the singing, join and talk-chair ids checked below.
     */
    fun isTaskInRoom(idTask: String): Boolean {
        return idTask == SocketEvents.SINGING_1 || idTask == SocketEvents.JOIN_KARA_1 || idTask == SocketEvents.JOIN_KARA_2 || idTask == SocketEvents.TALK_CHAIR_1_10 || idTask == SocketEvents.TALK_CHAIR_1_20
    }
    fun isTaskJoinKara(idTask: String): Boolean {
        return idTask == SocketEvents.JOIN_KARA_1 || idTask == SocketEvents.JOIN_KARA_2
    }
    fun isTaskSinging(idTask: String): Boolean {
        return idTask == SocketEvents.SINGING_1
    }
    fun isTaskTalkChair(idTask: String): Boolean {
        return idTask == SocketEvents.TALK_CHAIR_1_10 || idTask == SocketEvents.TALK_CHAIR_1_20
    }
}
