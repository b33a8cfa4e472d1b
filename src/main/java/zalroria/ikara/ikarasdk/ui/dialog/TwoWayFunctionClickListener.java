/*
 * Sends a click to UserDialog's invite or block handler according to the code fixed at
 * construction, forwarding the captured callback, user and dialog with the view.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import app.model.User;

import mt.Function1;

public final class TwoWayFunctionClickListener implements View.OnClickListener {
    public final int action;
    public final Function1 callback;
    public final User item;
    public final UserDialog owner;

    /**
     * The code comes last here, whereas FunctionClickListener picks its code by argument order
     * instead.
     */
    public TwoWayFunctionClickListener(Function1 callback, User item, UserDialog owner, int action) {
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
            // Only 0 selects invite. Any other value, including 1, selects block.
            case 0:
                UserDialog.onInviteClick(callback, item, owner, view);
                return;
            default:
                UserDialog.onBlockClick(callback, item, owner, view);
                return;
        }
    }
}
