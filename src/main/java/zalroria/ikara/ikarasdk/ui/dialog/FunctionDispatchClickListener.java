/*
 * Sends a click to UserDialog's report or admin handler according to the code given at
 * construction, forwarding the captured callback, user and dialog.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import app.model.User;

import mt.Function1;

public final class FunctionDispatchClickListener implements View.OnClickListener {
    public final int action;
    public final Function1 callback;
    public final User item;
    public final UserDialog owner;

    public FunctionDispatchClickListener(Function1 callback, User item, UserDialog owner, int action) {
        // Only 0 is tested. Any other code, not just 1, routes to the admin handler.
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
            case 0:
                // All three captured values go in the same order, callback, user, owner, followed
                // by the clicked view.
                UserDialog.onReportClick(callback, item, owner, view);
                return;
            default:
                UserDialog.onAdminClick(callback, item, owner, view);
                return;
        }
    }
}
