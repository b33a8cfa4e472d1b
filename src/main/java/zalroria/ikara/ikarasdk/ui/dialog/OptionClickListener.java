/*
 * Click listener that passes its stored callback, its ConfirmDialog and the clicked view to
 * confirmAndDismissOne, dismissThenConfirm or cancelAndDismissTwo, according to type.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionClickListener implements View.OnClickListener {
    public final int type;
    public final Function0<Unit> callback;
    public final ConfirmDialog dialog;

    public OptionClickListener(Function0<Unit> callback, ConfirmDialog dialog, int type) {
        this.type = type;
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * Shorthand that fixes type to 1, so a click goes to dismissThenConfirm. It takes the dialog
     * before the callback, the reverse of the three-argument constructor.
     */
    public OptionClickListener(ConfirmDialog dialog, Function0<Unit> callback) {
        this.type = 1;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ConfirmDialog.confirmAndDismissOne(callback, dialog, view);
                break;
            case 1:
                ConfirmDialog.dismissThenConfirm(callback, dialog, view);
                break;
            default:
                // Reached for every type other than 0 and 1.
                ConfirmDialog.cancelAndDismissTwo(callback, dialog, view);
                break;
        }
    }
}
