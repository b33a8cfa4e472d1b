package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import app.model.User;

import mt.Function1;

/**
 * Sends a click to UserDialog's message, gift or mention handler according to a fixed code,
 * passing along the captured callback, user and dialog.
 */
public final class ThreeWayClickListener implements View.OnClickListener {
    public final int action;
    public final Function1 callback;
    public final User item;
    public final UserDialog owner;

    public ThreeWayClickListener(Function1 callback, User item, UserDialog owner, int action) {
        // Codes 0 and 1 select message and gift. Any other value selects mention.
        this.action = action;
        this.callback = callback;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        UserDialog fragment = this.owner;
        User user = this.item;
        Function1 callback = this.callback;
        switch (action) {
            case 0:
                // Each handler takes callback, user, dialog and view in that order, though the
                // fields are declared in a different order.
                UserDialog.onMessageClick(callback, user, fragment, view);
                return;
            case 1:
                UserDialog.onGiftClick(callback, user, fragment, view);
                return;
            default:
                UserDialog.onMentionClick(callback, user, fragment, view);
                return;
        }
    }
}
