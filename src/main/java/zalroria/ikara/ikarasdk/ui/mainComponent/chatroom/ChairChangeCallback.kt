/*
 * Callback taking a User: when chairType is exactly "PUSH" it asks the view model to seat the
 * fragment's own user at chairNumber, otherwise it frees that chair.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

internal class ChairChangeCallback(private val chairType: String, private val mFragment: SelvoZaTalkRoomFragment, val chairNumber: String) :
    Function1<User, Unit> {
    override fun invoke(it: User) {
        if (chairType == "PUSH") {
            mFragment.selvoZaTalkRoomViewModel.addUserChair(
                mFragment.user,
                mFragment.liveRoom,
                chairNumber
            )
        } else {
            // Removal needs only the room id as a string and the chair number, while adding passes
            // the whole user and room.
            mFragment.selvoZaTalkRoomViewModel.removeUserChair(mFragment.liveRoom.id.toString(), chairNumber)
        }
    }
}
