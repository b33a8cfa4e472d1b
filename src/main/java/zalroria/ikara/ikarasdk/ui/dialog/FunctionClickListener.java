/*
 * Sends a click to UserDialog's avatar or follow handler. The constructor's parameter order, not
 * an explicit code, decides which handler runs.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import app.model.User;

import mt.Function1;

public final class FunctionClickListener implements View.OnClickListener {
    public final int action;
    public final Function1 callback;
    public final User item;
    public final UserDialog owner;

    public FunctionClickListener(Function1 callback, User item, UserDialog owner) {
        // Taking the callback first selects code 0, the avatar handler.
        action = 0;
        this.callback = callback;
        this.item = item;
        this.owner = owner;
    }

    public FunctionClickListener(UserDialog owner, Function1 callback, User item) {
        // Taking the owner first selects code 1, so this overload always leads to onFollowClick.
        action = 1;
        this.owner = owner;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Function1 callback = this.callback;
        UserDialog owner = this.owner;
        User item = this.item;
        switch (action) {
            case 0:
                UserDialog.onAvatarClick(callback, item, owner, view);
                return;
            // Code 1 reaches here, and so would any other value, though neither constructor can
            // produce one.
            default:
                UserDialog.onFollowClick(callback, item, owner, view);
                return;
        }
    }
}
