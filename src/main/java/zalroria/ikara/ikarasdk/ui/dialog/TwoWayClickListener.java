/*
 * Sends a click to UserDialog's mute or kick handler according to the code fixed at construction,
 * forwarding the captured callback, user and dialog with the view.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import app.model.User;

import mt.Function1;

public final class TwoWayClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Passed through to whichever handler runs, so both actions receive the same callback.
     */
    public final Function1 callback;
    public final User item;
    public final UserDialog owner;

    public TwoWayClickListener(Function1 callback, User item, UserDialog owner, int action) {
        this.action = action;
        this.callback = callback;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Function1 callback = this.callback;
        UserDialog owner = this.owner;
        User item = this.item;
        switch (action) {
            // Only 0 selects mute. Any other value, not just 1, selects kick.
            case 0:
                UserDialog.onMuteClick(callback, item, owner, view);
                return;
            default:
                UserDialog.onKickClick(callback, item, owner, view);
                return;
        }
    }
}
