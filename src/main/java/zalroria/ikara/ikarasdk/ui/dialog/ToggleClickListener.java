/*
 * Click listener that passes its stored callback, its ConfirmDialog and the clicked view to
 * cancelAndDismissSix, dismissThenCancel or confirmAndDismissThree, according to type.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleClickListener implements View.OnClickListener {
    public final int type;
    public final Function0<Unit> callback;
    public final ConfirmDialog dialog;

    public ToggleClickListener(Function0<Unit> callback, ConfirmDialog dialog, int type) {
        this.type = type;
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * Shorthand that fixes type to 1, so a click goes to dismissThenCancel. It takes the dialog
     * before the callback, the reverse of the three-argument constructor.
     */
    public ToggleClickListener(ConfirmDialog dialog, Function0<Unit> callback) {
        this.type = 1;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ConfirmDialog.cancelAndDismissSix(callback, dialog, view);
                break;
            case 1:
                ConfirmDialog.dismissThenCancel(callback, dialog, view);
                break;
            default:
                // Reached for every type other than 0 and 1.
                ConfirmDialog.confirmAndDismissThree(callback, dialog, view);
                break;
        }
    }
}
