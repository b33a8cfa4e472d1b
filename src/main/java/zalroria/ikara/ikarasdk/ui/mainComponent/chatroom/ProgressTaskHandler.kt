/*
 * Replaces the chat room's tracked progress task with a fetched one and starts the timers that
 * suit it. A null result changes nothing, and a task that is not a room task only cancels the
 * clock. Before each timer starts, fromAPI is set to the socket event that timer follows.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.ProgressTask
import zalroria.ikara.ikarasdk.constant.SocketEvents
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.TaskUtils

class ProgressTaskHandler(val chatRoom: ChatRoomFragment2) : (ApiResult.Success<out ProgressTask?>) -> Unit {
        override fun invoke(it: ApiResult.Success<out ProgressTask?>) {
            it.data?.let {
                // cancel when the task is not a room task
                if (TaskUtils.isTaskInRoom(it.taskId)) {
                    // The same id, start time and required time means this task is already
                    // tracked, so the handler returns and the running clock is kept.
                    if (it.taskId == chatRoom.progressTask?.taskId
                        && chatRoom.progressTask?.startTime == it.startTime
                        && chatRoom.progressTask?.requireTime == it.requireTime
                    ) return
                    // Stops the old task's clock before the new task takes its place.
                    chatRoom.cancelClockProgress()
                    chatRoom.progressTask = it
                    // start tracking the new task
                    chatRoom.progressTask?.let {
                        // A join task counts only for this room, so room 42 needs deepLinkId "42".
                        if (TaskUtils.isTaskJoinKara(it.taskId)
                            && chatRoom.liveRoom.id.toString() == it.deepLinkId
                        ) {
                            // tracking join kara time in room
                            it.fromAPI = SocketEvents.ADDUSERONLINE
                            chatRoom.startTrackingProgress(it)
                        }
                        // tracking sing time
                        if (TaskUtils.isTaskSinging(it.taskId)) {
                            // Singing time is tracked only while the user owns the current song,
                            // matched by Facebook id.
                            if (chatRoom.currentSongLiveStream?.owner?.facebookId == chatRoom.user.facebookId) {
                                it.fromAPI = SocketEvents.UPDATESONG
                                chatRoom.startTrackingProgress(it)
                            }
                        }
                        //tracking talk time
                        if (TaskUtils.isTaskTalkChair(it.taskId)
                            && chatRoom.liveRoom.id.toString() == it.deepLinkId
                            && it.requireTime != null
                        ) {
                            it.fromAPI = SocketEvents.ADDCONVERSATIONROOMCHAIR
                            chatRoom.startTrackingProgress(it)
                        }
                    }
                }else{
                    chatRoom.cancelClockProgress()
                }

            }
        }
    }
