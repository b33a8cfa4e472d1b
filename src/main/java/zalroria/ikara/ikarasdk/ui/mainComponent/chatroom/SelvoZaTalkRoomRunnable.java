/*
 * Runnable that, when run, passes the stored FragmentSelvozaTalkRoomBinding to one of two static
 * SelvoZaTalkRoomFragment methods: kind 0 calls makeHeaderVisibleOnShow, and any other kind calls
 * makeHeaderVisible.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom;

import app.ui.binding.FragmentSelvozaTalkRoomBinding;

public final class SelvoZaTalkRoomRunnable implements Runnable {
    public final int kind;
    public final FragmentSelvozaTalkRoomBinding host;

    public SelvoZaTalkRoomRunnable(final FragmentSelvozaTalkRoomBinding host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final FragmentSelvozaTalkRoomBinding host = this.host;
        // kind selects which fragment handler runs
        switch (kind) {
            // Any kind other than 0, for example 1 or -1, ends up here.
            default: {
                SelvoZaTalkRoomFragment.makeHeaderVisible(host);
                return;
            }
            case 0: {
                SelvoZaTalkRoomFragment.makeHeaderVisibleOnShow(host);
                return;
            }
        }
    }
}
