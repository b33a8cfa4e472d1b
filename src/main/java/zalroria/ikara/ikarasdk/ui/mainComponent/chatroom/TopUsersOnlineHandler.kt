/*
 * Merges a loaded list of users into firebaseViewModel.arrayUser and skips any user whose
 * facebookId is already present. It calls updateUser once if anything was added, then stops
 * observing roomOnlineUserObserve, so only the first delivery is merged.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class TopUsersOnlineHandler(private val fragment: ChatRoomFragment2) : (ApiResult.Success<List<User>>) -> Unit {
    override fun invoke(result: ApiResult.Success<List<User>>) {
        var isNeedUpdate = false
        val list = result.data
        for (listElement: User in list) {
            val isContinue = fragment
                .run {
                    firebaseViewModel
                        .run {
                            // The check runs against the growing arrayUser, so repeats inside the
                            // incoming list are dropped as well: for example, [A, B, A] with an
                            // empty arrayUser adds A and B and skips the second A.
                            arrayUser.none { userEntry: User -> userEntry.facebookId == listElement.facebookId }
                        }
                }
            if (isContinue) {
                fragment
                    .run {
                        firebaseViewModel
                            .run {
                                arrayUser.add(listElement)
                            }
                    }
                isNeedUpdate = true
            }
        }
        if (isNeedUpdate) {
            fragment
                .run {
                    firebaseViewModel
                        .run {
                            updateUser()
                        }
                }
        }

        fragment
            .run {
                firebaseViewModel
                    .run {
                        roomOnlineUserObserve
                            .run {
                                removeObservers(this@TopUsersOnlineHandler.fragment)
                            }
                    }
            }
    }
}
