/*
 * Runnable that calls one of two ChatRoomFragment2 instance methods depending on kind. Kind 0
 * calls onPlaySoundDone, and every other kind calls onErrorWhenConvertFileWavResult.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom;

public final class SwitchingRunnable implements Runnable {
    public final int kind;
    public final ChatRoomFragment2 chatRoom;

    public SwitchingRunnable(final int kind, final ChatRoomFragment2 chatRoom) {
        this.kind = kind;
        this.chatRoom = chatRoom;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final ChatRoomFragment2 chatRoom = this.chatRoom;
        // kind selects which fragment handler runs
        switch (kind) {
            // Every kind except 0 runs onErrorWhenConvertFileWavResult.
            default: {
                chatRoom.onErrorWhenConvertFileWavResult();
                return;
            }
            case 0: {
                // The same fragment is both the receiver and the argument.
                chatRoom.onPlaySoundDone(chatRoom);
                return;
            }
        }
    }
}
