/*
 * Relays a dialog's dismissal to UserDialog.onDismissed, passing along the owner, callback and
 * user captured at creation.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.content.DialogInterface;

import app.model.User;

import mt.Function1;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ew.e0_2 owner;
    public final Function1 callback;
    public final User item;

    public DismissListener(jw.d_2 owner, Function1 callback, User item) {
        this.owner = owner;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Function1 callback = this.callback;
        User item = this.item;
        // The dismissed DialogInterface is passed last, after the three captured values.
        UserDialog.onDismissed(owner, callback, item, dialog);
    }
}
