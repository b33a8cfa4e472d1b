/*
 * Lifecycle Observer that passes each changed value, along with the stored ChatRoomFragment2, to a
 * static fragment method picked by kind. Kind 0 casts the value to ChildEvent for
 * forwardObserveUserOnline; any other kind casts it to ApiResult for forwardFirebaseShowTime.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom;

import androidx.lifecycle.Observer;

import zalroria.ikara.ikarasdk.core.data.ApiResult;
import zalroria.ikara.ikarasdk.core.data.ChildEvent;

public final class SwitchingObserver implements Observer {
    public final int kind;
    public final ChatRoomFragment2 chatRoom;

    public SwitchingObserver(final int kind, final ChatRoomFragment2 chatRoom) {
        this.kind = kind;
        this.chatRoom = chatRoom;
    }

    @Override
    public final void onChanged(final Object object) {
        final int kind = this.kind;
        final ChatRoomFragment2 chatRoom = this.chatRoom;
        // kind selects which fragment handler receives the value
        switch (kind) {
            default: {
                // The raw Observer hands over Object, so the cast is only checked at run time: a
                // value of another type throws ClassCastException here, while null passes through.
                ChatRoomFragment2.forwardFirebaseShowTime(chatRoom, (ApiResult)object);
                return;
            }
            case 0: {
                ChatRoomFragment2.forwardObserveUserOnline(chatRoom, (ChildEvent)object);
                return;
            }
        }
    }
}
