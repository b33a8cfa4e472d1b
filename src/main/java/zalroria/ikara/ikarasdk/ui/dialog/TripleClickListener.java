package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import app.ui.binding.NotiShakeDialogBinding;

import app.model.User;

import mt.Function1;

/**
 * Routes a click to one of three handlers, each needing three captured objects plus the view.
 * There are two ways to build it: the general constructor takes a code and three untyped objects,
 * while the second fixes code 2 and takes typed values for the UserDialog case. onClick casts each
 * object to the type its case expects.
 */
public final class TripleClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * Codes 0 and 1 select the input and confirm handlers. Any other value runs the UserDialog
     * handler, so its objects must fit those casts.
     */
    public TripleClickListener(int action, Object target, Object argument, Object extra) {
        this.action = action;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Sets code 2. Note the field mapping: the Function1 goes into argument, the User into target
     * and the dialog into extra, which the default case then casts back.
     */
    public TripleClickListener(Function1 argument, User target, UserDialog extra) {
        action = 2;
        this.argument = argument;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object extra = this.extra;
        Object argument = this.argument;
        Object target = this.target;
        switch (action) {
            case 0:
                InputDialog.initViews$lambda4$lambda3((NotiShakeDialogBinding) target,
                        (Function1) argument, (InputDialog) extra, view);
                return;
            case 1:
                // Argument must be a Boolean, or null, for the cast to pass.
                ConfirmDialog.initViews$lambda6$lambda5((mt.a_2) target, (Boolean) argument,
                        (ConfirmDialog) extra, view);
                return;
            default:
                // The handler takes the Function1 first and the User second, the reverse of how
                // target and argument are stored.
                UserDialog.onSetViews$lambda81$lambda80(
                        (Function1) argument,
                        (User) target,
                        (UserDialog) extra,
                        view);
                return;
        }
    }
}
